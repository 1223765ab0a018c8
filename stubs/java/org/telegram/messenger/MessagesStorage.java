/*
 * Host stand-in: the host app's local storage for one account, kept in memory.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class MessagesStorage {

    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, TLObject> botCache = new ConcurrentHashMap<>();

    private static final MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized MessagesStorage getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesStorage();
        }
        return Instance[num];
    }

    /**
     * Keeps users in memory and ignores chats and both flags, unlike the host app, which writes
     * users and chats to its database.
     */
    public void putUsersAndChats(ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        for (TLRPC.User user : users) {
            this.users.put(user.id, user);
        }
    }

    public void saveBotCache(String key, TLObject result) {
        botCache.put(key, result);
    }
}
