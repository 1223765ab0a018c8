/*
 * Host stand-in: the host app's intro screen that explains what a feature needs before it opens.
 * It shows which intro it is: type 1 asks for the location permission, type 4 for turning
 * location services on.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;

public class ActionIntroActivity extends HostScreen {

    public static final int ACTION_TYPE_NEARBY_LOCATION_ACCESS = 1;
    public static final int ACTION_TYPE_NEARBY_LOCATION_ENABLED = 4;

    private final int currentType;
    private final boolean fromDate;

    public ActionIntroActivity(int type) {
        this(type, false);
    }

    public ActionIntroActivity(int type, boolean date) {
        currentType = type;
        fromDate = date;
    }

    public int getCurrentType() {
        return currentType;
    }

    @Override
    public View createView(Context context) {
        String text = currentType == ACTION_TYPE_NEARBY_LOCATION_ACCESS ? "Allow access to your location" : "Turn on location services";
        return createScreen(context, fromDate ? "Date" : "People Nearby", text);
    }
}
