/*
 * Shows the app rows of one category, fetched by the slug passed in the arguments, as a vertical
 * list of rows that each hold a horizontal list of apps. onFragmentCreate must run before
 * createView, since createView uses the title and slug it reads. createView builds the list under
 * a full-size spinner and starts the request. The callback swaps in the rows, hides the spinner
 * and, a second later, may insert a sponsor row at index 2. ListAdapter draws each row with an
 * AppItemAdaptr, and a row's "more" button opens MoreListFragment for that row.
 */
package org.telegram.bazzar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.ui.RowListCell;
import org.telegram.cafe.MoreListFragment;
import org.telegram.cafe.SearchFragment;
import org.telegram.googleAdds.PlayBannerAdCell;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.play.ui.PlayBannerItemCell;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class GameListFragment extends BaseFragment {
    private RecyclerListView mainListview;
    private ListAdapter listAdapter;
    private String name;
    private String slug;
    private RadialProgressView radialProgressView;
    /**
     * Starts empty so the list shows nothing before the request returns; the callback replaces it
     * with the received list, and the sponsor marker row is then inserted into that same list.
     */
    private ArrayList<AppRow> appRows = new ArrayList<>();

    public GameListFragment(Bundle args) {
        super(args);
    }

    /**
     * Reads "cat" as the action bar title and "slug" as the category key for the request; without
     * arguments both stay null.
     */
    @Override
    public boolean onFragmentCreate() {
        if (getArguments() != null) {
            name = getArguments().getString("cat");
            slug = getArguments().getString("slug");
        }
        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(name);
        // Item id 0 here is the id the click handler below checks to open search; -1 is the back
        // button.
        actionBar.createMenu().addItem(0, R.drawable.ic_ab_search);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 0) {
                    presentFragment(new SearchFragment());
                }
            }
        });
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        mainListview = new RecyclerListView(context);
        mainListview.setLayoutManager(new LinearLayoutManager(context));
        mainListview.setHasFixedSize(true);
        listAdapter = new ListAdapter(context);
        mainListview.setAdapter(listAdapter);
        frameLayout.addView(mainListview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT));
        // Added after the list, so it is drawn over it and covers the whole frame until it is
        // hidden.
        radialProgressView = new RadialProgressView(context);
        frameLayout.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT));
        // The request runs every time the view is built; its callback fills appRows and refreshes
        // listAdapter.
        BaseApiController.getInstance().getAppsForCategories(slug, new BaseApiController.ApiCallBack() {
            @Override
            public void didReceiveData(int argId, Object... args) {
                // An empty or missing result leaves the spinner showing and the list empty; a
                // failure stops the spinner and says so in onError.
                if (args != null && args.length > 0) {
                    // The first argument is taken to be the list of rows; the local name shadows
                    // the field, so the field is set through GameListFragment.this.
                    ArrayList<AppRow> appRows = (ArrayList<AppRow>) args[0];
                    if (appRows != null && !appRows.isEmpty()) {
                        GameListFragment.this.appRows = appRows;
                        if (radialProgressView != null) {
                            radialProgressView.setVisibility(View.GONE);
                        }
                        listAdapter.notifyDataSetChanged();
                        // insert the sponsored row at position 2 a moment after the list is shown
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!MessagesController.getInstance(currentAccount).gameAdds.isEmpty()) {
                                    AppRow appRow = new AppRow();
                                    appRow.isAdd = true;
                                    // The size check keeps index 2 valid: with 5 rows the sponsor
                                    // becomes the third row and the old rows 2 to 4 move to 3 to
                                    // 5; with 2 rows it goes at the end; with 1 row nothing is
                                    // inserted.
                                    if (GameListFragment.this.appRows.size() >= 2) {
                                        GameListFragment.this.appRows.add(2, appRow);
                                        // Only the inserted position is announced, so the rows
                                        // before it keep their views and the later ones shift.
                                        listAdapter.notifyItemInserted(2);
                                    }
                                }
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Hides the spinner so the empty list shows behind a short error toast.
                radialProgressView.setVisibility(View.GONE);
                Toast.makeText(context, LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred), Toast.LENGTH_SHORT).show();
            }
        });
        return fragmentView;
    }

    /**
     * Every row is a RowListCell of one view type; isEnabled returns false, so rows take no list
     * clicks and act only through their "more" button.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContxt;

        public ListAdapter(Context context) {
            mContxt = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowListCell cell = new RowListCell(mContxt);
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RowListCell cell = (RowListCell) holder.itemView;
            AppRow appRow = appRows.get(position);

            // The sponsor row shows the account's gameAdds rather than content from the AppRow,
            // which for this marker row is empty.
            if (appRow.isAdd) {
                AppItemAdaptr appItemAdaptr = new AppItemAdaptr(mContxt, MessagesController.getInstance(currentAccount).gameAdds, true);
                cell.setAdd(true);
                cell.setText("Sponsor", false);
                cell.setAdapter(appItemAdaptr);
            } else {
                // A cell recycled from the sponsor row drops its sponsor look.
                cell.setAdd(false);
                if (position % 3 == 0) {
                    AppItemAdaptr appItemAdaptr = new AppItemAdaptr(mContxt, appRow.getContent(), false);
                    cell.setAdapter(appItemAdaptr);
                } else {
                    AppItemAdaptr appItemAdaptr = new AppItemAdaptr(mContxt, appRow.getContent(), false);
                    cell.setAdapter(appItemAdaptr);
                }
                // The listener captures this position's AppRow, so "more" opens MoreListFragment
                // with that row's title, its more value as the slug, its hasMore flag and offset
                // 0.
                cell.setMoreOnClickListner(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", appRow.getTitle());
                    bundle.putInt("offset", 0);
                    bundle.putString("slug", appRow.getMore());
                    bundle.putBoolean("hasMore", appRow.isHasMore());
                    MoreListFragment moreListFragment = new MoreListFragment(bundle);
                    presentFragment(moreListFragment);
                });
                cell.setText(appRow.getTitle(), true);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return appRows != null ? appRows.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }
    }

    /**
     * Adapter for the apps inside one row; getItemViewType returns 1 for a native app and 0
     * otherwise, and onCreateViewHolder maps 0 to a PlayItemCell and 1 or any other type to a
     * PlayBannerAdCell.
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

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout view;
            switch (viewType) {
                case 0:
                    view = new PlayItemCell(mContxt, 16);
                    break;
                case 2:
                    view = new PlayBannerItemCell(mContxt);
                    break;
                case 1:
                default:
                    view = new PlayBannerAdCell(mContxt);

            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only the type 0 and type 2 cells are given app data; a type 1 ad cell is bound with
            // nothing from the app.
            if (getItemViewType(position) == 0) {
                PlayItemCell cell = (PlayItemCell) holder.itemView;
                cell.setData(apps.get(position));
            } else if (getItemViewType(position) == 1) {
                App app = apps.get(position);
                PlayBannerAdCell cell = (PlayBannerAdCell) holder.itemView;
            }
            if (getItemViewType(position) == 2) {
                PlayBannerItemCell cell = (PlayBannerItemCell) holder.itemView;
                cell.setData(apps.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An app flagged isNative gets type 1, so it is shown in an ad cell instead of an item
            // cell.
            if (apps.get(position).isNative) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // A null app list counts as empty.
            return apps != null ? apps.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }
    }
}
