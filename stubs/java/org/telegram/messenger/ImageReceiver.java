/*
 * Host stand-in: the host app's image holder behind BackupImageView; here it keeps the corner
 * radius the image is drawn with.
 */
package org.telegram.messenger;

import android.view.View;

public class ImageReceiver {

    private final View parentView;
    private int roundRadius;

    public ImageReceiver(View view) {
        parentView = view;
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
        parentView.invalidate();
    }

    public int getRoundRadius() {
        return roundRadius;
    }
}
