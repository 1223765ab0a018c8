/*
 * Keeps contact changes in one SQLite table of user id, change type and date, opened through
 * SQLiteOpenHelper, which creates the table the first time the database is opened. Callers can
 * read every row newest first, remove all rows of one user, or empty the table; nothing here adds
 * rows.
 */
package org.telegram.SQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database of contact changes: one row per change, holding the user id, the change type and
 * its date.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Values stored in the type column and read back into LocalUser.type.
     */
    public static final int phoneChange = 1;
    public static final int photoChange = 2;
    public static final int usernameChange = 3;

    private static final String DATABASE_NAME = "contact_changes.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when this one is higher.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CONTACT_CHANGE = "contact_change";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or uniqueness rule, so one user may have several rows, even of the
        // same type, and each is returned by getContactChange.
        db.execSQL("CREATE TABLE " + TABLE_CONTACT_CHANGE + " (uid INTEGER, type INTEGER, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Newest change first.
     */
    public List<LocalUser> getContactChange() {
        List<LocalUser> users = new ArrayList<>();
        // The column order here fixes the cursor indexes read below: 0 is uid, 1 is date, 2 is
        // type. The try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CONTACT_CHANGE, new String[]{"uid", "date", "type"}, null, null, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                LocalUser user = new LocalUser();
                user.id = cursor.getInt(0);
                user.date = cursor.getLong(1);
                user.type = cursor.getInt(2);
                users.add(user);
            }
        }
        return users;
    }

    public void deleteContactChange(int id) {
        // Removes every row of that user, whatever its type.
        getWritableDatabase().delete(TABLE_CONTACT_CHANGE, "uid = ?", new String[]{String.valueOf(id)});
    }

    public void clearContactChange() {
        getWritableDatabase().delete(TABLE_CONTACT_CHANGE, null, null);
    }

    /**
     * One stored change: whose it was, when, and its type (phoneChange, photoChange or usernameChange).
     */
    public static class LocalUser {
        public int id;
        public long date;
        public int type;
    }
}
