/*
 * Draws a fixed 48dp-high drawer row with a single-line label, a tinted icon on the left and, when
 * the count is nonzero, a rounded badge showing the number near the right edge. setTextAndIcon
 * stores the count, label and icon, then invalidates so onDraw repaints the badge. Colors come
 * from Theme and the label color is read again on each attach.
 */
package org.telegram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class DrawerCounterCell extends FrameLayout {

    private TextView textView;
    private int count;
    private RectF rect = new RectF();

    public DrawerCounterCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("chats_menuItemText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setCompoundDrawablePadding(AndroidUtilities.dp(29));
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 19, 0, 16, 0));

        // FrameLayout skips onDraw by default, which would hide the badge.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken exactly from the parent and the height is forced to 48dp whatever the
        // content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        textView.setTextColor(Theme.getColor("chats_menuItemText"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The badge is 23dp tall, starting 12.5dp from the top. Its width is the larger of 10dp
        // and the text width, plus 14dp. Its right edge falls at width − 25 − 5.5 + 14, that is
        // 16.5dp in from the view's edge. A corner radius of 11.5dp, half the height, makes the
        // ends fully round.
        if (count != 0) {
            String countString = String.format("%d", count);
            int countTop = AndroidUtilities.dp(12.5f);
            int textWidth = (int) Math.ceil(Theme.dialogs_countTextPaint.measureText(countString));
            int countWidth = Math.max(AndroidUtilities.dp(10), textWidth);
            int countLeft = getMeasuredWidth() - countWidth - AndroidUtilities.dp(25) - AndroidUtilities.dp(5.5f);
            rect.set(countLeft, countTop, countLeft + countWidth + AndroidUtilities.dp(14), countTop + AndroidUtilities.dp(23));
            canvas.drawRoundRect(rect, 11.5f * AndroidUtilities.density, 11.5f * AndroidUtilities.density, Theme.dialogs_countPaint);
            // Centers the number horizontally in the badge; the baseline sits 16dp below the badge
            // top.
            canvas.drawText(countString, rect.left + (rect.width() - textWidth) / 2, countTop + AndroidUtilities.dp(16), Theme.dialogs_countTextPaint);
        } else {
            super.onDraw(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * A count of 0 hides the badge. mutate() gives this drawable its own state, so the tint does
     * not spread to other users of the same resource. If anything throws, the error is only
     * logged, and count and text may already have been updated.
     */
    public void setTextAndIcon(String text, int resId, int count) {
        try {
            this.count = count;
            textView.setText(text);
            Drawable drawable = getResources().getDrawable(resId).mutate();
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chats_menuItemIcon"), PorterDuff.Mode.MULTIPLY));
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            invalidate();
        } catch (Throwable e) {
            FileLog.e(e);
        }
    }
}
