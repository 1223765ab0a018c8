/*
 * A vertical list that fills itself with inline results from the bot whose username is in gameBot.
 * Creating the adapter starts the first query with an empty offset. If that bot user is not yet
 * known locally, searchBotUser resolves the username, stores the returned users and chats, then
 * reruns searchGames. Responses are handled on the UI thread, where results the cell can show
 * replace or extend searchResultBotContext and the adapter is told what changed.
 * searchForContextBotForNextOffset fetches further pages with the server's next offset, and
 * contextQueryReqid marks a request in flight.
 */
package org.telegram.plus.discovers;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.GamesFragment;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.ContextLinkCell;
import org.telegram.ui.Components.RecyclerListView;

public class GameListCell extends RecyclerListView implements NotificationCenter.NotificationCenterDelegate {

    private GameListAdapter adapter;

    /**
     * Backs the adapter: the first page replaces the whole list, and later pages (non-empty
     * offset) are appended.
     */
    private ArrayList<TLRPC.BotInlineResult> searchResultBotContext = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private String lastSearchImageString;
    /**
     * Only ever set to true, so username resolution is attempted at most once per instance.
     */
    private boolean searchingUser;
    /**
     * Id of the pending inline query, 0 when none; the response handler resets it to 0.
     */
    private int contextQueryReqid;
    /**
     * Null until a response arrives; an empty string means no further pages.
     */
    private String nextQueryOffset;
    /**
     * Set on every searchGames call; a call that finds it already set cancels the pending request
     * first.
     */
    private boolean searching;
    private String gameBot = "gamee";
    private final static int DOCUMENT_ATTACH_TYPE_GIF = 2;

