/*
 * Stand-in for ExoPlayer's logger (outside code not served here): forwards to android.util.Log.
 */
package com.google.android.exoplayer2.util;

public final class Log {

    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
