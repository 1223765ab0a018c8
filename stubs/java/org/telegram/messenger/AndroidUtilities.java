/*
 * Host stand-in: the host app's view helpers (dp conversion, fonts from assets, main-thread posts).
 */
package org.telegram.messenger;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Converts dp to pixels with a density read once at class load, caches fonts by asset path and
 * posts work to the main thread.
 */
public class AndroidUtilities {

    public static float density = 1;
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    static {
        if (ApplicationLoader.applicationContext != null) {
            density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
        }
    }

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    FileLog.e(e);
                    return null;
                }
            }
            return typeface;
        }
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Always false in this stub, unlike the host app, which checks the device.
     */
    public static boolean isTablet() {
        return false;
    }
}
