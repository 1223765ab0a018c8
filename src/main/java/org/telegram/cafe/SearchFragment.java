/*
 * Runs an app search screen: text from the action-bar search field is sent through
 * BaseApiController.searchBazaar when search is pressed, and the reply comes back to this fragment
 * in didReceiveData or onError. Replies are appended to searchResult, the one list behind the grid
 * adapter, the span lookup and the click handler, so all of them index the same items. The
 * searching flag, searchId and lastSearchString are shared by the search listener, search, the
 * callbacks and updateSearchInterface. updateSearchInterface uses them to choose between the
 * spinner and the text of the empty view. Tapping an app opens DetailAppsFragment with its name
 * and package.
 */
package org.telegram.cafe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.App;
import org.telegram.bazzar.ui.AppItemCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.LoadingCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class SearchFragment extends BaseFragment implements BaseApiController.ApiCallBack {

    private String name;
    /**
     * Tag of the pending request, passed to cancelAll on the request queue; search sets it to the
     * query text.
     */
    private String searchId;
    private RecyclerListView gridView;
    private EmptyTextProgressView emptyView;
    private AppItemAdapt listAdapter;
    /**
     * Query of the last search sent, or null when none is active; updateSearchInterface shows the
     * spinner whenever it is null.
     */
    private String lastSearchString;
    private ActionBarMenuItem searchItem;
    private RadialProgressView radialProgressView;

    private boolean isSearching;

    /**
     * Items shown in the grid: cleared before each new search and when the field is emptied, and
     * filled by didReceiveData.
     */
    private ArrayList<App> searchResult = new ArrayList<>();
    /**
     * True from sending a request until its reply, its error or a cancel; search also reads it as
     * a toggle.
     */
    private boolean searching;

    @Override
    public View createView(Context context) {

        actionBar.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        actionBar.setTitleColor(Theme.getColor(Theme.key_dialogTextBlack));
        actionBar.setItemsColor(Theme.getColor(Theme.key_dialogTextBlack), false);
        actionBar.setItemsBackgroundColor(Theme.getColor(Theme.key_dialogButtonSelector), false);
        actionBar.setTitle(LocaleController.getString("Search", R.string.Search));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The search item with id 0 is the screen's only menu entry, and its listener handles
        // clearing, sending and leaving.
        searchItem = actionBar.createMenu().addItem(0, R.drawable.ic_ab_search).setIsSearchField(true).setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {

            @Override
            public boolean canCollapseSearch() {

                // Collapsing the field closes the whole screen, and returning false keeps the
                // field from collapsing first.
                finishFragment();
                return false;
            }

            @Override
            public void onTextChanged(EditText editText) {

                // Only an emptied field is handled here, so typing alone sends nothing and a
                // request goes out only from onSearchPressed.
                if (editText.getText().length() == 0) {

                    // Clearing resets the results and the search state and cancels any request
                    // still tagged with searchId.
                    searchResult.clear();
                    lastSearchString = null;
                    searching = false;
                    if (searchId != null) {

                        BaseApiController.getInstance().getRequestQueue().cancelAll(searchId);
                        searchId = editText.getText().toString();

                    }
                    emptyView.setText("");
                    updateSearchInterface();

                }
            }

            @Override
            public void onSearchPressed(EditText editText) {

                processSearch(editText);
            }

            @Override
            public void onSearchExpand() {

            }

        });

        // The search field gets the dialog text colors to match the dialog-colored action bar set
        // above.
        EditTextBoldCursor editText = searchItem.getSearchField();
        editText.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        editText.setCursorColor(Theme.getColor(Theme.key_dialogTextBlack));
        editText.setHintTextColor(Theme.getColor(Theme.key_chat_messagePanelHint));


        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        emptyView = new EmptyTextProgressView(context);
        emptyView.setTextColor(0xff808080);
        emptyView.setProgressBarColor(0xff527da3);
        emptyView.setShowAtCenter(false);

        emptyView.setText("No Apps");
        frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 48));


        listAdapter = new AppItemAdapt(context);
        gridView = new RecyclerListView(context);
        gridView.setClipToPadding(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(listAdapter);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Gaps follow the adapter position modulo 3, the grid's columns. Positions 0, 3 and
                // 6 get no left gap, positions 2, 5 and 8 get no right gap, and the rest get 4dp on
                // each side. A child without a holder gets 4dp on both sides.
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder != null) {

                    int pos = holder.getAdapterPosition() % 3;
                    outRect.left = pos == 0 ? 0 : AndroidUtilities.dp(4);
                    outRect.right = pos == 2 ? 0 : AndroidUtilities.dp(4);

                } else {

                    outRect.left = AndroidUtilities.dp(4);
                    outRect.right = AndroidUtilities.dp(4);
                }
            }
        });

        gridView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });
        // Three columns; the span lookup below lets type 1 rows take the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // The position indexes searchResult directly, because the adapter shows exactly one row
        // per result, with no headers.
        gridView.setOnItemClickListener((v, position) -> {

            App app = searchResult.get(position);

            Bundle args = new Bundle();
            args.putString("name", app.getName());
            args.putString("pack", app.getPackageName());

            DetailAppsFragment detailAppsFragment = new DetailAppsFragment(args);
            presentFragment(detailAppsFragment);

        });

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 app cells take one of the three columns, and type 1 rows, which the
                // adapter gives to results with isAdd set, take all three and so fill a line of
                // their own.
                switch (listAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:

                        return layoutManager.getSpanCount();
                    default:
                        return -1;
                }
            }
        });
        // Rows animate in from the bottom when the grid is first laid out.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        gridView.setLayoutAnimation(layoutAnimationController);
        gridView.scheduleLayoutAnimation();

        frameLayout.addView(gridView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        gridView.setLayoutManager(layoutManager);

        // The grid hands its space to emptyView while the adapter has no items, so emptyView
        // carries both the spinner and the no-result text.
        gridView.setEmptyView(emptyView);
        emptyView.setShowAtCenter(true);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        if (searchItem != null) {
            // Each resume reopens the search field, and the resize mode makes the keyboard shrink
            // the layout rather than cover the grid.
            searchItem.openSearch(true);
            getParentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Sends query as a new request; if one is still pending, it only cancels that request and
     * clears searching. Nothing new is sent on that press, and the next press sends again.
     */
    private void search(String query) {


        if (searching) {
            searching = false;
            if (searchId != null) {

                BaseApiController.getInstance().getRequestQueue().cancelAll(searchId);
                searchId = null;
            }
            return;

        } else {

            searching = true;

        }

        // The response comes back to this fragment, in didReceiveData or onError. The request is
        // tagged with the query, so searchId can cancel it.
        searchId = query;
        BaseApiController.getInstance().searchBazaar(query, this);
    }

    private void processSearch(EditText editText) {

        String text = editText.getText().toString();

        // An empty field is ignored, so pressing search on it keeps the current results.
        if (text.length() == 0) return;

        // Clearing first makes the reply's addAll start from an empty list instead of mixing in
        // the previous query's apps.
        searchResult.clear();
        search(editText.getText().toString());
        lastSearchString = editText.getText().toString();
        if (lastSearchString.length() == 0) {

            lastSearchString = null;
            emptyView.setText("");
        } else {
            // The text is set now but appears only once updateSearchInterface switches the empty
            // view to its text.
            emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        }

        // If search sent a request, searching is true and searchResult is empty, so the spinner
        // shows. If it only cancelled one, searching is false, so the NoResult text shows.
        updateSearchInterface();

    }


    @Override
    public void didReceiveData(int id, Object... args) {

        if (id == BaseApiController.didReceiveSearchResult) {
            // The reply ends the pending request, so the next search press sends again.
            searching = false;
            // args[0] is cast to a list of App; a missing or empty list adds nothing, and the
            // NoResult text shows.
            if (args != null && args.length > 0) {

                ArrayList<App> apps = (ArrayList<App>) args[0];
                if (apps != null && !apps.isEmpty()) {

                    searchResult.addAll(apps);
                    listAdapter.notifyDataSetChanged();

                }
            }
            updateSearchInterface();
        }

    }

    @Override
    public void onError(String error) {
        // An error ends the pending state, so with lastSearchString set, updateSearchInterface
        // shows the text view in place of the spinner.
        searching = false;
        updateSearchInterface();
    }

    /**
     * Adapter over searchResult, one row per result: type 1 when isAdd is set and type 0
     * otherwise.
     */
    private class AppItemAdapt extends RecyclerListView.SelectionAdapter {

        private Context mContext;

        public AppItemAdapt(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;
            switch (viewType) {

                case 0:
                    // Type 0 gets an AppItemCell, and every other type, which getItemViewType only
                    // gives as 1, gets a LoadingCell.
                    view = new AppItemCell(mContext);
                    break;
                default:
                    view = new LoadingCell(mContext);
                    break;

            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, viewType == 5 ? RecyclerView.LayoutParams.MATCH_PARENT : RecyclerView.LayoutParams.WRAP_CONTENT));

            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            // Only app cells are bound; loading cells take no data.
            switch (holder.getItemViewType()) {

                case 0:
                    AppItemCell cell = (AppItemCell) holder.itemView;
                    App app = searchResult.get(position);
                    // The icon URL is the BazarImageLink template with its {**} placeholder
                    // replaced by the app's package name.
                    cell.setTextAndIcon(app.getName(), BaseApiController.BazarImageLink.replace("{**}", app.getPackageName()));

                    break;

            }
        }

        @Override
        public int getItemViewType(int position) {

            App app = searchResult.get(position);
            return app.isAdd ? 1 : 0;

        }

        @Override
        public int getItemCount() {
            return searchResult != null ? searchResult.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // App cells open their details; loading cells take no taps.
            return holder.getItemViewType() == 0;
        }


    }

    private void updateSearchInterface() {

        if (listAdapter != null) {

            listAdapter.notifyDataSetChanged();
        }
        // && binds before ||. The spinner shows when a request is pending with no results yet, or
        // whenever lastSearchString is null; otherwise the text view shows.
        if (searching && searchResult.isEmpty() || lastSearchString == null) {

            emptyView.showProgress();

        } else {

            emptyView.showTextView();
        }


    }

}
