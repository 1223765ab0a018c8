/*
 * Host stand-in: the host protocol's object types that the feature code names, with the fields it
 * reads and writes.
 */
package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Classes here hold fields only, with no code to read them from or write them to a byte stream,
 * unlike the host's protocol classes, each of which serializes itself.
 */
public class TLRPC {

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class User extends TLObject {
        public int id;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
        public boolean bot;
    }

    public static class Chat extends TLObject {
    }

    public static class InputUser extends TLObject {
        public int user_id;
    }

    public static class TL_inputUser extends InputUser {
    }

    public static class InputPeer extends TLObject {
        public int user_id;
    }

    public static class TL_inputPeerUser extends InputPeer {
    }

    public static class TL_inputPeerEmpty extends InputPeer {
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    /**
     * The host's reply also carries the peer that the username resolved to; this stub keeps only
     * the user and chat lists, so callers find the resolved user in users.
     */
    public static class TL_contacts_resolvedPeer extends TLObject {
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    public static class TL_messages_getInlineBotResults extends TLObject {
        public InputUser bot;
        public InputPeer peer;
        public String query;
        public String offset;
    }

    public static class messages_BotResults extends TLObject {
        public long query_id;
        public String next_offset;
        public int cache_time;
        public ArrayList<BotInlineResult> results = new ArrayList<>();
    }

    public static class TL_messages_botResults extends messages_BotResults {
    }

    public static class BotInlineResult extends TLObject {
        public String id;
        public String type;
        public String title;
        public String description;
        public Document document;
        public Photo photo;
        public WebDocument content;
        public BotInlineMessage send_message;
        public long query_id;
    }

    public static class Document extends TLObject {
        public long id;
    }

    public static class TL_document extends Document {
    }

    public static class Photo extends TLObject {
    }

    public static class TL_photo extends Photo {
    }

    public static class WebDocument extends TLObject {
        public String url;
    }

    public static class BotInlineMessage extends TLObject {
    }

    public static class TL_botInlineMessageMediaAuto extends BotInlineMessage {
    }

    public static class StickerSet extends TLObject {
        public long id;
        public long access_hash;
        public String title;
        public String short_name;
        public int count;
        public boolean official;
        public boolean archived;
    }

    public static class TL_messages_stickerSet extends TLObject {
        public StickerSet set;
        public ArrayList<Document> documents = new ArrayList<>();
    }

    public static class InputStickerSet extends TLObject {
        public long id;
        public long access_hash;
        public String short_name;
    }

    public static class TL_inputStickerSetID extends InputStickerSet {
    }

    public static class TL_inputStickerSetShortName extends InputStickerSet {
    }

    public static class TL_messages_getStickerSet extends TLObject {
        public InputStickerSet stickerset;
    }

    public static class Dialog extends TLObject {
        public boolean add;
        public boolean isFolder;
    }
}
