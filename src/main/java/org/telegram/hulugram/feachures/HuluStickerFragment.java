/*
 * Shows a scrollable list of sticker sets whose links arrive through a BaseApiController callback.
 * createView builds the list and sort menu and then starts the request, and didReceiveData passes
 * each received link to loadStickerSet. loadStickerSet takes the link's last path segment as a set
 * short name and looks it up in the account's sticker cache, or else fetches it from the server.
 * Either way the set is appended to one shared list that the adapter, the sort actions and the
 * click handlers all read. createView has to run before any delivery, because loading touches the
 * adapter and the menu items it creates.
 */
package org.telegram.hulugram.feachures;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.plus.BaseApiController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.StickerSetCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickersAlert;

/**
 * A page for displaying stickers.
 */

public class HuluStickerFragment extends BaseFragment implements BaseApiController.ApiCallBack{

    private RecyclerListView gridView;
    private StickerAdapter listAdapter;
    private RadialProgressView radialProgressView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the adapter, indexed by row position; createView replaces it with a new
     * list, and sets are only ever appended to it or reordered in place.
     */
    private ArrayList<TLRPC.TL_messages_stickerSet> stickerSet = new ArrayList<>();
    int stickerCount;

    /**
     * Both sort items are created hidden and are shown once the first set has been added, so
     * sorting is never offered on an empty list.
     */
    private ActionBarMenuItem sortItem;
    private ActionBarMenuItem sortItem2;

    /**
     * Maps each delivered key to a link whose last path segment names a sticker set;
     * didReceiveData replaces the whole map on each delivery.
     */
    Map<String, String> stickerLinks = new HashMap<>();
    ArrayList<String> stickerNames = new ArrayList<>();

    /**
     * Each flag records the direction of the last sort on its key: true after a descending sort,
     * false after an ascending one or before any sort.
     */
    private boolean nameSwap;
    private boolean countSwap;

