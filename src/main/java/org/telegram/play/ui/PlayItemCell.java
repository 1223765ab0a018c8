/*
 * Builds a fixed-size grid tile with a square rounded image, a name of up to two lines, and a
 * one-line rating stacked below. Each setData overload fills it from raw strings, a store App or a
 * Gamee record, always loading a single image with the "200_200" filter. setOnCliLisnter makes
 * taps on the image or on either text report the whole cell.
 */
package org.telegram.play.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.bazzar.models.App;
import org.telegram.gamee.modesl.Gener;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class PlayItemCell extends FrameLayout {
    /**
     * This is start-side padding: it is applied on the left in LTR and on the right in RTL. It is
     * not part of the measured width, which onMeasure fixes regardless of this value.
     */
    int paddingLeft;
    private BackupImageView playImageView;
    private TextView playRateTextView;
    private TextView playNameTextView;

    public PlayItemCell(Context context,int paddingLeft) {
        super(context);
        this.paddingLeft=paddingLeft;
        setPadding(! LocaleController.isRTL ? this.paddingLeft :0 , 0, LocaleController.isRTL ? this.paddingLeft :0, 0);
        playImageView = new BackupImageView(context);
        playImageView.getImageReceiver().setRoundRadius(25);
        addView(playImageView, LayoutHelper.createFrame(128, 128.0f,Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));

        playNameTextView = new TextView(context);
        playNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playNameTextView.setMaxLines(2);
        playNameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        playNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        playNameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // The name starts 136 from the top, 8 below the 128-high image. With two 13 dp lines it
        // extends toward the rating line placed at 170.
        addView(playNameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 136, 0, 0));

        playRateTextView = new TextView(context);
        playRateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        playRateTextView.setMaxLines(1);
        playRateTextView.setSingleLine();
        playRateTextView.setLines(1);
        playRateTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        playRateTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(playRateTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 170, 0, 0));
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so the parent's size is ignored. The cell is always dp(144)
        // wide, the 128 image plus 16, and dp(190) tall.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(128 + 16), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(190), MeasureSpec.EXACTLY));
    }

    /**
     * The rating is shown with a star appended, and img fills the {**} slot of BazarImageLink to
     * form the image address.
     */
    public void setData(String img,String appName,String rate){
        playNameTextView.setText(appName);
        playRateTextView.setText(rate+"☆");
        playImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",img),"200_200",new AvatarDrawable());

    }

    public void setData(App app){
        // A null App is ignored, so a reused cell keeps its previous content. Otherwise the
        // package name is put into the image link.
        if (app==null)
            return;
        playRateTextView.setText(app.getRate()+"☆");
        playNameTextView.setText(app.getAppName());
        playImageView.setImage(BaseApiController.BazarImageLink.replace("{**}",app.getPackageName()),"200_200",new AvatarDrawable());

    }
    public void setData(Gener.Gamee app){
        if (app==null)
            return;
        // Gamee records show likes with a heart and load their image URL directly, not through
        // BazarImageLink.
        playRateTextView.setText(app.getLikes()+"♡");
        playNameTextView.setText(app.getName());
        playImageView.setImage(app.getImage(),"200_200",new AvatarDrawable());

    }

    /**
     * Replaces any earlier listeners on the image and both texts. The given listener receives this
     * cell, not the child that was tapped.
     */
    public void setOnCliLisnter(OnClickListener onCliLisnter) {
        playRateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayItemCell.this);
            }
        });
        playNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayItemCell.this);
            }
        });
        playImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCliLisnter.onClick(PlayItemCell.this);
            }
        });
    }


}
