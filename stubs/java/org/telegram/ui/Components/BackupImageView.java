/*
 * Host stand-in: the host app's image view. The host's image loader can't be had, so for an image
 * address the given placeholder shows; a drawable set directly shows as is. Nothing is fetched.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageReceiver;

public class BackupImageView extends View {

    private final ImageReceiver imageReceiver = new ImageReceiver(this);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private Drawable drawable;
    private boolean aspectFit;

    public BackupImageView(Context context) {
        super(context);
    }

    public void setImage(String url, String filter, Drawable thumb) {
        setImageDrawable(thumb);
    }

    public void setImageDrawable(Drawable value) {
        drawable = value;
        invalidate();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public void setRoundRadius(int value) {
        imageReceiver.setRoundRadius(value);
    }

    public void setAspectFit(boolean value) {
        aspectFit = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (aspectFit && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.min(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
            int w = (int) (drawable.getIntrinsicWidth() * scale);
            int h = (int) (drawable.getIntrinsicHeight() * scale);
            drawable.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        } else {
            drawable.setBounds(0, 0, width, height);
        }
        canvas.save();
        int radius = imageReceiver.getRoundRadius();
        if (radius > 0) {
            rect.set(0, 0, width, height);
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        drawable.draw(canvas);
        canvas.restore();
    }
}
