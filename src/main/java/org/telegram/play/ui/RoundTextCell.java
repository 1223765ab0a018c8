/*
 * Shows one line of text inside a transparent rounded outline. The same padding value is used
 * inside the outline and as margins around the cell. createCirucluar reveals the cell with a
 * growing circle.
 */
package org.telegram.play.ui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class RoundTextCell  extends FrameLayout {

    private TextView textView;

    public RoundTextCell(Context context ,  int padding) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setMaxLines(1);
        // This padding is in raw pixels and sits inside the outline drawn by the background set
        // below.
        textView.setPadding(padding,padding,padding,padding);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.TRANSPARENT);
        // Stroke width 1 and corner radius 20 are pixel values. The stroke color is read from the
        // theme once, at construction.
        drawable.setStroke(1, Theme.getColor("actionBarTabLine"));
        drawable.setCornerRadius(20.0f);
        textView.setBackground(drawable);
        FrameLayout.LayoutParams roundinglayoutParams = new FrameLayout.LayoutParams( LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT );
        roundinglayoutParams.setMargins(padding,padding,padding,padding);
        // These margins take effect only if the parent adds the cell without supplying its own
        // layout params.
        setLayoutParams(roundinglayoutParams);
    }
    public void setTextView(String text) {
        textView.setText(text);
    }
    public void createCirucluar(){
        // The circle grows from the bottom-right corner out to the diagonal length. For example,
        // 300 by 100 gives 316.2, cast to 316, which reaches the top-left corner. Before layout
        // both sizes are 0, so nothing is revealed.
        Animator animator = ViewAnimationUtils.createCircularReveal(this, getWidth(), getHeight(), 0f, (int) Math.hypot(getWidth(), getHeight()));
        this.setVisibility(View.VISIBLE);
        animator.start();
    }
}
