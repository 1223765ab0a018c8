/*
 * Shows one category of apps as a vertical list of rows, each row carrying its own nested list of
 * apps. onFragmentCreate reads the title and slug from the arguments, and createView builds the
 * action bar, the list and a progress spinner, then asks BaseApiController for the category's
 * rows. When the rows arrive they replace appRows, and a second later a sponsor row built from the
 * account's gameAdds may be inserted at index 2. ListAdapter binds each AppRow to a RowListCell
 * backed by a fresh AppItemAdaptr. Taps on a row's "more" control open MoreListFragment, and taps
 * on an app open DetailAppsFragment.
 */
package org.telegram.cafe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.ui.RowListCell;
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

public class CatMoreFragment extends BaseFragment {

    /**
     * Title for the action bar, read from the "cat" argument.
     */
    private String name;
    /**
     * Category key passed to getAppsForCategories.
     */
    private String slug;
    /**
     * Backing list for ListAdapter. It starts empty, so nothing is drawn until the callback
     * replaces it; afterwards the sponsor insert mutates it in place.
     */
    private ArrayList<AppRow> appRows = new ArrayList<>();
    private ListAdapter listAdapter;
    private RecyclerListView mainListview;
    private RadialProgressView radialProgressView;

    public CatMoreFragment(Bundle args) {
        super(args);
    }

    /**
     * Without arguments, name and slug stay null; the fragment is still created because this
     * always returns true.
     */
    @Override
    public boolean onFragmentCreate() {

        if (getArguments() != null) {
            this.name = getArguments().getString("cat");
            this.slug = getArguments().getString("slug");
        }

        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(this.name);
        actionBar.createMenu().addItem(0, R.drawable.ic_ab_search);
        // Id -1 is the back button set above; id 0 is the search item added with addItem(0, …).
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

        // The spinner is added after the list, so it is drawn over it until hidden.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        mainListview = new RecyclerListView(context);
        mainListview.setLayoutManager(new LinearLayoutManager(context));
        mainListview.setHasFixedSize(true);

        listAdapter = new ListAdapter(context);
        mainListview.setAdapter(listAdapter);
        frameLayout.addView(mainListview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        radialProgressView = new RadialProgressView(context);
        frameLayout.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));



