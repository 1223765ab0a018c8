/*
 * Keeps a LinearLayout of text tabs inside a HorizontalScrollView and rebuilds it from the
 * ViewPager adapter whenever the adapter reports a change. A listener on the pager records the
 * scroll position and offset that onDraw uses to slide the indicator between tabs, and restyles
 * the tabs when a page is selected. Each pager event is passed on to the optional page change
 * listener, and selections, taps on the current tab and long presses to the optional delegate.
 * setViewPager must come before notifyDataSetChanged, on a pager that already has an adapter.
 */
package org.telegram.bazzar.ui.bazarTabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Scrolling row of text tabs bound to a ViewPager: one tab per page, titled from the pager's
 * adapter, with an indicator under the current tab that follows the pager's scrolling. A tap on a
 * tab selects its page; page changes reach the delegate and the page change listener.
 */
public class BazaarTextSlidingStrip extends HorizontalScrollView {

    public interface BazaarScrollSlidingTabStripDelegate {
        void onPageSelected(int page);

        /**
         * Called when the tab of the page already shown is tapped; a tap on any other tab changes
         * the page instead.
         */
        void onTabClick();

        void onTabLongClick(int page);
    }

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private BazaarScrollSlidingTabStripDelegate delegate;
    private Paint rectPaint = new Paint();
    /**
     * Written by the pager listener and notifyDataSetChanged and read by onDraw: the index of the
     * leftmost page shown and how far, from 0 up to just under 1, the next page has scrolled in.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorColor = 0xff666666;
    private int underlineColor = 0x1a000000;
    private int dividerColor = 0x1a000000;
    /**
     * Heights are in pixels, here dp(2); the setters take pixels as well, since onDraw uses the
     * values as given.
     */
    private int indicatorHeight = AndroidUtilities.dp(2);
    private int underlineHeight = AndroidUtilities.dp(2);

    public BazaarTextSlidingStrip(Context context) {
        super(context);
        // Stretches the tab row to the full width when the tabs together are narrower than the
        // strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline, dividers and indicator
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Redraws on every scroll step so the indicator follows the pages during a drag.
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // getAdapter() must already return an adapter here. Later changes to its data rebuild the
        // tabs through notifyDataSetChanged.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's page count and titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int a = 0; a < count; a++) {
            final int page = a;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(a));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tab.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            // Each listener keeps its own copy of the page index. Tapping another tab calls
            // setCurrentItem, and the pager's onPageSelected then restyles the tabs and informs
            // the delegate.
            tab.setOnClickListener(v -> {
                if (pager.getCurrentItem() == page) {
                    if (delegate != null) {
                        delegate.onTabClick();
                    }
                } else {
                    pager.setCurrentItem(page);
                }
            });
            tab.setOnLongClickListener(v -> {
                if (delegate != null) {
                    delegate.onTabLongClick(page);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            tabsContainer.addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
        }
        // Keeps the index inside the new tab range: with 3 tabs and current item 5, min(5, 2)
        // gives 2; with no tabs, max(-1, 0) gives 0 and onDraw finds no tab.
        currentPosition = Math.min(pager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabStyles(currentPosition);
    }

    private void updateTabStyles(int selected) {
        // The selected tab takes the theme's tab line colour and every other tab white.
        for (int a = 0; a < tabsContainer.getChildCount(); a++) {
            ((TextView) tabsContainer.getChildAt(a)).setTextColor(a == selected ? Theme.getColor(Theme.key_actionBarTabLine) : 0xffffffff);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        rectPaint.setColor(dividerColor);
        // A 1px divider at the right edge of every tab except the last, inset 12dp from top and
        // bottom.
        for (int a = 0; a < tabsContainer.getChildCount() - 1; a++) {
            View tab = tabsContainer.getChildAt(a);
            canvas.drawRect(tab.getRight(), AndroidUtilities.dp(12), tab.getRight() + 1, height - AndroidUtilities.dp(12), rectPaint);
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // No tab at that index, as with an empty adapter: the underline and dividers are drawn but
        // no indicator.
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // Slides the indicator toward the next tab: with tab 0 at 0 to 100, tab 1 at 100 to 260
        // and offset 0.5, left becomes 50 and right 180. On the last page there is no next tab and
        // the indicator stays put.
        if (currentPositionOffset > 0 && nextTab != null) {
            left += (nextTab.getLeft() - left) * currentPositionOffset;
            right += (nextTab.getRight() - right) * currentPositionOffset;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
    }

    public void setDelegate(BazaarScrollSlidingTabStripDelegate scrollSlidingTabStripDelegate) {
        delegate = scrollSlidingTabStripDelegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int value) {
        indicatorHeight = value;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int value) {
        underlineHeight = value;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }
}
