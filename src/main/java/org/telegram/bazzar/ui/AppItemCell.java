/*
 * Grid tile: a 72dp icon with 12dp rounded corners centred at the top and the app name centred
 * below it, cut after two lines. setTextAndIcon fills both for one app.
 */
package org.telegram.bazzar.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Grid tile for one app: its icon with the name under it, up to two lines.
 */
public class AppItemCell extends FrameLayout {

    private BackupImageView imageView;
    private TextView textView;

    public AppItemCell(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(AndroidUtilities.dp(12));
        addView(imageView, LayoutHelper.createFrame(72, 72, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 12, 0, 0));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 90dp top margin is the icon's 12dp top margin plus its 72dp height plus a 6dp gap,
        // so the name always starts just under the icon.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 4, 90, 4, 12));
    }

    public void setTextAndIcon(String text, String imageUrl) {
        textView.setText(text);
        // The "72_72" filter requests the image at the tile's 72 by 72 size; the AvatarDrawable
        // shows until the image is loaded.
        imageView.setImage(imageUrl, "72_72", new AvatarDrawable());
    }
}
