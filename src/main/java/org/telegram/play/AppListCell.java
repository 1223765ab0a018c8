/*
 * Shows a vertical list of app rows for one category. request asks BaseApiController for the rows.
 * When a non-empty list arrives, it replaces appRows and refreshes the list, and one second later
 * it may insert a sponsor row at index 2 built from the account's gameAdds. ListAdapter draws each
 * row as a RowListCell that holds a nested horizontal list from AppItemAdaptr. A row's more button
 * packs the row's title, slug and hasMore flag into a Bundle and passes a MoreListFragment to
 * presentFragment.
 */
package org.telegram.play;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.ui.RowListCell;
import org.telegram.cafe.MoreListFragment;
import org.telegram.googleAdds.PlayBannerAdCell;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.play.ui.PlayBannerItemCell;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class AppListCell extends RecyclerListView {

    private ListAdapter listAdapter;
    /**
     * Replaced by the list the API delivers, not copied from it. The delayed sponsor insertion
     * therefore adds to that delivered list.
     */
    private ArrayList<AppRow> appRows = new ArrayList<>();
    /**
     * Read once when the cell is built. gameAdds is always taken from this account, even if the
     * selected account changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private RadialProgressView radialProgressView;

    public AppListCell(Context context) {
        super(context);
        setHasFixedSize(true);
        listAdapter = new ListAdapter(context);
        setAdapter(listAdapter);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setItemAnimator(null);
        setLayoutAnimation(null);
        setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        setItemAnimator(null);
        setLayoutAnimation(null);
        // Predictive animations are turned off to match the null item animator, so rows and the
        // inserted sponsor row appear without animation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        setPadding(0, 0, 0, 0);
        setClipToPadding(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // Taps on rows do nothing. Rows respond only through each cell's more button.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    /**
     * Errors are ignored, and the current rows stay. Data is accepted only when args[0] is a
     * non-empty list of rows, so a null or empty result leaves the old rows on screen. The cast is
     * unchecked: any other type in args[0] throws ClassCastException.
     */
    public void request(String categorySlug) {
        BaseApiController.getInstance().getAppsForCategories(categorySlug, new BaseApiController.ApiCallBack() {
            @Override
            public void onError(String message) {
                return;
            }

            @Override
            public void didReceiveData(int type, Object... args) {
                if (args != null) {
                    if (args.length > 0) {
                        if (args[0] != null && !((ArrayList<AppRow>) args[0]).isEmpty()) {
                            appRows = (ArrayList<AppRow>) args[0];
                            if (radialProgressView != null)
                                radialProgressView.setVisibility(GONE);
                            listAdapter.notifyDataSetChanged();
                            // new Handler() binds to the calling thread's Looper, so this callback
                            // must run on a thread that has one, such as the main thread. gameAdds
                            // and appRows are read when the delay ends, not when the data arrives.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MessagesController.getInstance(currentAccount).gameAdds.isEmpty()) {
                                        AppRow appRow = new AppRow();
                                        appRow.isAdd = true;
                                        // add(2, …) needs at least two rows; with fewer it would
                                        // throw IndexOutOfBoundsException. A sponsor row already
                                        // at index 2 is not added twice.
                                        if (appRows.size() == 2 || appRows.size() > 2 && !appRows.get(2).isAdd) {
                                            // Example with 5 rows: the sponsor row becomes index
                                            // 2, and the former rows 2 to 4 move to 3 to 5.
                                            appRows.add(2, appRow);
                                            listAdapter.notifyItemInserted(2);
                                        }
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    /**
     * Empty here; the hosting fragment overrides it to open the screens this cell asks for.
     */
    protected void presentFragment(BaseFragment fragment) {

    }

    /**
     * Rows cannot be selected. There is a single view type, and every row is a RowListCell.
     */
    private class ListAdapter extends SelectionAdapter {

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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new RowListCell(mContxt));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RowListCell cell = (RowListCell) holder.itemView;
            AppRow appRow = appRows.get(position);
            // The sponsor row lists the account's gameAdds with isRow true. It gets the fixed
            // title "Sponsor" and no more-button listener.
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
                // The lambda captures the AppRow bound at this position, so the Bundle holds that
                // row's title, its getMore() value as "slug", offset 0 and its hasMore flag.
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
     * Lists the apps of one row. Each app is drawn as a PlayItemCell, or as a PlayBannerAdCell
     * when it is marked native.
     */
    private class AppItemAdaptr extends SelectionAdapter {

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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 builds a PlayItemCell with 16 as its second argument, and type 2 builds a
            // PlayBannerItemCell. Type 1, and any other value, falls to the default branch and
            // builds a PlayBannerAdCell.
            FrameLayout frameLayout = null;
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
            return new Holder(frameLayout);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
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
         * Only returns 1 for apps with isNative set and 0 for all others. So of the cells built
         * above, only PlayItemCell and PlayBannerAdCell appear in this list.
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
