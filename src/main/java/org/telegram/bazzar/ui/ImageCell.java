/*
 * Screenshot cell: a fixed-size frame holding one rounded image, filled by setImage from an
 * address.
 */
package org.telegram.bazzar.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One screenshot in a horizontal strip: a 112dp by 200dp image with rounded corners and 4dp gaps.
 */
public class ImageCell extends FrameLayout {

    private BackupImageView imageView;

    public ImageCell(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(AndroidUtilities.dp(8));
        // The 4dp side margins inside the 120dp cell leave the image 112dp wide and put 8dp
        // between the images of neighbouring cells.
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 4, 0, 4, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are forced and the parent's specs ignored, so every cell in a strip gets the
        // same 120 by 200dp box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(120), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(200), MeasureSpec.EXACTLY));
    }

    public void setImage(String url) {
        imageView.setImage(url, "120_200", new AvatarDrawable());
    }
}