    /**
     * swap by count
     */
    private void swapCount() {
        // Each call flips direction, and the first call sorts descending; counts 5, 12, 3 become
        // 12, 5, 3, and the next call gives 3, 5, 12.
        if (countSwap) {
            Collections.sort(stickerSet, (o1, o2) -> Integer.compare(o1.set.count, o2.set.count));
            countSwap = false;
        } else {
            Collections.sort(stickerSet, (o1, o2) -> Integer.compare(o2.set.count, o1.set.count));
            countSwap = true;
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Only reached from menu clicks, and those menu items exist only after createView has
        // assigned gridView.
        gridView.smoothScrollToPosition(0);
    }

    /**
     * name swap
     */
    private void swapName() {
        if (nameSwap) {
            // String.compareTo orders by character code, so uppercase titles sort before lowercase
            // ones; "Zoo" comes before "apple" in ascending order.
            Collections.sort(stickerSet, (o1, o2) -> o1.set.title.compareTo(o2.set.title));
            nameSwap = false;
        } else {
            Collections.sort(stickerSet, (o1, o2) -> o2.set.title.compareTo(o1.set.title));
            nameSwap = true;
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        gridView.smoothScrollToPosition(0);
    }

    // this returns the view to display. this is the base method
    @Override
    public View createView(Context context) {
        stickerCount = 0;
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);

        actionBar.setTitle(LocaleController.getString("AccDescrStickers", R.string.AccDescrStickers));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button; 1 and 2 match the ids given to the two sort items added
                // below.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    if (stickerSet != null) {
                        swapName();
                    }
                } else if (id == 2) {
                    if (stickerSet != null) {
                        swapCount();
                    }
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        sortItem = menu.addItem(1, R.drawable.contacts_sort_name);
        sortItem2 = menu.addItem(2, R.drawable.contacts_sort_time);
        sortItem.setVisibility(View.GONE);
        sortItem2.setVisibility(View.GONE);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        /*----------------------------------------------------------
        / adding the recyleview object
         */
        gridView = new RecyclerListView(context);
        gridView.setClipToPadding(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(true);
        gridView.setClipToPadding(false);
        gridView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        frameLayout.addView(gridView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        radialProgressView = new RadialProgressView(context);
        frameLayout.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // The progress view shows while the adapter reports zero rows, so it keeps showing if no
        // set ever loads.
        gridView.setEmptyView(radialProgressView);

        // assigning the list to populate the list,
        stickerSet = new ArrayList<>();
        // instantiating the adapter
        listAdapter = new StickerAdapter(context);
        gridView.setAdapter(listAdapter);


        // Rows map one-to-one onto stickerSet, so the position indexes the list directly.
        gridView.setOnItemClickListener((view, position) -> {
            TLRPC.TL_messages_stickerSet set = stickerSet.get(position);
            // A set with no documents opens nothing.
            if (set.documents == null || set.documents.isEmpty()) {
                return;
            }

            TLRPC.InputStickerSet inputStickerSet;
            // The numeric id is used when it is nonzero, and otherwise the short name; the access
            // hash is copied in both cases.
            if (set.set.id != 0) {
                inputStickerSet = new TLRPC.TL_inputStickerSetID();
                inputStickerSet.id = set.set.id;
            } else {
                inputStickerSet = new TLRPC.TL_inputStickerSetShortName();
                inputStickerSet.short_name = set.set.short_name;
            }
            inputStickerSet.access_hash = set.set.access_hash;
            showDialog(new StickersAlert(getParentActivity(), this, inputStickerSet, set, null));
        });
        // Started only after the adapter is attached, because results come back through
        // didReceiveData and loadStickerSet then uses listAdapter and the sort items.
        BaseApiController.getInstance().getStickerFromFirebase(this);
        return fragmentView;
    }

    /**
     * loading the template from url and show it in the telegram installed stickerlist view if exist,
     * @param stickerTemplateUrl
     */
    private void loadStickerSet(String stickerTemplateUrl){
        // A link whose path ends in /addstickers/Animals gives the short name Animals.
        String stickerName = Uri.parse(stickerTemplateUrl).getLastPathSegment();

        // On a cache hit the set is appended at once, without a network round trip.
        TLRPC.TL_messages_stickerSet cachedSet = MediaDataController.getInstance(currentAccount).
                getStickerSetByName(stickerName);
        if(cachedSet != null){
            stickerSet.add(cachedSet);
            if (!stickerSet.isEmpty()) {
                // The insert is reported at the new last index; a list of three rows reports
                // position 2.
                listAdapter.notifyItemInserted(stickerSet.size() - 1);
            } else {
                listAdapter.notifyDataSetChanged();
            }

            if (sortItem.getVisibility() != View.VISIBLE) {
                sortItem.setVisibility(View.VISIBLE);
            }

            if (sortItem2.getVisibility() != View.VISIBLE) {
                sortItem2.setVisibility(View.VISIBLE);
            }
        }else {
            TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
            TLRPC.InputStickerSet inputStickerSet = new TLRPC.TL_inputStickerSetShortName();
            inputStickerSet.short_name = stickerName;
            req.stickerset = inputStickerSet;

            // The reply is handled on the UI thread because it changes the list, the adapter and
            // the menu views. When error is set, nothing is added and nothing is shown.
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                if(error==null){
                    TLRPC.TL_messages_stickerSet set = (TLRPC.TL_messages_stickerSet) response;
                    stickerSet.add(set);
                    // Caching the fetched set lets a later delivery with the same name take the
                    // cache branch above.
                    MediaDataController.getInstance(currentAccount).putSetToCache(set);

                    if (!stickerSet.isEmpty()) {
                        listAdapter.notifyItemInserted(stickerSet.size() - 1);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }

                    if (sortItem.getVisibility() != View.VISIBLE) {
                        sortItem.setVisibility(View.VISIBLE);
                    }

                    if (sortItem2.getVisibility() != View.VISIBLE) {
                        sortItem2.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * using the adapter to populate the itemcount
     */
    private class StickerAdapter extends RecyclerListView.SelectionAdapter {
        /**
         * Binds each row to the set at the same position in stickerSet and gives every row an
         * options menu.
         */
        private Context context;

        public StickerAdapter(Context context) {
            this.context = context;
            // RecyclerView's notify methods are final, so the subtitle follows the list through an
            // observer of those notifications.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (actionBar != null) {
                        // The subtitle is set from the count already in the list.
                        actionBar.setSubtitle("" + getItemCount() + " stickers");
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (actionBar != null) {
                        actionBar.setSubtitle("" + getItemCount() + " stickers");
                    }
                }
            });
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        /**
         * creating the view to use as cell for the sticker
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            StickerSetCell cell = new StickerSetCell(context, 1);
            cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

            /*----------------------------------------------------------
            /to add multiple option on the stickers like 'archive', 'remove', 'share' etc..
             */

            cell.setOnOptionsClick(v -> {
                // The set is read from the row that holds the options button, not from a position,
                // so the menu acts on the set that row currently shows.
                TLRPC.TL_messages_stickerSet stickerSet = ((StickerSetCell) v.getParent()).getStickersSet();
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                builder.setTitle(stickerSet.set.title);

                int[] answer;
                CharSequence[] items;
                // answer maps a menu index to an action code. Official sets offer only Hide (code
                // 0), and the others offer four items whose codes equal their indexes.
                if (stickerSet.set.official) {
                    items = new CharSequence[]{
                            LocaleController.getString("StickersHide", R.string.StickersHide)
                    };
                    answer = new int[]{0};
                } else {
                    items = new CharSequence[]{
                            LocaleController.getString("StickersHide", R.string.StickersHide),
                            LocaleController.getString("StickersRemove", R.string.StickersRemove),
                            LocaleController.getString("StickersShare", R.string.StickersShare),
                            LocaleController.getString("StickersCopy", R.string.StickersCopy)
                    };
                    answer = new int[]{0, 1, 2, 3};
                }

                // which is the tapped item's index into items, and answer turns it into the code
                // that processSelectionOption expects.
                builder.setItems(items, (dialog, which) -> processSelectionOption(answer[which], stickerSet));
                showDialog(builder.create());
            });
            return new RecyclerListView.Holder(cell);
        }

        private void processSelectionOption(int which, TLRPC.TL_messages_stickerSet stickerSet) {
            if (which == 0) {
                // Code 0 passes 1 for a set that is not archived and 2 for an archived one; code 1
                // below passes 0. Both hand this fragment to MediaDataController along with the
                // set.
                MediaDataController.getInstance(currentAccount).removeStickersSet(getParentActivity(), stickerSet.set, !stickerSet.set.archived ? 1 : 2, HuluStickerFragment.this, true);
            } else if (which == 1) {
                MediaDataController.getInstance(currentAccount).removeStickersSet(getParentActivity(), stickerSet.set, 0, HuluStickerFragment.this, true);
            } else if (which == 2) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The share text is built from the account's link prefix and the set's short
                    // name; Locale.US keeps the formatting independent of the device locale.
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "https://" + MessagesController.getInstance(currentAccount).linkPrefix + "/addstickers/%s", stickerSet.set.short_name));
                    getParentActivity().startActivityForResult(Intent.createChooser(intent, LocaleController.getString("StickersShare", R.string.StickersShare)), 500);
                } catch (Exception e) {
                    // A failure here is only logged, and the user sees nothing.
                    FileLog.e(e);
                }
            } else if (which == 3) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the same addstickers link that the share option builds, and confirms
                    // with a short toast.
                    ClipData clip = ClipData.newPlainText("label", String.format(Locale.US, "https://" + MessagesController.getInstance(currentAccount).linkPrefix + "/addstickers/%s", stickerSet.set.short_name));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getParentActivity(), LocaleController.getString("LinkCopied", R.string.LinkCopied), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerSetCell cell = (StickerSetCell) viewHolder.itemView;
            // The position always comes from the current order of stickerSet, so a sort followed
            // by a refresh rebinds every row in its new order.
            cell.setStickersSet(stickerSet.get(position), true);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return stickerSet != null ? stickerSet.size() : 0;
        }
    }

    @Override
    public void didReceiveData(int id, Object... args) {
        // Deliveries with any other id are ignored.
        if(id == BaseApiController.didReceiveSticker){
            // A missing or empty argument array is dropped with nothing loaded.
            if(args==null) return;
            if(args.length <1) return;
            // Each delivery replaces the keys, so only the sets it names are loaded.
            stickerLinks = (HashMap) args[0];
            stickerNames.clear();
            stickerNames.addAll(stickerLinks.keySet());
            Log.i("stickeRecived"," val = "+stickerNames.size());
            // Each link loads on its own. Cache hits are appended during this loop, while fetched
            // sets are appended as their replies arrive, so row order can differ from key order.
            for (String key: stickerNames){
                loadStickerSet(stickerLinks.get(key));
            }
        }
    }
}
