/*
 * Host stand-in: the host app's placeholder avatar, a coloured circle with the user's initial.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.tgnet.TLRPC;

public class AvatarDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initial = "";

    public AvatarDrawable() {
        paint.setColor(0xff8e9bad);
        textPaint.setColor(0xffffffff);
    }

    public AvatarDrawable(TLRPC.User user) {
        this();
        if (user != null && user.first_name != null && !user.first_name.isEmpty()) {
            // Only the first name's first letter is used; the host's avatar also adds the last
            // name's initial.
            initial = user.first_name.substring(0, 1).toUpperCase();
            paint.setColor(new int[]{0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd}[Math.abs(user.id) % 6]);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        textPaint.setTextSize(radius);
        canvas.drawText(initial, bounds.centerX() - textPaint.measureText(initial) / 2, bounds.centerY() + radius / 3, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