    public GameListCell(Context context) {
        super(context);

        // Animations are turned off here and in the layout manager, so pages appear at once when
        // inserted or reloaded.
        setItemAnimator(null);
        setLayoutAnimation(null);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        setPadding(0, 0, 0, 0);
        setClipToPadding(false);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        adapter = new GameListAdapter(context);
        setAdapter(adapter);
    }


    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        invalidateViews();
    }

    /**
     * Every notification is ignored.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {

    }

    private class GameListAdapter extends SelectionAdapter {

        private Context mContext;

        private GameListAdapter(Context context) {
            mContext = context;
            // Runs during construction with an empty offset; allowBot true lets an unknown bot
            // trigger username resolution.
            searchGames(true, gameBot, "", true);
        }

        @Override
        public boolean isEnabled(ViewHolder holder) {
            // No row is selectable.
            return false;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new ContextLinkCell(mContext));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions index straight into searchResultBotContext, so the list must be updated
            // before the adapter is notified.
            TLRPC.BotInlineResult result = searchResultBotContext.get(position);
            ((ContextLinkCell) holder.itemView).setLink(result, false, true, false);
        }

        @Override
        public int getItemCount() {
            return searchResultBotContext != null ? searchResultBotContext.size() : 0;
        }


    }

    private void searchBotUser() {
        if (searchingUser) {
            return;
        }
        searchingUser = true;
        TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
        req.username = gameBot;
        // Only a non-null response is handled; on error nothing is retried, because searchingUser
        // stays true.
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (response, error) -> {
            if (response != null) {
                AndroidUtilities.runOnUIThread(() -> {
                    TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
                    // Storing users and chats in memory and storage lets getUserOrChat find the
                    // bot on the rerun.
                    MessagesController.getInstance(UserConfig.selectedAccount).putUsers(res.users, false);
                    MessagesController.getInstance(UserConfig.selectedAccount).putChats(res.chats, false);
                    MessagesStorage.getInstance(UserConfig.selectedAccount).putUsersAndChats(res.users, res.chats, true, true);
                    String usp = lastSearchImageString;
                    lastSearchImageString = null;
                    // allowBot false stops a still-unknown bot from looping back here; animated
                    // false allows the results to be cached.
                    searchGames(false, usp, "", false);
                });
            }
        });
    }

    private void searchGames(boolean animated, String usp, String offset, boolean allowBot) {
        Log.i(GamesFragment.class.getSimpleName(), "searchGames called");
        // A new search supersedes any pending one, whose request is cancelled.
        if (searching) {
            searching = false;
            if (contextQueryReqid != 0) {
                ConnectionsManager.getInstance(UserConfig.selectedAccount).cancelRequest(contextQueryReqid, true);
                contextQueryReqid = 0;
            }
        }
        lastSearchImageString = "bas";
        searching = true;
        // Looks the bot up by username in the local cache; anything but a User ends the call.
        TLObject object = MessagesController.getInstance(UserConfig.selectedAccount).getUserOrChat(gameBot);
        if (!(object instanceof TLRPC.User)) {
            Log.i(GamesFragment.class.getSimpleName(), "f (!(object instanceof TLRPC.User))");
            if (allowBot) {
                searchBotUser();
            }
            return;
        }
        TLRPC.User user = (TLRPC.User) object;
        Log.i(GamesFragment.class.getSimpleName(), "user first name " +user.first_name);
        // For user id 42 and offset "" the key is "42_bas__42_42_".
        final String key = user.id + "_bas_" + offset + "_" + user.id + "_" + user.id + "_";
        final MessagesStorage messagesStorage = MessagesStorage.getInstance(UserConfig.selectedAccount);
        RequestDelegate requestDelegate = (response, error) -> {
            AndroidUtilities.runOnUIThread(() -> {
                Log.i(GamesFragment.class.getSimpleName(), "ufist repsone" + user.first_name);
                boolean added = false;
                // Clearing the id lets searchForContextBotForNextOffset request the next page.
                contextQueryReqid = 0;
                // Any other response, including null on error, leaves the list unchanged.
                if (response instanceof TLRPC.TL_messages_botResults) {
                    Log.i(GamesFragment.class.getSimpleName(), "ufist repsonebot resut");
                    final TLRPC.messages_BotResults res = (TLRPC.messages_BotResults) response;
                    // Results are cached only on the non-animated rerun after resolution, and only
                    // when the server gives a nonzero cache_time.
                    if (!animated && res.cache_time != 0) {
                        messagesStorage.saveBotCache(key, res);
                    }
                    nextQueryOffset = res.next_offset;
                    // drop results that carry nothing the cell can show
                    for (int b = 0; b < res.results.size(); b++) {
                        TLRPC.BotInlineResult result = res.results.get(b);
                        // A result is removed only when all five tests hold: no TL_document, no
                        // TL_photo, type not "game", no content, and an auto-media send message.
                        if (!(result.document instanceof TLRPC.TL_document) && !(result.photo instanceof TLRPC.TL_photo) && !"game".equals(result.type) && result.content == null && result.send_message instanceof TLRPC.TL_botInlineMessageMediaAuto) {
                            // Stepping b back keeps the element that shifted into slot b from
                            // being skipped.
                            res.results.remove(b);
                            b--;
                        }
                        // Each result carries the query_id of the response it came from.
                        result.query_id = res.query_id;
                    }


                    if (searchResultBotContext != null && offset.length() != 0) {
                        searchResultBotContext.addAll(res.results);
                        added = true;
                        // An empty follow-up page sets the offset to "", which stops further
                        // paging.
                        if (res.results.isEmpty()) {
                            nextQueryOffset = "";
                        }
                    } else {
                        searchResultBotContext = res.results;
                    }
                    if (added) {
                        // With 10 rows and 5 appended, size is 15: row 9 is refreshed and 5 rows
                        // are inserted from position 10.
                        adapter.notifyItemChanged(searchResultBotContext.size() - res.results.size() - 1);
                        adapter.notifyItemRangeInserted(searchResultBotContext.size() - res.results.size(), res.results.size());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        };
        TLRPC.TL_messages_getInlineBotResults req = new TLRPC.TL_messages_getInlineBotResults();
        req.query = "";
        req.bot = MessagesController.getInstance(UserConfig.selectedAccount).getInputUser(user);
        req.offset = offset;
        // A nonzero client id makes the query peer the account's own user; otherwise an empty peer
        // is sent.
        int lower_id = (int) UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        if (lower_id != 0) {
            req.peer = MessagesController.getInstance(UserConfig.selectedAccount).getInputPeer(lower_id);
        } else {
            req.peer = new TLRPC.TL_inputPeerEmpty();
        }
        contextQueryReqid = ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, requestDelegate, ConnectionsManager.RequestFlagFailOnServerErrors);

    }

    public void searchForContextBotForNextOffset() {
        // No paging while a request is pending, before the first response (null offset), or after
        // the last page (empty offset).
        if (contextQueryReqid != 0 || nextQueryOffset == null || nextQueryOffset.length() == 0) {
            return;
        }
        searchGames(true, gameBot, nextQueryOffset, true);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    protected void presentFragment(BaseFragment baseFragment) {

    }
}
