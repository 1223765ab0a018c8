/*
 * Covers the two games screens. GameFragment shows genre rows, with banner rows at positions 0 and
 * 3 and item rows elsewhere. Tapping a game pushes a WebviewActivity loading that game's page, and
 * the action bar's first menu item opens GamesFragment. GamesFragment is then scrolled to its end
 * five times so its bot results page in. The test checks both the final count and that no title
 * repeats across pages.
 */
package org.telegram.gamee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telegram.ui.StartTest.top;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.bazzar.ui.RowListCell;
import org.telegram.play.ui.PlayBannerItemCell;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.GamesFragment;
import org.telegram.plus.discovers.GameListCell;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.Cells.ContextLinkCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.WebviewActivity;

import java.util.HashSet;
import java.util.Set;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Scrolls first because findViewByPosition returns null for a position with no laid-out view,
     * and callers would then fail on the null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRunner.settle(300);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void genreRowsUseBannersEveryThirdRowAndAGameOpensItsPage() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        GameFragment fragment = new GameFragment();
        activity.presentFragment(fragment);
        AppRunner.settle(1500);
        RecyclerView rows = AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0);
        // Four genre rows; positions 0 and 3, three apart, must hold banner cells and no item
        // cells.
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int position : new int[]{0, 3}) {
            assertFalse(AppRunner.find(row(rows, position), PlayBannerItemCell.class).isEmpty());
            assertTrue(AppRunner.find(row(rows, position), PlayItemCell.class).isEmpty());
        }
        View puzzle = row(rows, 1);
        // Row 1 is a plain row with no banner cell.
        assertTrue(AppRunner.find(puzzle, PlayBannerItemCell.class).isEmpty());

        AppRunner.tap(AppRunner.find(puzzle, PlayItemCell.class).get(0));
        // Tapping the first game pushes a WebviewActivity whose fragment view is the WebView, and
        // the loaded address is that game's page.
        assertTrue(top(activity) instanceof WebviewActivity);
        WebView webView = (WebView) top(activity).getFragmentView();
        assertEquals("https://games.example/color-flow", shadowOf(webView).getLastLoadedUrl());

        activity.onBackPressed();
        // After returning, the first menu item in GameFragment's action bar opens GamesFragment.
        AppRunner.tap(AppRunner.find(fragment.getActionBar(), ActionBarMenuItem.class).get(0));
        assertTrue(top(activity) instanceof GamesFragment);
    }

    @Test
    public void botGamesResolveTheBotAndPageThroughItsResultsWithoutRepeats() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        GamesFragment fragment = new GamesFragment();
        activity.presentFragment(fragment);
        AppRunner.settle(1000);
        GameListCell list = AppRunner.find(fragment.getFragmentView(), GameListCell.class).get(0);
        // Each scroll reaches the last item, which is within three rows of the end, so
        // GamesFragment's listener asks for the next offset. Five rounds end with 11 results.
        for (int a = 0; a < 5; a++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRunner.settle(300);
        }
        assertEquals(11, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int position = 0; position < 11; position++) {
            titles.add(((ContextLinkCell) row(list, position)).getResult().title);
        }
        // A set of 11 distinct titles from 11 rows shows no result was added twice, even though
        // the listener can ask again on every scroll event near the end.
        assertEquals(11, titles.size());
        assertTrue(titles.contains("Word Hunt"));
    }
}
