/*
 * Host stand-in: the host app's in-process event bus, one per account; posts reach the observers
 * registered for that id at once, on the caller's thread.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

public class NotificationCenter {

    public static final int didAppItempressed = 1;

    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final int currentAccount;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public static synchronized NotificationCenter getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new NotificationCenter(num);
        }
        return Instance[num];
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, objects = new ArrayList<>());
        }
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }

    /**
     * Delivers to each observer at once on the caller's thread, without the host app's main-thread
     * check or its postponing of posts while animations run.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            return;
        }
        for (NotificationCenterDelegate delegate : new ArrayList<>(objects)) {
            delegate.didReceivedNotification(id, currentAccount, args);
        }
    }
}
