/*
 * A RecyclerListView that implements the notification delegate. Its constructor only calls the
 * superclass, and it ignores every notification it receives.
 */
package org.telegram.plus.discovers;

import android.content.Context;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Components.RecyclerListView;

public class ThemeListCell extends RecyclerListView implements NotificationCenter.NotificationCenterDelegate {

    public ThemeListCell(Context context) {
        super(context);

    }


    @Override
    public void didReceivedNotification(int id, int account, Object... args) {

    }
}
