/*
 * Host stand-in: the host app's empty-list view, showing either a spinner or a text.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EmptyTextProgressView extends FrameLayout {

    private final TextView textView;
    private final RadialProgressView progressBar;

    public EmptyTextProgressView(Context context) {
        super(context);
        progressBar = new RadialProgressView(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    public void showProgress() {
        textView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showTextView() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setProgressBarColor(int color) {
        progressBar.setProgressColor(color);
    }

    /** At the centre, or in the upper part of the view. */
    public void setShowAtCenter(boolean value) {
        textView.setGravity(value ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        textView.setPadding(0, value ? 0 : getResources().getDisplayMetrics().heightPixels / 6, 0, 0);
    }
}
