/*
 * Drives the store screens under Robolectric through AppRunner: the home tab with category tabs
 * and rows, category screens, the paged more list, search and app details. Several tests first add
 * a sponsor App to the selected account's gameAdds, so rows gain a sponsor entry, and clearAds
 * empties that list after each test. Where a sponsor is present, titleAfterSponsor rebinds a row
 * cell from the sponsor position to row 0. This shows that binding a normal row replaces what the
 * sponsor row set.
 */
package org.telegram.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.bazzar.AppDenialBottomSheet;
import org.telegram.bazzar.GameListFragment;
import org.telegram.bazzar.models.App;
import org.telegram.bazzar.ui.AppHeaderCell;
import org.telegram.bazzar.ui.ImageCell;
import org.telegram.bazzar.ui.RowListCell;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.play.AppListCell;
import org.telegram.play.DataCell;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.LoadingCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.AppRunner;

import static org.telegram.ui.StartTest.top;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Tests add to gameAdds directly on the account's MessagesController, so it is emptied after
     * every test to keep the sponsor out of later ones.
     */
    @After
    public void clearAds() {
        MessagesController.getInstance(UserConfig.selectedAccount).gameAdds.clear();
    }

    /**
     * Reads pairs as key then value: args("cat", "Games", "slug", "games") puts cat=Games and
     * slug=games. An odd count throws ArrayIndexOutOfBoundsException when reading the missing last
     * value.
     */
    private static Bundle args(String... pairs) {
        Bundle bundle = new Bundle();
        for (int a = 0; a < pairs.length; a += 2) {
            bundle.putString(pairs[a], pairs[a + 1]);
        }
        return bundle;
    }

    /**
     * Returns the activity so tests can check which fragment ended up on top.
     */
    private static LaunchActivity open(BaseFragment fragment) throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        activity.presentFragment(fragment);
        AppRunner.settle(2000);
        return activity;
    }

    /**
     * Headers are read in the order AppRunner.find returns them, which the tests treat as row
     * order.
     */
    private static List<String> rowTitles(View root) {
        List<String> titles = new ArrayList<>();
        for (AppHeaderCell header : AppRunner.find(root, AppHeaderCell.class)) {
            titles.add(header.getTextView().getText().toString());
        }
        return titles;
    }

    private static void addSponsor() throws Exception {
        // The tests below expect this single ad to appear as the third row, titled "Adds
        // Sponsor", on category screens.
        MessagesController.getInstance(UserConfig.selectedAccount).gameAdds.add(new App(new JSONObject("{packageName: 'com.sponsor.app', name: 'Sponsored App', rate: '5'}")));
    }

    /** The title a row cell shows once it is recycled from the sponsor row (index 2) to row 0. */
    private static String titleAfterSponsor(RecyclerView rows) {
        // createViewHolder is called with type 0 directly, so position 2 is bound into the same
        // kind of holder row 0 uses, whatever type the adapter would give it. The returned title
        // must then be row 0's own.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 2);
        rows.getAdapter().bindViewHolder(holder, 0);
        return rowTitles(holder.itemView).get(0);
    }

    @Test
    public void storeHomeLoadsFirstCategoryThenTheTappedOneAndMoreOpensTheList() throws Exception {
        // Added before the activity starts so the first load already includes the sponsor.
        addSponsor();
        LaunchActivity activity = AppRunner.start(false);
        AppRunner.tapText(activity, "Store");
        AppRunner.settle(2000);
        List<String> texts = AppRunner.visibleTexts(activity);
        // The first category's rows ("Top Games", "Action & Racing") are shown without any tap.
        assertTrue(texts.containsAll(List.of("Games", "Social", "Tools", "Top Games", "Action & Racing")));

        AppRunner.tapText(activity, "Social");
        AppRunner.settle(2000);
        // Tapping "Social" replaces the rows, so the first two headers become Social's.
        assertEquals(List.of("Top Social", "Chat & Community"), rowTitles(activity.getWindow().getDecorView()).subList(0, 2));
        DataCell dataCell = AppRunner.find(activity.getWindow().getDecorView(), DataCell.class).get(0);
        // The first RecyclerListView inside the home DataCell is the row list checked for leftover
        // sponsor state.
        assertEquals("Top Social", titleAfterSponsor(AppRunner.find(dataCell, RecyclerListView.class).get(0)));

        AppRunner.tapText(activity, "More");
        AppRunner.settle(1000);
        // "More" on a row opens MoreListFragment, which lists that row's title.
        assertTrue(top(activity) instanceof MoreListFragment);
        assertTrue(AppRunner.visibleTexts(activity).contains("Top Social"));

        activity.onBackPressed();
        AppRunner.settle(2000);
        // Going back must keep the Social rows rather than reloading the first category.
        assertEquals(List.of("Top Social", "Chat & Community"), rowTitles(activity.getWindow().getDecorView()).subList(0, 2));
    }

    @Test
    public void failedCategoryRequestStopsTheSpinnerAndSaysSo() throws Exception {
        // The "nope" slug must lead to a failed request for the assertions below to hold. The same
        // slug is tried through GameListFragment, CatMoreFragment and a bare DataCell.request.
        GameListFragment gameList = new GameListFragment(args("cat", "Nope", "slug", "nope"));
        LaunchActivity activity = open(gameList);
        CatMoreFragment catMore = new CatMoreFragment(args("cat", "Nope", "slug", "nope"));
        activity.presentFragment(catMore);
        DataCell dataCell = new DataCell(activity);
        dataCell.request("nope");
        AppRunner.settle(2000);
        for (View screen : List.of(gameList.getFragmentView(), catMore.getFragmentView(), dataCell)) {
            // Each screen's first spinner must be hidden; GONE and INVISIBLE both pass.
            assertNotEquals(View.VISIBLE, AppRunner.find(screen, RadialProgressView.class).get(0).getVisibility());
        }
        // Only the latest toast is read, so this shows that at least one screen reported the
        // failure with this text.
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryScreensShowRowsWithSponsorThirdAndAnAppOpensItsDetails() throws Exception {
        addSponsor();
        CatMoreFragment fragment = new CatMoreFragment(args("cat", "Games", "slug", "games"));
        LaunchActivity activity = open(fragment);
        // The sponsor is the third row; the double space in "Adds  Sponsor" is part of the
        // expected header text.
        assertEquals(List.of("Top Games", "Action & Racing", "Adds  Sponsor"), rowTitles(fragment.getFragmentView()).subList(0, 3));
        assertEquals("Top Games", titleAfterSponsor(AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0)));

        RecyclerListView firstRow = AppRunner.find(AppRunner.find(fragment.getFragmentView(), RowListCell.class).get(0), RecyclerListView.class).get(0);
        // Scrolling first makes position 4 laid out, since findViewByPosition returns null for a
        // position with no view.
        firstRow.scrollToPosition(4);
        AppRunner.settle(500);
        AppRunner.tap(firstRow.getLayoutManager().findViewByPosition(4));
        assertTrue(top(activity) instanceof DetailAppsFragment);
        // The fifth app in the first row is "Tank Arena", whose details page is now on top.
        assertTrue(AppRunner.visibleTexts(activity).contains("Tank Arena"));

        GameListFragment gameList = new GameListFragment(args("cat", "Tools", "slug", "tools"));
        activity.presentFragment(gameList);
        AppRunner.settle(2000);
        // GameListFragment follows the same layout, with the sponsor third after the Tools rows.
        assertEquals(List.of("Top Tools", "Files & Security", "Adds  Sponsor"), rowTitles(gameList.getFragmentView()).subList(0, 3));
        assertEquals("Top Tools", titleAfterSponsor(AppRunner.find(gameList.getFragmentView(), RecyclerListView.class).get(0)));
    }

    @Test
    public void appListCellRowMoreHandsTheListToItsHost() throws Exception {
        addSponsor();
        LaunchActivity activity = AppRunner.start(false);
        List<BaseFragment> opened = new ArrayList<>();
        // presentFragment is overridden to record what the cell opens instead of navigating, so
        // the test can inspect it.
        AppListCell cell = new AppListCell(activity) {
            @Override
            protected void presentFragment(BaseFragment fragment) {
                opened.add(fragment);
            }
        };
        activity.setContentView(cell);
        cell.request("education");
        AppRunner.settle(2000);
        assertEquals("Top Education", rowTitles(cell).get(0));
        // AppListCell is passed straight to titleAfterSponsor, so it is itself the RecyclerView
        // holding the rows.
        assertEquals("Top Education", titleAfterSponsor(cell));
        // Tapping the first header hands a MoreListFragment to presentFragment.
        AppRunner.tap(AppRunner.find(cell, AppHeaderCell.class).get(0));
        assertTrue(opened.get(0) instanceof MoreListFragment);
    }

    @Test
    public void pagedListLoadsPagesUntilTheEndAndDropsTheLoader() throws Exception {
        Bundle bundle = args("name", "Top Games", "slug", "top-games");
        // hasMore makes the list page: each scroll to the end loads another page, and four rounds
        // reach 14 items.
        bundle.putBoolean("hasMore", true);
        MoreListFragment fragment = new MoreListFragment(bundle);
        open(fragment);
        RecyclerView grid = AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0);
        for (int a = 0; a < 4; a++) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            AppRunner.settle(500);
        }
        assertEquals(14, grid.getAdapter().getItemCount());
        // Once no pages remain, the LoadingCell row must be gone, not just idle.
        assertTrue(AppRunner.find(grid, LoadingCell.class).isEmpty());

        // Without hasMore only one page loads: 6 items, with position 5 the last app.
        MoreListFragment single = new MoreListFragment(args("name", "Top Games", "slug", "top-games"));
        LaunchActivity activity = open(single);
        RecyclerView singleGrid = AppRunner.find(single.getFragmentView(), RecyclerListView.class).get(0);
        singleGrid.scrollToPosition(5);
        AppRunner.settle(500);
        assertEquals(6, singleGrid.getAdapter().getItemCount());
        AppRunner.tap(singleGrid.getLayoutManager().findViewByPosition(5));
        assertTrue(top(activity) instanceof DetailAppsFragment);
    }

    @Test
    public void searchSendsEachQueryIgnoresEmptyClearsAndOpensResult() throws Exception {
        SearchFragment fragment = new SearchFragment();
        LaunchActivity activity = open(fragment);
        EditTextBoldCursor field = AppRunner.find(fragment.getActionBar(), EditTextBoldCursor.class).get(0);
        RecyclerView grid = AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0);

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1000);
        // An empty query sends nothing, so the grid stays at 0.
        assertEquals(0, grid.getAdapter().getItemCount());

        field.setText("lingo");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1000);
        assertEquals(3, grid.getAdapter().getItemCount());

        field.setText("photo lane");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1000);
        // "photo lane" yields 2 after "lingo" gave 3, so each search replaces the earlier results
        // instead of adding to them.
        assertEquals(2, grid.getAdapter().getItemCount());

        field.setText("no such app");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1000);
        // A query with no matches shows the "No results" text.
        assertTrue(AppRunner.visibleTexts(activity).contains("No results"));

        field.setText("");
        // Clearing the text empties the grid on its own, without a search action.
        assertEquals(0, grid.getAdapter().getItemCount());

        field.setText("sky racer");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1000);
        AppRunner.tap(grid.getLayoutManager().findViewByPosition(0));
        // Tapping a search result opens its details page.
        assertTrue(top(activity) instanceof DetailAppsFragment);
    }

    @Test
    public void detailsShowNameDeveloperRatingOrPurchaseLabelAndScreenshots() throws Exception {
        // For this package the details open as an AppDenialBottomSheet dialog, so the texts are
        // read from the dialog's window rather than the activity.
        open(new DetailAppsFragment(args("name", "Neon Blocks", "pack", "com.pixelforge.neonblocks")));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppDenialBottomSheet);
        List<String> texts = new ArrayList<>();
        for (TextView view : AppRunner.find(sheet, TextView.class)) {
            texts.add(view.getText().toString());
        }
        // The rating label is expected as "4.4 ⭐ " with a trailing space, and two ImageCell
        // screenshots are expected below.
        assertTrue(texts.containsAll(List.of("Neon Blocks", "PIXELFORGE STUDIO", "4.4 ⭐ ")));
        assertEquals(2, AppRunner.find(sheet, ImageCell.class).size());

        LaunchActivity activity = open(new DetailAppsFragment(args("name", "Sky Racer", "pack", "com.pixelforge.skyracer")));
        // An app with in-app purchases shows that label and no rating line.
        assertTrue(AppRunner.visibleTexts(activity).contains("Has InApp purchase"));
        assertFalse(AppRunner.visibleTexts(activity).contains("4.6 ⭐ "));
    }
}
