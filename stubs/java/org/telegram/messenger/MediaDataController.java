/*
 * Host stand-in: the host app's sticker-set cache for one account. It starts with the sets the
 * account has installed, from the host stand-in's data.
 */
package org.telegram.messenger;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

import stubs.host.HostServer;

public class MediaDataController {

    private final ConcurrentHashMap<String, TLRPC.TL_messages_stickerSet> stickerSetsByName = new ConcurrentHashMap<>();

    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized MediaDataController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MediaDataController();
        }
        return Instance[num];
    }

    private MediaDataController() {
        for (TLRPC.TL_messages_stickerSet set : HostServer.getInstance().getInstalledStickerSets()) {
            putSetToCache(set);
        }
    }

    public TLRPC.TL_messages_stickerSet getStickerSetByName(String name) {
        return name == null ? null : stickerSetsByName.get(name.toLowerCase());
    }

    public void putSetToCache(TLRPC.TL_messages_stickerSet set) {
        if (set != null && set.set != null && set.set.short_name != null) {
            stickerSetsByName.put(set.set.short_name.toLowerCase(), set);
        }
    }

    /**
     * hide 0 removes the set, 1 archives it and 2 brings it back from the archive.
     */
    public void removeStickersSet(Context context, TLRPC.StickerSet stickerSet, int hide, BaseFragment baseFragment, boolean showSettings) {
        // Only the local cache changes; the host app also sends the change to the server.
        if (hide == 0) {
            stickerSetsByName.remove(stickerSet.short_name.toLowerCase());
        } else {
            stickerSet.archived = hide == 1;
        }
    }
}
