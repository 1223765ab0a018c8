/*
 * Checks two tab strips. The first test pushes TestFragment onto a started LaunchActivity and
 * reads the labels of the ScrollSlidingTextTabStrip in its action bar. The second sets a
 * BazaarTabsView as the activity content and fills it with three tabs. It then taps one and checks
 * that the pager, the view's own current page and the tapped label's color all follow.
 */
package org.telegram.bazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.bazzar.ui.bazarTabs.BazaarTabsView;
import org.telegram.bazzar.ui.bazarTabs.BazaarTextSlidingStrip;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Texts are collected in the order AppRunner.find returns the views, and the assertions
     * compare exact lists, so that order must match the tab order.
     */
    private static List<String> texts(android.view.View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : AppRunner.find(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void categoryTabsComeFromTheCategories() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        TestFragment fragment = new TestFragment();
        activity.presentFragment(fragment);
        AppRunner.settle(1500);
        // Takes the first matching strip found inside the fragment's action bar.
        ScrollSlidingTextTabStrip strip = AppRunner.find(fragment.getActionBar(), ScrollSlidingTextTabStrip.class).get(0);
        // The labels must appear exactly in this order, not merely all be present.
        assertEquals(List.of("Games", "Social", "Tools", "Education"), texts(strip));
    }

    @Test
    public void bazaarTabsShowPagerTitlesAndATapSelectsThatPage() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        BazaarTabsView tabsView = new BazaarTabsView(activity);
        activity.setContentView(tabsView);
        ArrayList<BazaarTabsView.Tab> tabs = new ArrayList<>();
        tabs.add(new BazaarTabsView.Tab("Apps", "1"));
        tabs.add(new BazaarTabsView.Tab("Games", "2"));
        tabs.add(new BazaarTabsView.Tab("Books", "3"));
        // setTabsArray feeds both the pager titles and the strip labels checked below.
        tabsView.setTabsArray(tabs);
        AppRunner.settle(500);
        BazaarTextSlidingStrip strip = AppRunner.find(tabsView, BazaarTextSlidingStrip.class).get(0);
        assertEquals(List.of("Apps", "Games", "Books"), texts(strip));

        // "Books" is the third tab, so the expected index below is 2.
        AppRunner.tapText(activity, "Books");
        AppRunner.settle(500);
        assertEquals(2, tabsView.getPager().getCurrentItem());
        // Both the pager and the view's getCurrentPage must report 2, so a tap on the strip has to
        // reach the pager and the view's page tracking must follow it.
        assertEquals(2, tabsView.getCurrentPage());
        // The selected label's color must differ from opaque white 0xffffffff once it is chosen.
        assertTrue(((TextView) AppRunner.find(strip, TextView.class).get(2)).getCurrentTextColor() != 0xffffffff);
    }
}
