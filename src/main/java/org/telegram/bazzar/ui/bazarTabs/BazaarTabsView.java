/*
 * Shows a row of text tabs bound to a ViewPager whose pages are empty views. The tab count and
 * titles come from tabsArray, read through the private adapter each time it is queried. The
 * strip's delegate records the selected page in currentPage. A page change listener reports the
 * position and the matching Tab id to the optional listener. setTabsArray swaps the list and
 * notifies the adapter, so the pager and strip read the new tabs.
 */
package org.telegram.bazzar.ui.bazarTabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class BazaarTabsView extends FrameLayout {
    private ViewPager pager;
    private ArrayList<Tab> tabsArray;
    private TabsAdapter pagerAdapter;
    private int currentPage;
    private LinearLayout tabsContainer;
    private Listener listener;
    private BazaarTextSlidingStrip scrollSlidingTabStrip;
    private int selectedAccount = UserConfig.selectedAccount;


    public BazaarTabsView(Context context) {
        super(context);

        // On any touch, the pager asks its parent not to intercept, so horizontal swipes reach it
        // instead of a scrolling ancestor.
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        tabsArray = new ArrayList<>();
        pagerAdapter = new TabsAdapter();

        pager.setAdapter(pagerAdapter);

        // The tab row uses the same parent opt-out, so drags on the tabs are not taken by an
        // enclosing scroller.
        tabsContainer = new LinearLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        addView(tabsContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        scrollSlidingTabStrip = new BazaarTextSlidingStrip(context);
        scrollSlidingTabStrip.setViewPager(pager);
        // Only the 3dp indicator is visible; the divider and underline are made transparent or
        // zero high.
        scrollSlidingTabStrip.setIndicatorHeight(AndroidUtilities.dp(3));
        scrollSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        scrollSlidingTabStrip.setUnderlineHeight(0);
        scrollSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        scrollSlidingTabStrip.setIndicatorColor(Theme.getColor(Theme.key_actionBarTabLine));
        // A zero width with weight 1 lets the strip take the whole width of the tab row.
        tabsContainer.addView(scrollSlidingTabStrip, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f));
        scrollSlidingTabStrip.setDelegate(new BazaarTextSlidingStrip.BazaarScrollSlidingTabStripDelegate() {
            @Override
            public void onPageSelected(int page) {
                // currentPage is updated only through this delegate callback, so it stays at 0
                // until the strip reports a selection.
                currentPage = page;
            }

            @Override
            public void onTabClick() {

            }

            @Override
            public void onTabLongClick(int page) {

            }
        });
        scrollSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page indices come from the pager, so tabsArray must have at least position+1 entries;
            // replacing the list with a shorter one without notifying the adapter gives an index
            // error here.
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position, tabsArray.get(position).getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adding the pager at index 0 places it under the tab row in drawing order; its pages are
        // blank, so only the strip is seen.
        addView(pager, 0, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        View lineView = new View(context);
        lineView.setBackgroundResource(R.drawable.shadowdown);
        // A 4-high shadow drawable is pinned to the bottom edge over both children.
        addView(lineView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 4, Gravity.BOTTOM));
    }

    /**
     * This replaces only the pager's adapter; the strip stays bound to the same pager, and the
     * stored adapter is the one setTabsArray will notify later.
     */
    public void setAdapter(TabsAdapter adapter) {
        if (pager != null) {
            pager.setAdapter(adapter);
            pagerAdapter = adapter;
        }
    }

    public ViewPager getPager() {
        return pager;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private class TabsAdapter extends PagerAdapter {

        TabsAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so a list swapped in by setTabsArray is seen after the
            // notification.
            return tabsArray.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is an empty View; that View is also the key object, matched by identity in
            // isViewFromObject.
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is ignored rather than passed to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public String getPageTitle(int position) {
            // position must be below tabsArray.size(), which holds while the count and the list
            // stay in step.
            return tabsArray.get(position).getTitle();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void setTabsArray(ArrayList<Tab> tabsArray) {
        this.tabsArray = tabsArray;
        // Notifying makes the pager query the count and titles again. The list is kept by
        // reference, so later edits to it are picked up only after another notification.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    private interface Listener {
        void refresh(boolean force);

        void onTabClick();

        void onTabLongClick(int position, int i1);

        /**
         * id is the id of the Tab at the selected position in tabsArray.
         */
        void onPageSelected(int position, String id);
    }

    /**
     * Title and id are mutable; a change made after setTabsArray shows up only when the adapter is
     * notified again.
     */
    public static class Tab {
        private String title;
        private String id;

        public Tab(String title, String id) {
            this.title = title;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
