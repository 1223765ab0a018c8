/*
 * Tests the sticker set screen: the listed sets, two sort actions in the action bar, opening a set
 * in a StickersAlert, a per-set options menu (archive, share, copy link, remove), and handling of
 * later sticker deliveries. The fields activity and list are shared between the first test and the
 * helpers titles and options, so list must be assigned before either helper is called.
 */
package org.telegram.hulugram.feachures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.Cells.StickerSetCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickersAlert;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    /**
     * Assigned by the test before the helpers run. The helpers read these fields rather than
     * taking them as arguments.
     */
    private LaunchActivity activity;
    private RecyclerView list;

    /**
     * Waits 300 ms for the list to rebind, then reads each row's set title in adapter order.
     * findViewByPosition returns null for a row that is not laid out, so every row must be on
     * screen or this throws.
     */
    private List<String> titles() {
        AppRunner.settle(300);
        List<String> titles = new ArrayList<>();
        for (int a = 0; a < list.getAdapter().getItemCount(); a++) {
            titles.add(((StickerSetCell) list.getLayoutManager().findViewByPosition(a)).getStickersSet().set.title);
        }
        return titles;
    }

    /**
     * Taps the third TextView inside the row whose set title matches, which opens that set's
     * options. If no row matches, nothing happens.
     */
    private void options(String title) {
        for (StickerSetCell cell : AppRunner.find(list, StickerSetCell.class)) {
            if (cell.getStickersSet().set.title.equals(title)) {
                AppRunner.tap(AppRunner.find(cell, android.widget.TextView.class).get(2));
                return;
            }
        }
    }

    @Test
    public void stickerSetsListSortOpenAndShareCopyOrRemove() throws Exception {
        activity = AppRunner.start(false);
        AppRunner.tapText(activity, "Stickers");
        AppRunner.settle(1500);
        // Index 1 of the fragment stack is the fragment pushed on top of the launch fragment by
        // the Stickers tap.
        HuluStickerFragment fragment = (HuluStickerFragment) activity.getFragmentsStack().get(1);
        list = AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0);
        assertTrue(AppRunner.visibleTexts(activity).contains("4 stickers"));

        List<ActionBarMenuItem> sortItems = AppRunner.find(fragment.getActionBar(), ActionBarMenuItem.class);
        // Tapping the first sort item once gives reverse alphabetical order and tapping it again
        // gives alphabetical. The second item gives an order that is neither, so each tap is
        // checked separately.
        AppRunner.tap(sortItems.get(0));
        assertEquals(List.of("Space Cats", "Hot Cherry", "Doggos", "Animals"), titles());
        AppRunner.tap(sortItems.get(0));
        assertEquals(List.of("Animals", "Doggos", "Hot Cherry", "Space Cats"), titles());
        AppRunner.tap(sortItems.get(1));
        assertEquals(List.of("Animals", "Hot Cherry", "Doggos", "Space Cats"), titles());

        // Tapping the first row opens that set in a StickersAlert dialog, which is dismissed so
        // the options taps below reach the list.
        AppRunner.tap(list.getLayoutManager().findViewByPosition(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof StickersAlert);
        ShadowDialog.getLatestDialog().dismiss();

        options("Doggos");
        // The second visible text in the options opened for this set must be Archive.
        assertEquals(List.of("Archive"), AppRunner.visibleTexts(activity).subList(1, 2));
        ShadowDialog.getLatestDialog().dismiss();

        options("Animals");
        AppRunner.tapText(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser intent, and the actual share intent with the link text is
        // nested in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://t.me/addstickers/Animals", share.getStringExtra(Intent.EXTRA_TEXT));

        options("Animals");
        AppRunner.tapText(activity, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://t.me/addstickers/Animals", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        options("Hot Cherry");
        AppRunner.tapText(activity, "Remove");
        // Removal is checked against the set's short name, which has no space, not against its
        // displayed title.
        assertNull(MediaDataController.getInstance(UserConfig.selectedAccount).getStickerSetByName("HotCherry"));
    }

    @Test
    public void laterDeliveriesLoadOnlyTheSetsTheyName() throws Exception {
        activity = AppRunner.start(false);
        HuluStickerFragment fragment = new HuluStickerFragment();
        activity.presentFragment(fragment);
        AppRunner.settle(1500);
        // createContentView is called again after the fragment was presented, and the adapter is
        // read from the rebuilt view that this produces.
        fragment.createContentView(activity);
        AppRunner.settle(1500);
        RecyclerView.Adapter adapter = AppRunner.find(fragment.getFragmentView(), RecyclerListView.class).get(0).getAdapter();
        assertEquals(4, adapter.getItemCount());

        // Delivers a name-to-link map for a set not among the four loaded ones. The row count must
        // stay at 4, so unknown names add nothing. The map is copied into a HashMap so the
        // receiver gets a mutable map.
        fragment.didReceiveData(BaseApiController.didReceiveSticker, new HashMap<>(Map.of("Missing", "https://t.me/addstickers/Missing")));
        AppRunner.settle(500);
        assertEquals(4, adapter.getItemCount());
    }
}
