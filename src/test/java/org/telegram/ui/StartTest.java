/*
 * Checks the start menu's rows and the mobile top-up tiles, and holds static helpers that other
 * tests import: top for the current fragment, contactChangesRow for the drawer cell of that entry,
 * and badgeColor to sample its drawn badge. NATIVE graphics mode is needed so that drawing into a
 * Bitmap produces real pixels.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.DrawerCounterCell;
import org.telegram.cafe.CategoryFragment;
import org.telegram.hulu.mobileTopUp.MobileCreditAlert;
import org.telegram.hulugram.feachures.HuluStickerFragment;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

import java.util.Arrays;
import java.util.List;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Colour in the middle of the left end of the count badge, beside its digits. */
    public static int badgeColor(DrawerCounterCell cell) {
        // The cell must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        // The sample point is fixed at 37 px in from the right edge and 24 px down, so a change to
        // the cell's size or badge layout moves what this reads.
        return bitmap.getPixel(cell.getWidth() - 37, 24);
    }

    public static DrawerCounterCell contactChangesRow(LaunchActivity activity) {
        // Takes the fifth DrawerCounterCell under the decor view, so this depends on the order and
        // count of drawer rows.
        return AppRunner.find(activity.getWindow().getDecorView(), DrawerCounterCell.class).get(4);
    }

    public static BaseFragment top(LaunchActivity activity) {
        List<BaseFragment> stack = activity.getFragmentsStack();
        // The last fragment in the stack is the one on top. An empty stack would throw
        // IndexOutOfBoundsException.
        return stack.get(stack.size() - 1);
    }

    @Test
    public void menuShowsEntryRowsWithContactChangeCount() throws Exception {
        LaunchActivity activity = AppRunner.start(true);
        // All ten menu rows are expected, in exactly this order.
        assertEquals(Arrays.asList("Messenger", "Discover", "Store", "Games", "Stickers", "Contact changes", "Mobile top-up", "Category", "Game list", "Category tabs"), AppRunner.visibleTexts(activity));
        // At startup the contact changes badge is drawn in the count paint colour.
        // ContactChangeTest relies on this to detect the change after clearing entries.
        assertEquals(Theme.dialogs_countPaint.getColor(), badgeColor(contactChangesRow(activity)));
    }

    @Test
    public void mobileTopUpTilesReachTheHostAndClose() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        AppRunner.tapText(activity, "Mobile top-up");
        AppRunner.settle(1000);
        MobileCreditAlert alert = (MobileCreditAlert) ShadowDialog.getLatestDialog();
        // The first seven visible texts are expected to be the tile labels of the top-up alert, in
        // order.
        List<String> tiles = AppRunner.visibleTexts(activity).subList(0, 7);
        assertEquals(Arrays.asList("Apps", "Games", "Scan", "Theme", "Stickers", "Proxy", "Messenger"), tiles);

        AppRunner.tapText(activity, "Apps");
        // Tapping a tile must dismiss the alert and push the matching fragment.
        assertFalse(alert.isShowing());
        assertTrue(top(activity) instanceof CategoryFragment);

        activity.onBackPressed();
        AppRunner.tapText(activity, "Mobile top-up");
        AppRunner.settle(1000);
        AppRunner.tapText(activity, "Stickers");
        assertTrue(top(activity) instanceof HuluStickerFragment);
    }
}
