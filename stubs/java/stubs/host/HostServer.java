/*
 * Stand-in for the host messenger's own server and account data, which can't be had. It answers
 * the requests the feature code sends through ConnectionsManager (resolve a username, a bot's
 * inline results paged by offset, a sticker set by short name) and gives the host stand-ins the
 * signed-in account's user, contacts and installed sticker sets. Everything is computed per call
 * from stubs/resources/host-data.json.
 */
package stubs.host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class HostServer {

    public static class RpcException extends Exception {
        public final TLRPC.TL_error error;

        RpcException(int code, String text) {
            super(text);
            error = new TLRPC.TL_error();
            error.code = code;
            error.text = text;
        }
    }

    private static HostServer instance;
    private final JSONObject data;
    private final AtomicLong lastQueryId = new AtomicLong();

    public static synchronized HostServer getInstance() {
        if (instance == null) {
            instance = new HostServer();
        }
        return instance;
    }

    private HostServer() {
        try (InputStream in = HostServer.class.getResourceAsStream("/host-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("host-data.json is missing or unreadable", e);
        }
    }

    public TLObject answer(TLObject request) throws RpcException {
        if (request instanceof TLRPC.TL_contacts_resolveUsername) {
            JSONObject user = findUser("username", ((TLRPC.TL_contacts_resolveUsername) request).username);
            if (user == null) {
                throw new RpcException(400, "USERNAME_NOT_OCCUPIED");
            }
            TLRPC.TL_contacts_resolvedPeer peer = new TLRPC.TL_contacts_resolvedPeer();
            peer.users.add(toUser(user));
            return peer;
        } else if (request instanceof TLRPC.TL_messages_getInlineBotResults) {
            return inlineResults((TLRPC.TL_messages_getInlineBotResults) request);
        } else if (request instanceof TLRPC.TL_messages_getStickerSet) {
            TLRPC.InputStickerSet input = ((TLRPC.TL_messages_getStickerSet) request).stickerset;
            JSONArray sets = data.optJSONArray("stickerSets");
            for (int a = 0; a < sets.length(); a++) {
                JSONObject set = sets.optJSONObject(a);
                if (input instanceof TLRPC.TL_inputStickerSetID ? set.optLong("id") == input.id : set.optString("short_name").equalsIgnoreCase(input.short_name)) {
                    return toStickerSet(set);
                }
            }
            throw new RpcException(400, "STICKERSET_INVALID");
        }
        // Any request type other than these three fails here with METHOD_NOT_SUPPORTED, whereas
        // the real server answers many other methods.
        throw new RpcException(400, "METHOD_NOT_SUPPORTED");
    }

    private TLRPC.TL_messages_botResults inlineResults(TLRPC.TL_messages_getInlineBotResults req) throws RpcException {
        JSONObject bot = req.bot == null ? null : findUser("id", String.valueOf(req.bot.user_id));
        if (bot == null || !bot.has("results")) {
            throw new RpcException(400, "BOT_INVALID");
        }
        JSONArray all = bot.optJSONArray("results");
        int from;
        try {
            from = req.offset == null || req.offset.isEmpty() ? 0 : Integer.parseInt(req.offset);
        } catch (NumberFormatException e) {
            throw new RpcException(400, "OFFSET_INVALID");
        }
        int to = Math.min(all.length(), from + bot.optInt("pageSize"));
        TLRPC.TL_messages_botResults res = new TLRPC.TL_messages_botResults();
        res.query_id = lastQueryId.incrementAndGet();
        res.cache_time = bot.optInt("cacheTime");
        res.next_offset = to < all.length() ? String.valueOf(to) : "";
        for (int a = from; a < to; a++) {
            JSONObject json = all.optJSONObject(a);
            TLRPC.BotInlineResult result = new TLRPC.BotInlineResult();
            result.id = json.optString("id");
            result.type = json.optString("type");
            result.title = json.optString("title");
            result.description = json.optString("description");
            if (json.has("url")) {
                result.content = new TLRPC.WebDocument();
                result.content.url = json.optString("url");
            }
            result.send_message = new TLRPC.TL_botInlineMessageMediaAuto();
            res.results.add(result);
        }
        return res;
    }

    private JSONObject findUser(String key, String value) {
        for (String list : new String[]{"users", "bots"}) {
            JSONArray users = data.optJSONArray(list);
            for (int a = 0; a < users.length(); a++) {
                JSONObject user = users.optJSONObject(a);
                if (value != null && value.equalsIgnoreCase(user.optString(key))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static TLRPC.User toUser(JSONObject json) {
        TLRPC.User user = new TLRPC.User();
        user.id = json.optInt("id");
        user.first_name = json.optString("first_name", null);
        user.last_name = json.optString("last_name", null);
        user.username = json.optString("username", null);
        user.phone = json.optString("phone", null);
        user.bot = json.has("results");
        return user;
    }

    private static TLRPC.TL_messages_stickerSet toStickerSet(JSONObject json) {
        TLRPC.TL_messages_stickerSet result = new TLRPC.TL_messages_stickerSet();
        result.set = new TLRPC.StickerSet();
        result.set.id = json.optLong("id");
        result.set.access_hash = json.optLong("access_hash");
        result.set.title = json.optString("title");
        result.set.short_name = json.optString("short_name");
        result.set.official = json.optBoolean("official");
        result.set.count = json.optInt("count");
        // Each sticker document here gets only a made-up id, the set id times 1000 plus its index
        // (set 7 with count 3 gives 7000, 7001 and 7002), whereas the real server sends each
        // sticker's own document with its id, access hash and attributes.
        for (int a = 0; a < result.set.count; a++) {
            TLRPC.Document document = new TLRPC.TL_document();
            document.id = result.set.id * 1000 + a;
            result.documents.add(document);
        }
        return result;
    }

    public TLRPC.User getCurrentUser() {
        JSONObject user = findUser("id", String.valueOf(data.optInt("currentUser")));
        return user == null ? null : toUser(user);
    }

    public ArrayList<TLRPC.User> getContacts() {
        ArrayList<TLRPC.User> result = new ArrayList<>();
        JSONArray users = data.optJSONArray("users");
        for (int a = 0; a < users.length(); a++) {
            result.add(toUser(users.optJSONObject(a)));
        }
        return result;
    }

    public ArrayList<TLRPC.TL_messages_stickerSet> getInstalledStickerSets() {
        ArrayList<TLRPC.TL_messages_stickerSet> result = new ArrayList<>();
        JSONArray sets = data.optJSONArray("stickerSets");
        for (int a = 0; a < sets.length(); a++) {
            if (sets.optJSONObject(a).optBoolean("installed")) {
                result.add(toStickerSet(sets.optJSONObject(a)));
            }
        }
        return result;
    }

    /** Contact changes the host has recorded on this device: objects with id, type and date. */
    public JSONArray getContactChanges() {
        return data.optJSONArray("contactChanges");
    }
}
