/*
 * Builds a tile that always measures 220 by 160 dp, with a rounded picture at the top, a small
 * logo near the bottom left and up to two lines of bold text beside the logo. Callers fill it
 * through setText, setTextAndIcon and setBottomLogo, and each of these changes only the views it
 * touches, so a reused tile keeps any part it is not given again. setOnClickListner sends taps on
 * the picture or the text to a single listener, which receives the whole cell.
 */
package org.telegram.gamee.gameCell;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class GameBannerCell extends FrameLayout {

    private static int attachItemSize = AndroidUtilities.dp(220f);

    private BackupImageView imageView;
    private BackupImageView logo;
    private TextView textView;

    public GameBannerCell(Context context) {
        super(context);

        imageView = new BackupImageView(context);
        imageView.setRoundRadius(25);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the picture starts out holding a pressed-state selector with
            // 25 dp corners; a later setImage or setImageDrawable call on the picture replaces it.
            imageView.setImageDrawable(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 1, AndroidUtilities.dp(25)));
        }
        addView(imageView, LayoutHelper.createFrame(200, 100, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 4, 4, 4, 4 ));

        logo = new BackupImageView(context);
        logo.setRoundRadius(8);
        addView(logo, LayoutHelper.createFrame(24, 24, Gravity.LEFT | Gravity.BOTTOM, 12, 136, 4, 4 ));

        textView = new TextView(context);
        textView.setMaxLines(2);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/roboto_bold.ttf"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLineSpacing(-AndroidUtilities.dp(2f), 1.0f);
        // The logo starts 12 dp from the left and is 24 dp wide, so a 44 dp start margin (12 + 24
        // + 8) puts the text 8 dp to the right of it.
        addView(textView, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 44, 126, 0, 12 ));
    }


    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming specs are ignored: the tile is exactly attachItemSize wide and 160 dp
        // tall, whatever space the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(attachItemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(160f), MeasureSpec.EXACTLY));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextAndIcon(CharSequence text, Drawable drawable) {
        textView.setText(text);
        // The drawable becomes the picture's background, not its image, so the image drawable
        // already set on the picture stays in place.
        imageView.setBackgroundDrawable(drawable);
    }

    public void setTextAndIcon(CharSequence text, int resId, int colorId) {
        textView.setText(text);
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource; colorId is used as a color value, and SRC_IN
        // paints the icon's visible pixels in it.
        Drawable drawable = ApplicationLoader.applicationContext.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }

    public void setTextAndIcon(CharSequence text, String imageUrl) {
        textView.setText(text);
        imageView.setImage(imageUrl, "300_300", new AvatarDrawable());
    }

    public void setBottomLogo(String imageUrl) {
        logo.setImage(imageUrl, "50_50", new AvatarDrawable());
    }

    public void setOnClickListner(final View.OnClickListener onClickListner) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the cell itself, not the tapped child, so both taps look the
                // same to it; taps on the logo or on bare background are not forwarded.
                onClickListner.onClick(GameBannerCell.this);
            }
        });
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListner.onClick(GameBannerCell.this);
            }
        });
    }
}
