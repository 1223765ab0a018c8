/*
 * Walks the contact changes screen in one test: the listed entries, filtering by change type from
 * the filter icon, opening a profile, deleting one entry by long press, and delete-all (first
 * cancelled, then confirmed). The stored rows are checked through DatabaseHandler as well as on
 * screen. It ends by checking that, after going back, the drawer badge colour no longer equals the
 * count paint colour, using the StartTest helpers. NATIVE graphics mode lets badgeColor read real
 * drawn pixels.
 */
package org.telegram.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.telegram.ui.StartTest.badgeColor;
import static org.telegram.ui.StartTest.contactChangesRow;
import static org.telegram.ui.StartTest.top;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import java.util.List;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactChangeTest {

    @Test
    public void changesListKnownUsersFilterByTypeOpenProfileAndDeleteOneOrAll() throws Exception {
        LaunchActivity activity = AppRunner.start(true);
        AppRunner.tapText(activity, "Contact changes");
        AppRunner.settle(500);
        // The visible texts are the screen title followed by a name and a username for each of the
        // two listed entries.
        assertEquals(List.of("Contact changes", "Lena Fischer", "@lenaf", "Sara Lee", "@saralee"), AppRunner.visibleTexts(activity));

        AppRunner.tapImage(activity, R.drawable.ic_ab_filter);
        // Choosing a filter type replaces the title text with that type's name, and only matching
        // entries stay listed.
        AppRunner.tapText(activity, "Photo Change");
        AppRunner.settle(300);
        assertEquals(List.of("Photo Change", "Lena Fischer", "@lenaf"), AppRunner.visibleTexts(activity));
        AppRunner.tapImage(activity, R.drawable.ic_ab_filter);
        AppRunner.tapText(activity, "All Change");
        AppRunner.settle(300);
        assertEquals(List.of("All Change", "Lena Fischer", "@lenaf", "Sara Lee", "@saralee"), AppRunner.visibleTexts(activity));

        AppRunner.tapText(activity, "Sara Lee");
        assertTrue(top(activity) instanceof ProfileActivity);
        assertTrue(AppRunner.visibleTexts(activity).contains("Sara Lee"));
        activity.onBackPressed();

        // The second UserCell is long-pressed, and OK confirms its deletion.
        AppRunner.longPress(AppRunner.find(activity.getWindow().getDecorView(), UserCell.class).get(1));
        AppRunner.tapText(activity, "OK");
        AppRunner.settle(300);
        assertFalse(AppRunner.visibleTexts(activity).contains("Sara Lee"));
        // Stored rows are read directly, so this checks the database and not just the screen. Two
        // are expected after this delete.
        assertEquals(2, new DatabaseHandler(activity).getContactChange().size());

        // The first menu item in the top fragment's action bar is the delete-all action. Cancel
        // must leave the entries untouched, and OK must clear both the screen and the store.
        ActionBarMenuItem delete = AppRunner.find(top(activity).getActionBar(), ActionBarMenuItem.class).get(0);
        AppRunner.tap(delete);
        AppRunner.tapText(activity, "Cancel");
        AppRunner.settle(300);
        assertTrue(AppRunner.visibleTexts(activity).contains("Lena Fischer"));

        AppRunner.tap(delete);
        AppRunner.tapText(activity, "OK");
        AppRunner.settle(300);
        assertFalse(AppRunner.visibleTexts(activity).contains("Lena Fischer"));
        assertTrue(new DatabaseHandler(activity).getContactChange().isEmpty());

        activity.onBackPressed();
        AppRunner.settle(300);
        // At startup StartTest expects this badge to match the count paint colour, so a mismatch
        // here shows the badge state changed after the changes were cleared.
        assertNotEquals(Theme.dialogs_countPaint.getColor(), badgeColor(contactChangesRow(activity)));
    }
}
