/*
 * Shows a category's app rows in a FrameLayout that stacks a RecyclerListView over a
 * RadialProgressView, and acts as its own API callback. request clears the rows, shows the spinner
 * and asks BaseApiController for the category. onError hides the spinner and shows a toast.
 * didReceiveData hides the spinner, swaps in the received rows and schedules a possible sponsor
 * row at index 2. ListAdapter and AppItemAdaptr draw each row as a RowListCell that holds a nested
 * app list, and the more button hands a MoreListFragment to presentFragment.
 */
package org.telegram.play;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.ui.RowListCell;
import org.telegram.cafe.MoreListFragment;
import org.telegram.googleAdds.PlayBannerAdCell;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.play.ui.PlayBannerItemCell;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class DataCell extends FrameLayout implements BaseApiController.ApiCallBack {

    private RecyclerListView mainListview;
    private ListAdapter listAdapter;
    /**
     * request clears this list in place, so it also empties a list that an earlier response handed
     * in.
     */
    private ArrayList<AppRow> appRows = new ArrayList<>();
    /**
     * Read once at construction and used to look up gameAdds for the sponsor row.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private RadialProgressView radialProgressView;

    public DataCell(Context context) {
        super(context);
        mainListview = new RecyclerListView(context);
        mainListview.setLayoutManager(new LinearLayoutManager(context));
        mainListview.setHasFixedSize(true);
        listAdapter = new ListAdapter(context);
        mainListview.setAdapter(listAdapter);
        addView(mainListview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        radialProgressView = new RadialProgressView(context);
        mainListview.setEmptyView(radialProgressView);
        // The spinner spans the full width and is 100 tall. It is added after the list, so it is
        // drawn on top of it.
        addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 100.0f));
    }

    /**
     * Resets the view before each request: the list is hidden, the spinner is shown and the old
     * rows are removed. The list is cleared before notifyDataSetChanged, so the adapter reports
     * zero items while the request is pending.
     */
    public void request(String slug) {
        mainListview.setVisibility(INVISIBLE);
        radialProgressView.setVisibility(VISIBLE);
        appRows.clear();
        listAdapter.notifyDataSetChanged();
        BaseApiController.getInstance().getAppsForCategories(slug, DataCell.this);
    }

    /**
     * Rows stay empty, because request already cleared them. The toast text comes from the
     * localized ErrorOccurred string.
     */
    @Override
    public void onError(String message) {
        radialProgressView.setVisibility(INVISIBLE);
        Toast.makeText(getContext(), LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty here; the hosting fragment overrides it to open the screens this cell asks for.
     */
    protected void presentFragment(BaseFragment fragment) {

    }

    /**
     * The spinner is hidden as soon as args has any element, even when that element is null or an
     * empty list. The rows are replaced only when args[0] is a non-empty list. The cast is
     * unchecked, so any other type throws ClassCastException.
     */
    @Override
    public void didReceiveData(int type, Object... args) {
        if (args != null) {
            if (args.length > 0) {
                if (radialProgressView != null)
                    radialProgressView.setVisibility(INVISIBLE);
                if (args[0] != null && !((ArrayList<AppRow>) args[0]).isEmpty()) {
                    appRows = (ArrayList<AppRow>) args[0];
                    listAdapter.notifyDataSetChanged();
                    // Same delayed sponsor insertion at index 2: it needs non-empty gameAdds, at
                    // least two rows and no sponsor row there yet. The rows read are whatever
                    // appRows holds when the delay ends.
                    new Handler().postDelayed(() -> {
                        if (!MessagesController.getInstance(currentAccount).gameAdds.isEmpty()) {
                            AppRow appRow = new AppRow();
                            appRow.isAdd = true;
                            if (appRows.size() == 2 || appRows.size() > 2 && !appRows.get(2).isAdd) {
                                appRows.add(2, appRow);
                                listAdapter.notifyItemInserted(2);
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Rows cannot be selected, and every row uses one RowListCell view type.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContxt;

        public ListAdapter(Context context) {
            mContxt = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public int getItemCount() {
            return appRows != null ? appRows.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerListView.Holder(new RowListCell(mContxt));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RowListCell cell = (RowListCell) holder.itemView;
            AppRow appRow = appRows.get(position);
            // The sponsor row shows the account's gameAdds with the fixed title "Sponsor" and gets
            // no more-button listener.
            if (appRow.isAdd) {
                AppItemAdaptr adaptr = new AppItemAdaptr(mContxt, MessagesController.getInstance(currentAccount).gameAdds, true);
                cell.setAdd(true);
                cell.setText("Sponsor", false);
                cell.setAdapter(adaptr);
            } else {
                // A cell recycled from the sponsor row drops its sponsor look.
                cell.setAdd(false);
                AppItemAdaptr adaptr;
                if (position % 3 == 0) {
                    adaptr = new AppItemAdaptr(mContxt, appRows.get(position).getContent(), false);
                    cell.setAdapter(adaptr);
                } else {
                    adaptr = new AppItemAdaptr(mContxt, appRows.get(position).getContent(), false);
                    cell.setAdapter(adaptr);
                }
                // The listener captures this position's AppRow. The Bundle holds its title as
                // "name", offset 0, its getMore() value as "slug" and its hasMore flag.
                cell.setMoreOnClickListner(v -> {
                    Bundle args = new Bundle();
                    args.putString("name", appRow.getTitle());
                    args.putInt("offset", 0);
                    args.putString("slug", appRow.getMore());
                    args.putBoolean("hasMore", appRow.isHasMore());
                    presentFragment(new MoreListFragment(args));
                });
                cell.setText(appRow.getTitle(), true);
            }
        }
    }


    /**
     * Adapter for the apps inside one row. isRow is true only for the sponsor row.
     */
    private class AppItemAdaptr extends RecyclerListView.SelectionAdapter {

        private Context mContxt;
        private ArrayList<App> apps;
        private boolean isRow;

        public AppItemAdaptr(Context context, ArrayList<App> apps, boolean isRow) {
            mContxt = context;
            this.apps = apps;
            this.isRow = isRow;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public int getItemCount() {
            return apps != null ? apps.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frameLayout = null;
            // Type 0 builds a PlayItemCell with 16 as its second argument, and type 2 builds a
            // PlayBannerItemCell. Type 1 and any other value go to the default branch and build a
            // PlayBannerAdCell.
            switch (viewType) {
                case 0:
                    frameLayout = new PlayItemCell(mContxt, 16);
                    break;
                case 2:
                    frameLayout = new PlayBannerItemCell(mContxt);
                    break;
                default:
                    frameLayout = new PlayBannerAdCell(mContxt);
                    break;
            }
            return new RecyclerListView.Holder(frameLayout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                PlayItemCell cell = (PlayItemCell) holder.itemView;
                cell.setData(apps.get(position));
            } else if (getItemViewType(position) == 1) {
                App app = apps.get(position);
                PlayBannerAdCell cell = (PlayBannerAdCell) holder.itemView;
            }
            if (getItemViewType(position) == 2) {
                PlayBannerItemCell itemCell = (PlayBannerItemCell) holder.itemView;
                itemCell.setData(apps.get(position));
            }
        }

        /**
         * Native apps get type 1 and all others get type 0. apps must not be null here, because
         * this is called with a position from getItemCount.
         */
        @Override
        public int getItemViewType(int position) {
            if (apps.get(position).isNative)
                return 1;
            else
                return 0;
        }
    }
}
