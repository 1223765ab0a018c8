/*
 * Host stand-in: the host app's scrolling row of text tabs, each with an id.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ScrollSlidingTextTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final SparseArray<TextView> tabsById = new SparseArray<>();

    public ScrollSlidingTextTabStrip(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public boolean hasTab(int id) {
        return tabsById.get(id) != null;
    }

    /**
     * Tabs here take no taps, and none is ever marked as selected; the host strip selects a tab on
     * tap, draws an indicator under it and reports the change to its delegate.
     */
    public void addTextTab(int id, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xff212121);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tab.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        tabsById.put(id, tab);
        tabsContainer.addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
    }

    /** Scrolls so the tab at that position is in view. */
    public void scrollToChild(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
    }
}
