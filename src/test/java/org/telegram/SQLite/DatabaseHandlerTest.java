/*
 * Tests DatabaseHandler's contact_change reads and deletes under Robolectric. Rows are written
 * straight into the table with insert, then read through getContactChange. They are removed per
 * user with deleteContactChange and wiped with clearContactChange.
 */
package org.telegram.SQLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * Keeps the order getContactChange returns, so comparing these lists also checks ordering.
     */
    private static List<Integer> ids(DatabaseHandler db) {
        List<Integer> ids = new ArrayList<>();
        for (DatabaseHandler.LocalUser user : db.getContactChange()) {
            ids.add(user.id);
        }
        return ids;
    }

    @Test
    public void changesComeNewestFirstAndDeleteRemovesOnlyThatUser() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Each row is uid, change type, date; the dates 100, 300, 200 differ from insertion order.
        int[][] rows = {{101, DatabaseHandler.phoneChange, 100}, {102, DatabaseHandler.photoChange, 300}, {101, DatabaseHandler.usernameChange, 200}};
        for (int[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("uid", row[0]);
            values.put("type", row[1]);
            values.put("date", row[2]);
            db.getWritableDatabase().insert("contact_change", null, values);
        }
        // Sorting by date descending gives 102 (300), 101 (200), 101 (100), which is the expected
        // list; insertion order would give 101, 102, 101.
        assertEquals(List.of(102, 101, 101), ids(db));
        assertEquals(300, db.getContactChange().get(0).date);

        // Both rows of user 101 are removed, whatever their change type.
        db.deleteContactChange(101);
        assertEquals(List.of(102), ids(db));
        db.clearContactChange();
        // An empty table yields an empty list, not null, since isEmpty is called on it directly.
        assertTrue(db.getContactChange().isEmpty());
    }
}