        // The rows are only replaced, and the progress view only hidden, when the first argument
        // is a non-empty list. An empty result leaves the spinner showing; an error stops it.
        BaseApiController.getInstance().getAppsForCategories(this.slug, new BaseApiController.ApiCallBack() {
            @Override
            public void didReceiveData(int method, Object... args) {
                if(args != null && args.length > 0){
                    ArrayList<AppRow> appslist = (ArrayList<AppRow>)args[0];
                    if(appslist != null && !appslist.isEmpty()){
                        // appRows now refers to the callback's own list, so the later add(2, row)
                        // changes that same list.
                        appRows = appslist;
                        if(radialProgressView != null)
                            radialProgressView.setVisibility(View.GONE);
                        listAdapter.notifyDataSetChanged();

                        // insert the sponsor row as the third row once the list is shown
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(! MessagesController.getInstance(currentAccount).gameAdds.isEmpty()){
                                    AppRow row = new AppRow();
                                    row.isAdd = true;
                                    // Rows A, B, C become A, B, Sponsor, C; with exactly two rows
                                    // the sponsor goes at the end (index 2 equals size), and with
                                    // fewer it is not added.
                                    if(appRows.size() >= 2) {
                                        appRows.add(2, row);
                                        listAdapter.notifyItemInserted(2);
                                    }
                                }
                            }
                        }, 1000l);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The rows are left as they were; only the spinner is hidden and a toast shown.
                radialProgressView.setVisibility(View.GONE);
                Toast.makeText(context, LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred), Toast.LENGTH_SHORT).show();
            }
        });

        return fragmentView;
    }
    /**
     * Adapter for the apps inside one row. It keeps the given list by reference and picks a cell
     * type per app.
     */
    private class AppItemAdaptr extends RecyclerListView.SelectionAdapter{

        private Context mContxt;
        private ArrayList<App> apps;
        private boolean isRow;

        public AppItemAdaptr(Context context, ArrayList<App> apps, boolean isrow){
            this.mContxt = context;
            this.apps = apps;
            this.isRow = isrow;
        }
        /**
         * Throws on an out-of-range position, so the click listener checks getcount first.
         */
        public App getItem(int position){
            return apps.get(position);
        }
        public int getcount(){
            return getItemCount();
        }
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = null;
            switch (viewType){
                case 0:
                    view = new PlayItemCell(mContxt, 16);
                    break;
                case 2:
                    view = new PlayBannerItemCell(mContxt);
                    break;
                case 1 :
                default:
                    view = new PlayBannerAdCell(mContxt);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                ((PlayItemCell) holder.itemView).setData(this.apps.get(position));
            }else if (getItemViewType(position) == 1) {
                App app = this.apps.get(position);
                PlayBannerAdCell cell = (PlayBannerAdCell) holder.itemView;
            }
            if (getItemViewType(position) == 2 ){
                ((PlayBannerItemCell) holder.itemView).setData(apps.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if(this.apps.get(position).isNative)
                return 1;
            else
                return 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return this.apps != null ? this.apps.size() : 0;
        }
    }

    /**
     * Outer adapter: one RowListCell per AppRow, with a single view type, so every holder can be
     * cast without a check.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter{
        private Context mContxt;

        public ListAdapter(Context mContxt){
            this.mContxt = mContxt;
        }
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Whole rows take no taps; clicks are handled by the listeners set on each cell in
            // onBindViewHolder.
            return false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RowListCell rowListCell = new RowListCell(mContxt);
            return new RecyclerListView.Holder(rowListCell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RowListCell rowListCell = (RowListCell) holder.itemView;
            final AppRow appRow = appRows.get(position);
            if(appRow.isAdd) {
                // The sponsor row shows the account's gameAdds list directly under the fixed title
                // "Sponsor", and no click listeners are set for it here.
                AppItemAdaptr adaptr = new AppItemAdaptr(mContxt, MessagesController.getInstance(currentAccount).gameAdds, true);
                rowListCell.setAdd(true);
                rowListCell.setText("Sponsor", false);
                rowListCell.setAdapter(adaptr);
            }else{
                // A cell recycled from the sponsor row drops its sponsor look.
                rowListCell.setAdd(false);
                // A new adapter is built on every bind, so a recycled cell never keeps the
                // previous row's apps.
                AppItemAdaptr adaptr = new AppItemAdaptr(mContxt, appRow.getContent(), false);
                rowListCell.setText(appRow.getTitle(), true);
                rowListCell.setAdapter(adaptr);
                // These are the keys MoreListFragment reads in onFragmentCreate; it starts at
                // offset 0 and pages from the row's getMore slug.
                rowListCell.setMoreOnClickListner(view -> {
                    Bundle arg = new Bundle();
                    arg.putString("name", appRow.getTitle());
                    arg.putInt("offset", 0);
                    arg.putString("slug", appRow.getMore());
                    arg.putBoolean("hasMore", appRow.isHasMore());

                    MoreListFragment fragment = new MoreListFragment(arg);
                    presentFragment(fragment);
                });

                rowListCell.setListItemClickLisener((view, pos) ->{
                    // The adapter captured for this bind bounds the position, so a stale or
                    // negative index is ignored rather than thrown on.
                    if (pos < 0 || pos >= adaptr.getcount())
                        return;
                    App app = adaptr.getItem(pos);
                    if(app == null) return;
                    Bundle args = new Bundle();
                    args.putString("name", app.getAppName());
                    args.putString("pack", app.getPackageName());
                    presentFragment(new DetailAppsFragment(args));
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return appRows != null ? appRows.size() : 0;
        }

    }

}
