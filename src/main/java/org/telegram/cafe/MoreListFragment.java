/*
 * Shows a paged three-column grid of apps for one slug and loads further pages as the user
 * scrolls. onFragmentCreate reads the title, starting offset, slug and hasMore flag, and
 * createView builds the grid and requests the first page. didReceiveData appends each page to
 * apps, advances offset by the page size and, while hasMore holds, appends a loading placeholder
 * that spans the full width. The scroll listener asks for the next page near the end of the list.
 * hasClled is cleared before each request and set again when a page or an error arrives, so only
 * one page request is made at a time. The apps list is shared by the adapter, the click listener
 * and the paging code.
 */
package org.telegram.cafe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.LoadingCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class MoreListFragment extends BaseFragment implements BaseApiController.ApiCallBack {
    private String name;
    /**
     * Number of items to skip in the next request; it starts from the argument and grows by each
     * page's size.
     */
    private int offset;
    private String slug;
    private RecyclerListView gridView;
    private AppItemAdapt listAdapter;
    /**
     * Real apps, followed by a trailing placeholder with isAdd set while more pages may follow.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private RadialProgressView radialProgressView;
    /**
     * While true, a loading placeholder follows each page and scrolling may request more;
     * end-of-list clears it.
     */
    private boolean hasMore;
    /**
     * Guard for paging: false while a request is pending, true once a page or error has come back.
     */
    private boolean hasClled;

    public MoreListFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {

        if (getArguments() != null) {
            this.name = getArguments().getString("name");
            this.offset = getArguments().getInt("offset");
            this.slug = getArguments().getString("slug");
            this.hasMore = getArguments().getBoolean("hasMore");
        }

        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(this.name);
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


        listAdapter = new AppItemAdapt(context);

        gridView = new RecyclerListView(context);

        gridView.setClipToPadding(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(listAdapter);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if(holder != null){
                    // The gap is 4dp on each side. The left gap is dropped at adapter positions 0,
                    // 3, 6… and the right gap at 2, 5, 8…, the edges of the three columns.
                    final int pos = holder.getAdapterPosition() % 3;
                    outRect.left = pos == 0? 0 : AndroidUtilities.dp(4);
                    outRect.right = pos == 2? 0 : AndroidUtilities.dp(4);
                }else{
                    // Without a holder the position is unknown, so both sides get the full 4dp
                    // gap.
                    outRect.left = AndroidUtilities.dp(4);
                    outRect.right = AndroidUtilities.dp(4);
                }
            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // App cells take one of the three spans; the loading cell takes all three, so it sits
        // alone on the last row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch(listAdapter.getItemViewType(position)){
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                }
                return -1;
            }
        });
        gridView.setOnItemClickListener((view, position) ->{
            // The position indexes apps directly; the adapter's isEnabled refuses the loading
            // cell, so only app items should arrive here.
            App app = apps.get(position);
            Bundle args = new Bundle();
            args.putString("name", app.getName());
            args.putString("pack", app.getPackageName());
            presentFragment(new DetailAppsFragment(args));
        });
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        gridView.setLayoutAnimation(controller);
        gridView.scheduleLayoutAnimation();
        frameLayout.addView(gridView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        gridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPos = gridLayoutManager.findFirstVisibleItemPosition();
                // The last visible position is compared with apps.size(), which counts the
                // placeholder. Example: 29 apps plus placeholder give size 30, so last visible 20
                // or later triggers a load.
                if (Math.abs(gridLayoutManager.findLastVisibleItemPosition()-firstPos) +1 > 0){
                    int endPosition = gridLayoutManager.findLastVisibleItemPosition();
                    // load the next page when close to the end of the list
                    if (endPosition >= apps.size() - 10){
                        // The guard is cleared right after sending, so further scroll events send
                        // nothing until didReceiveData or onError sets it again.
                        if (hasMore && hasClled) {
                            BaseApiController.getInstance().getMoreApps(slug, offset, MoreListFragment.this);
                            hasClled = false;
                        }
                    }
                }
            }
        });

        radialProgressView = new RadialProgressView(context);
        frameLayout.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // The progress view is registered as the grid's empty view.
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setEmptyView(radialProgressView);

        // Disarms the guard so the scroll listener does nothing until this first page returns.
        hasClled = false;
        // First page, from the offset passed in the arguments.
        BaseApiController.getInstance().getMoreApps(this.slug, this.offset, this);
        return fragmentView;
    }

    @Override
    public void didReceiveData(int method, Object... args) {
        // Clearing hasMore stops the scroll listener from asking again; the guard stays down and
        // the trailing placeholder is removed.
        if(method == BaseApiController.didReceiveEndReached){
            hasMore = false;
            listAdapter.removeProgress();
        }else if(method == BaseApiController.didReceiveMore){
            if(args != null && args.length > 0){
                ArrayList<App> app = (ArrayList<App>)args[0];
                if(app != null){
                    // On the first page there is no placeholder yet; later pages drop the old one
                    // so new apps follow the real items directly.
                    if(! apps.isEmpty())
                        listAdapter.removeProgress();

                    apps.addAll(app);
                    // The placeholder is added after this, so it is never counted. Example: offset
                    // 0 and a page of 24 apps give offset 24 for the next request.
                    this.offset += app.size();
                    listAdapter.notifyDataSetChanged();
                    if(hasMore)
                        listAdapter.addProgress();
                    // Arming the guard here lets the next scroll near the end request the
                    // following page.
                    hasClled = true;
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The guard is armed again, so the next scroll near the end asks for the page again.
        hasClled = true;
    }

    /**
     * Adapter that reads and changes the fragment's apps list directly: type 0 is an app cell,
     * type 1 the loading cell.
     */
    private class AppItemAdapt extends RecyclerListView.SelectionAdapter{

        private Context mContext;
        public AppItemAdapt(Context context){
            this.mContext = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // App cells open their details; the loading cell takes no taps.
            return holder.getItemViewType() == 0;
        }
        /**
         * Removes the last item only when it is the placeholder; an empty list is left alone.
         */
        public void removeProgress(){
            int last = getItemCount()-1;
            if(last >= 0 && MoreListFragment.this.apps.get(last).isAdd){
                MoreListFragment.this.apps.remove(last);
                notifyItemRemoved(last);
            }
        }
        /**
         * Appends a blank App marked isAdd as the loading placeholder and reports its insertion at
         * the new last index.
         */
        public void addProgress(){
            App adApp = new App();
            adApp.isAdd = true;
            MoreListFragment.this.apps.add(adApp);
            notifyItemInserted(MoreListFragment.this.apps.size()-1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            FrameLayout view = null;
            switch (viewType){
                case 0:
                    view = new PlayItemCell(mContext, 16);
                    break;
                case 1:
                default:
                    view = new LoadingCell(mContext);
                    break;
            }

            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(getItemViewType(position) == 0){
                PlayItemCell cell = (PlayItemCell) holder.itemView;
                App app = MoreListFragment.this.apps.get(position);
                cell.setData(app);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The isAdd flag marks the placeholder added by addProgress.
            if(MoreListFragment.this.apps.get(position).isAdd)
                return 1;
            else
                return 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return MoreListFragment.this.apps != null ? MoreListFragment.this.apps.size() : 0;
        }
    }
}
