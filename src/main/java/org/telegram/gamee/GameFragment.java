/*
 * Shows games grouped by genre. createView asks BaseApiController.getGameGenera for the genre list
 * with this fragment as callback, and a progress view covers the list until didReceiveData stores
 * the reply in genres and hides it. The vertical list has one RowListCell per genre, each bound to
 * a new AppItemAdaptr over that genre's games and row index, and the row index picks the cell
 * type. Tapping a game opens WebviewActivity with the game's URL and the current account's user
 * id, and the menu item opens GamesFragment.
 */
package org.telegram.gamee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.ui.RowListCell;
import org.telegram.gamee.modesl.Gener;
import org.telegram.gamee.modesl.Gener.Gamee;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.play.ui.PlayBannerItemCell;
import org.telegram.play.ui.PlayItemCell;
import org.telegram.plus.BaseApiController;
import org.telegram.plus.GamesFragment;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.WebviewActivity;

public class GameFragment extends BaseFragment implements BaseApiController.ApiCallBack {

    private RecyclerListView mainListview;
    private ListAdapter listAdapter;
    private RadialProgressView radialProgressView;

    @Override
    public View createView(Context context) {


        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("games", R.string.games));

        // This item opens GamesFragment through its own click listener; the action bar handler
        // below acts only on the back button, id -1.
        ActionBarMenuItem item = actionBar.createMenu().addItem(1, R.drawable.ic_games);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presentFragment(new GamesFragment());

            }
        });

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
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
        frameLayout.addView(mainListview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        radialProgressView = new RadialProgressView(context);
        // Added after the list so it draws over it, filling the screen until the genres arrive.
        frameLayout.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


        // The request starts as soon as the view is built, and didReceiveData fills genres from
        // the reply.
        BaseApiController.getInstance().getGameGenera(this);

        return fragmentView;
    }


    /**
     * Starts empty, so the list has no rows before the reply; didReceiveData replaces it whole.
     */
    private ArrayList<Gener> genres = new ArrayList<>();

    @Override
    public void didReceiveData(int id, Object... args) {

        // The id is not checked, so any reply with a non-empty list in args[0] replaces the
        // genres.
        if (args != null && args.length > 0) {

            ArrayList<Gener> genres = (ArrayList<Gener>) args[0];
            // A null or empty list leaves the old genres and the progress view as they are.
            if (genres != null && !genres.isEmpty()) {

                this.genres = genres;
                if (radialProgressView != null) {

                    radialProgressView.setVisibility(View.GONE);
                }

                listAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onError(String error) {

    }


    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContxt;

        public ListAdapter(Context context) {


            this.mContxt = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RowListCell rowListCell = new RowListCell(mContxt);

            return new RecyclerListView.Holder(rowListCell);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            RowListCell gameList = (RowListCell) holder.itemView;

            Gener genre = genres.get(position);

            // Each bind builds a new adapter for the row and passes it the row position, which
            // decides whether the row's games show as banners.
            AppItemAdaptr adaptr = new AppItemAdaptr(mContxt, genre.getGameeArrayList(), position);
            gameList.setAdapter(adaptr);
            gameList.setText(genre.getGenere().getName(), true);

        }


        @Override
        public int getItemCount() {
            return genres != null ? genres.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Rows are not selectable; taps are handled by listeners on the game cells.
            return false;
        }


    }

    private class AppItemAdaptr extends RecyclerListView.SelectionAdapter {

        private Context mContxt;
        private ArrayList<Gamee> apps;

        /**
         * Index of the genre row this adapter fills, not of a game.
         */
        private int pos;

        public AppItemAdaptr(Context context, ArrayList<Gamee> appArrayList, int position) {


            this.mContxt = context;
            this.apps = appArrayList;

            this.pos = position;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            FrameLayout frameLayout;
            switch (viewType) {

                case 0:

                    frameLayout = new PlayItemCell(mContxt, 16);

                    break;

                default:

                    // Every type but 0, which here can only be 1, gets a banner cell.
                    frameLayout = new PlayBannerItemCell(mContxt);
                    break;


            }


            return new RecyclerListView.Holder(frameLayout);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The type comes from getItemViewType, so the cast matches the cell that
            // onCreateViewHolder made for it.
            if (getItemViewType(position) == 0) {
                PlayItemCell playItemCell = (PlayItemCell) holder.itemView;

                Gamee game = apps.get(position);
                playItemCell.setData(game);

                // The listener captures this game, so a reused cell opens the game it was last
                // bound to.
                playItemCell.setOnCliLisnter(v -> {

                    WebviewActivity webview = new WebviewActivity(game.getUrl(), UserConfig.getInstance(currentAccount).getClientUserId());
                    presentFragment(webview);
                });

            } else if (getItemViewType(position) == 1) {

                PlayBannerItemCell playBannerItemCell = (PlayBannerItemCell) holder.itemView;

                Gamee game = apps.get(position);

                playBannerItemCell.setData(game);

                playBannerItemCell.setOnCliLisnter(v -> {

                    WebviewActivity webview = new WebviewActivity(game.getUrl(), UserConfig.getInstance(currentAccount).getClientUserId());
                    presentFragment(webview);

                });

            }


        }

        /**
         * The result ignores position and reads only pos, so all games in one genre row share a
         * type. For example, row 4 gives 4 % 3 = 1, so it returns 0 and uses PlayItemCell, while
         * rows 0, 3 and 6 return 1 and use banners.
         */
        @Override
        public int getItemViewType(int position) {

            // the first row and every third row show banner cells
            if (pos == 0 || pos % 3 == 0) {

                return 1;

            } else {

                return 0;
            }

        }


        @Override
        public int getItemCount() {
            return apps != null ? apps.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Cells are not selectable through the list; the listeners set in onBindViewHolder
            // open the games.
            return false;
        }

    }


}
