/*
 * Host stand-in: the host app's People Nearby screen. Finding people nearby needs the host's
 * server, so the stand-in shows only which screen this is.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class PeopleNearbyActivity extends HostScreen {

    @Override
    public View createView(Context context) {
        return createScreen(context, LocaleController.getString("PeopleNearby", R.string.PeopleNearby), "Looking for people nearby");
    }
}
