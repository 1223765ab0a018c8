/*
 * Host stand-in: the host app's logger, writing to logcat.
 */
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    private static final String TAG = "tmessages";

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
