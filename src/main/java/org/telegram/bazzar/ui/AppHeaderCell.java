/*
 * Header row built as a FrameLayout with two text views: a single-line, ellipsized title filling
 * the width except an 80dp gap, and a smaller second text at the trailing edge for the current
 * layout direction. Its height comes from setHeight, not from its content.
 */
package org.telegram.bazzar.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Row header: the row title on the leading side and a second text, such as "More", on the other.
 */
public class AppHeaderCell extends FrameLayout {

    private TextView textView;
    private TextView textView2;
    private int height = 40;

    public AppHeaderCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 80dp right margin keeps the title from running under the second text; a longer title
        // is cut with an ellipsis before that gap.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 16, 0, 80, 0));

        textView2 = new TextView(context);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView2.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
        textView2.setGravity(Gravity.CENTER_VERTICAL);
        // Wraps its content, so it takes only its text's width, pinned right in left-to-right
        // layouts and left in right-to-left ones.
        addView(textView2, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 16, 0, 16, 0));
    }

    /**
     * Height in dp.
     */
    public void setHeight(int value) {
        height = value;
        // Without requestLayout the new height would not be measured until something else triggers
        // a layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: the default 40 becomes dp(40) pixels, exactly,
        // whatever the content needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(height), MeasureSpec.EXACTLY));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText2(String text) {
        textView2.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
