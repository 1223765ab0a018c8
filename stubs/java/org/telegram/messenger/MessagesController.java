/*
 * Host stand-in: the host app's cache of users and chats for one account. It starts with the
 * account's contacts from the host stand-in's data; resolved users are added with putUsers.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.bazzar.models.App;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import stubs.host.HostServer;

public class MessagesController {

    /** Sponsored apps; the host's ad loader fills it, and nothing here does. */
    public ArrayList<App> gameAdds = new ArrayList<>();
    public String linkPrefix = "t.me";

    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, TLObject> objectsByUsernames = new ConcurrentHashMap<>();

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized MessagesController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesController();
        }
        return Instance[num];
    }

    private MessagesController() {
        putUsers(HostServer.getInstance().getContacts(), false);
    }

    public TLRPC.User getUser(Integer id) {
        return users.get(id);
    }

    public TLObject getUserOrChat(String username) {
        if (username == null) {
            return null;
        }
        return objectsByUsernames.get(username.toLowerCase());
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        for (TLRPC.User user : list) {
            users.put(user.id, user);
            if (user.username != null) {
                objectsByUsernames.put(user.username.toLowerCase(), user);
            }
        }
    }

    /**
     * Chats are dropped here; the host app caches them like users.
     */
    public void putChats(ArrayList<TLRPC.Chat> chats, boolean fromCache) {
    }

    public TLRPC.InputUser getInputUser(TLRPC.User user) {
        // No access hash is set, unlike the host app.
        TLRPC.InputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = user.id;
        return inputUser;
    }

    public TLRPC.InputPeer getInputPeer(int id) {
        TLRPC.InputPeer inputPeer = new TLRPC.TL_inputPeerUser();
        inputPeer.user_id = id;
        return inputPeer;
    }
}
