/*
 * Host stand-in: the host app's account settings. The signed-in user comes from the host stand-in's
 * data (stubs/resources/host-data.json).
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import stubs.host.HostServer;

public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 3;
    public static int selectedAccount;

    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    public static synchronized UserConfig getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new UserConfig();
        }
        return Instance[num];
    }

    /**
     * Every account gets one user, unlike the app.
     */
    public TLRPC.User getCurrentUser() {
        return HostServer.getInstance().getCurrentUser();
    }

    public int getClientUserId() {
        TLRPC.User user = getCurrentUser();
        return user != null ? user.id : 0;
    }
}
