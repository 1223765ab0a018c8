/*
 * Shows a tab strip in the action bar over a ViewPager, with one tab and one page per category
 * loaded from BaseApiController. createView sends the request before building the views, and it
 * keeps the pager's adapter in pagerAdapter. When the categories arrive, didReceiveData stores
 * them, adds their tabs and notifies that adapter. The adapter reads the outer list live, so its
 * page count follows the loaded categories. Scrolling the pager moves the tab strip to the page
 * being scrolled.
 */
package org.telegram.bazzar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.telegram.bazzar.models.Category;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.R;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;

public class TestFragment extends BaseFragment implements BaseApiController.ApiCallBack {
    private ScrollSlidingTextTabStrip scrollSlidingTextTabStrip;
    private final int tabHeight = AndroidUtilities.dp(60);
    private ArrayList<Category> categoryArrayList = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private InnerGameCell innerGameCell;

    @Override
    public View createView(Context context) {
        // The categories are requested first; their arrival is handled in didReceiveData, which
        // adds tabs and refreshes the pager.
        BaseApiController.getInstance().getBazaarCategories(false, this);
        // Alpha 00 makes the action bar background fully transparent.
        actionBar.setBackgroundColor(Color.parseColor("#00ffffff"));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setCastShadows(false);
        // The extra 44 dp leaves room for the 44 dp tab strip added at the bottom of the action
        // bar below.
        actionBar.setExtraHeight(AndroidUtilities.dp(44));
        actionBar.setAllowOverlayTitle(false);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setClickable(false);
        frameLayout.setOnTouchListener(null);
        scrollSlidingTextTabStrip = new ScrollSlidingTextTabStrip(context);
        scrollSlidingTextTabStrip = new ScrollSlidingTextTabStrip(context);
        actionBar.addView(scrollSlidingTextTabStrip, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44, Gravity.BOTTOM | Gravity.LEFT));
        innerGameCell = new InnerGameCell(context, 0);
        // The pager's own adapter is kept so didReceiveData notifies the same instance the pager
        // draws from.
        pagerAdapter = innerGameCell.getViewPager().getAdapter();
        frameLayout.addView(innerGameCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT,
                0, 0, 0, 0));
        return frameLayout;
    }


    private class InnerGameCell extends FrameLayout {
        private ViewPager viewPager;

        public ViewPager getViewPager() {
            return viewPager;
        }

        public InnerGameCell(Context context, int position) {
            super(context);
            viewPager = new ViewPager(context) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    // Asks the direct parent not to intercept, so page swipes reach the pager.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return super.onInterceptTouchEvent(ev);
                }

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    // Asks for a fresh layout each time the pager is attached, so it is measured
                    // again.
                    requestLayout();
                }
            };
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // On every scroll step the tab strip scrolls to the tab at the page index on
                    // the left of the swipe.
                    scrollSlidingTextTabStrip.scrollToChild(position);
                }

                @Override
                public void onPageSelected(int position) {
                    FileLog.d("test1");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    FileLog.d("test1");
                }
            });
            viewPager.setAdapter(new Adapter());
            viewPager.setPageMargin(0);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            addView(viewPager, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }


        private class Adapter extends PagerAdapter {

            @Override
            public int getCount() {
                // The count reads the outer list each time, so replacing that list changes the
                // count once the pager is notified.
                return categoryArrayList != null ? categoryArrayList.size() : 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page;
                // A page is a plain frame: an InnerGameCell here would nest pagers without end,
                // each page's pager laying out pages of its own.
                page = new FrameLayout(container.getContext());
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                // Each page is added to the container and returned as its own key, which
                // isViewFromObject matches by equality and destroyItem removes.
                container.addView(page, 0);
                return page;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                // A null observer is ignored instead of being passed to the base class.
                if (observer != null) {
                    super.unregisterDataSetObserver(observer);
                }
            }

            /**
             * No state is restored or saved, so the adapter keeps no page state across a recreate.
             */
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {

            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        }
    }


    /**
     * A category's id, parsed as an int, is its tab id, and existing ids are skipped: ids "3" and
     * "7" add tabs 3 and 7, and a second delivery of the same list adds none; an id that is not a
     * number throws NumberFormatException.
     */
    private void addTabs() {
        for (Category category : categoryArrayList) {
            if (!scrollSlidingTextTabStrip.hasTab(Integer.parseInt(category.getId()))) {
                scrollSlidingTextTabStrip.addTextTab(Integer.parseInt(category.getId()), category.getName());
            }
        }
    }

    @Override
    public void didReceiveData(int argId, Object... args) {
        // Only the categories result is handled; other ids are ignored.
        if (argId == BaseApiController.didiReceiveBazaarCategories) {
            if (args != null && args.length > 0) {
                // The list is replaced, not merged, and the pager's count follows it after the
                // notify below.
                this.categoryArrayList = (ArrayList<Category>) args[0];

                addTabs();
                // The pager is told about the new categories, so it has one page per tab.
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Errors are ignored, so the strip and the pager stay empty.
     */
    @Override
    public void onError(String error) {

    }
}
