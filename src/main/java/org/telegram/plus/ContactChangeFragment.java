/*
 * Lists users whose contact-change records are stored in the local database, with options to
 * filter by change type, open a profile, or delete records. The adapter's loadChanges rebuilds the
 * shared userChanges list from DatabaseHandler, resolving each id through MessagesController and
 * filtering by currentType. Picking a filter, deleting and resuming each call loadChanges and then
 * notifyDataSetChanged. The tap and long-press handlers read that same list by position.
 */
package org.telegram.plus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

public class ContactChangeFragment extends BaseFragment {
    private RecyclerListView listView;
    private ListAdapter listAdapter;
    private List<UserChange> userChanges = new ArrayList<>();
    /**
     * These are menu item ids that onItemClick compares against; -1 is the back button.
     */
    private final static int filter = 2;
    private final static int delete = 1;
    /**
     * A value of 0 shows every record. Any other value is compared directly with DatabaseHandler's
     * phoneChange, photoChange and usernameChange constants, and a value matching none of them
     * leaves the list empty.
     */
    private int currentType;
    @Override
    public View createView(Context context) {
        // Reset on every view creation, so a recreated view starts unfiltered.
        currentType=0;
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ContactChange", R.string.ContactChange));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == delete){
                    // Asks for confirmation before DatabaseHandler.clearContactChange runs, then
                    // rebuilds the list from the database.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                    builder.setMessage("Delete all  Contact Change");
                    Dialog dialog=builder.create();
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            DatabaseHandler db = new DatabaseHandler(context);
                            db.clearContactChange();
                            // loadChanges clears the list again itself, so this earlier clear does
                            // not affect the result.
                            userChanges.clear();
                            listAdapter.loadChanges();
                            listAdapter.notifyDataSetChanged();
                            if (getParentActivity() instanceof LaunchActivity) {
                                LaunchActivity launchActivity = (LaunchActivity) getParentActivity();
                            }
                            dialogInterface.cancel();
                        }
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel",R.string.Cancel) , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    });
                    dialog.show();
                }
                else if (id==filter){
                    BottomSheet.Builder builer=new BottomSheet.Builder(context);
                    // The tapped position becomes currentType, so this order must line up with
                    // DatabaseHandler's type constants, with index 0 meaning all changes.
                    String[]typeNames=new String[]{"All Change","Pone Change","Photo Change","Username Change"};
                    builer.setItems(typeNames, (dialog, which) -> {
                        currentType = which;
                        if (listAdapter != null) {
                            listAdapter.loadChanges();
                            listAdapter.notifyDataSetChanged();
                            // The title changes only when the adapter exists. currentType is
                            // updated either way and takes effect on the next loadChanges, for
                            // example from onResume.
                            actionBar.setTitle(typeNames[which]);
                        }
                    });
                    builer.create().show();
                }
            }
        });
        actionBar.createMenu().addItem(delete , R.drawable.ic_ab_delete);
        actionBar.createMenu().addItem(filter , R.drawable.ic_ab_filter);
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        listView = new RecyclerListView(context);
        listView.setEmptyView(listView);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame( LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listAdapter = new ListAdapter(context);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((view, position) -> {
            if (listView == null || listView.getAdapter() == null) {
                return;
            }
            // The position indexes userChanges, which is rebuilt on every refresh. It must
            // be rebuilt in step with notifyDataSetChanged, or a stale position points to the
            // wrong user.
            UserChange userChange = userChanges.get(position);
            if(userChange==null)return;
            Bundle args = new Bundle();
            args.putInt("user_id", userChange.user.id);
            ProfileActivity fragment = new ProfileActivity(args);
            presentFragment(fragment);

        });
        // A long press asks for confirmation before removing records. Deletion goes by the user's
        // id rather than by the single row, and the list is rebuilt afterwards.
        listView.setOnItemLongClickListener((view, position) -> {

            if (listView == null || listView.getAdapter() == null) {
                return false;
            }
            UserChange userChange = userChanges.get(position);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
            builder.setMessage("Delete " + userChange.user.first_name + " from contact change");
            Dialog dialog = builder.create();
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DatabaseHandler db = new DatabaseHandler(context);
                    db.deleteContactChange(userChange.user.id);
                    userChanges.clear();
                    listAdapter.loadChanges();
                    listAdapter.notifyDataSetChanged();
                    dialogInterface.cancel();
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel",R.string.Cancel) , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            });
            dialog.show();
            return false;
        });
        return fragmentView;
    }



    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            // Reloading on resume picks up records written while the fragment was hidden, and
            // users that MessagesController has loaded since then.
            listAdapter.loadChanges();
            listAdapter.notifyDataSetChanged();
        }
    }
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context mContext;

        public ListAdapter(Context context) {
            this.mContext = context;
            loadChanges();
        }

        /**
         * Clears userChanges first, so every call rebuilds the list from scratch; a new
         * DatabaseHandler is opened on each call.
         */
        public void loadChanges() {
            userChanges.clear();
            DatabaseHandler db =new DatabaseHandler(mContext);
            List<DatabaseHandler.LocalUser> localUsers = db.getContactChange();
            for (DatabaseHandler.LocalUser localUser : localUsers ) {
                TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(localUser.id);
                // A record whose user is not known to MessagesController for this account is
                // skipped, so the list can be shorter than the stored record count.
                if (user == null) {
                    continue;
                }
                UserChange userChange=new UserChange();
                userChange.user=user;
                userChange.date=localUser.date;
                userChange.typeChange=localUser.type;
                // Example: with currentType equal to photoChange, a record of type phoneChange
                // enters that branch, fails the inner test and is dropped.
                if (currentType==0){
                    userChanges.add(userChange);
                }
                else if (currentType==DatabaseHandler.phoneChange){
                    if (userChange.typeChange==DatabaseHandler.phoneChange){
                        userChanges.add(userChange);
                    }

                }
                else if(currentType==DatabaseHandler.photoChange) {
                    Log.i("PHONE CHANGE",currentType+" curerent type "+DatabaseHandler.phoneChange+" phone change ");
                    Log.i("PHONE CHANGE","below change is"+userChange.typeChange);

                    if (userChange.typeChange==DatabaseHandler.photoChange)  {
                        userChanges.add(userChange);}
                }
                else if(currentType==DatabaseHandler.usernameChange) {
                    if (userChange.typeChange==DatabaseHandler.usernameChange){
                        userChanges.add(userChange);
                    }

                }


            }
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row is clickable, which the tap and long-press handlers rely on.
            return true;
        }


        @Override
        public int getItemCount() {
            return userChanges == null ? 0 : userChanges.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All rows share one view type, so a single UserCell layout serves every position.
            UserCell userCell = new UserCell(mContext,8, 1, false);
            return new RecyclerListView.Holder(userCell);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserCell userCell = (UserCell) holder.itemView;
            UserChange userChange = userChanges.get(position);
            // Only the user is passed to the cell; the record's date and change type are not
            // displayed.
            userCell.setData( userChange.user,null,null,0,true);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Holds one resolved record: the cached user plus the date and type copied from
     * DatabaseHandler.LocalUser. typeChange is what loadChanges filters on.
     */
    private class UserChange{
        public long date;
        private int typeChange;
        public TLRPC.User user;
    }
}
