/*
 * Host stand-in: the host app's string lookup; strings come from the app's resources.
 */
package org.telegram.messenger;

public class LocaleController {

    public static boolean isRTL = false;

    public static String getString(String key, int res) {
        // The key is ignored; the host app looks it up in its language pack first.
        return ApplicationLoader.applicationContext.getString(res);
    }
}
