/*
 * Host stand-in: the host app's loading spinner, an arc drawn in the middle of the view.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class RadialProgressView extends View {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cicleRect = new RectF();
    private int size = AndroidUtilities.dp(40);

    public RadialProgressView(Context context) {
        super(context);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(AndroidUtilities.dp(3));
        progressPaint.setColor(0xff527da3);
    }

    public void setSize(int value) {
        size = value;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = (getMeasuredWidth() - size) / 2;
        int y = (getMeasuredHeight() - size) / 2;
        cicleRect.set(x, y, x + size, y + size);
        // Draws one fixed arc, a 270-degree sweep starting at the top, and only redraws when its
        // size or colour changes; the host spinner rotates and keeps changing its sweep, redrawing
        // itself while it is shown.
        canvas.drawArc(cicleRect, -90, 270, false, progressPaint);
    }
}
