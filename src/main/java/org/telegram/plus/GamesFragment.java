/*
 * Builds a full-screen games list from GameListCell inside a FrameLayout and connects it to this
 * fragment. Screens the cell opens are pushed onto this fragment's stack. A scroll listener keeps
 * asking the cell for more results while the user is near the bottom. createView must run before
 * the listener can fire, because it creates the cell the listener reads.
 */
package org.telegram.plus;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.plus.discovers.GameListCell;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Screen listing the games bot's inline results; the next page is asked for when the list is
 * scrolled near its end.
 */
public class GamesFragment extends BaseFragment {

    /**
     * Set only in createView. The scroll listener reads this field rather than a local, so it must
     * be assigned before any scroll event arrives.
     */
    private GameListCell gameListCell;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("games", R.string.games));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 closes the screen; any other menu id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        fragmentView = new FrameLayout(context);
        // Overriding presentFragment sends every screen the cell opens through this fragment, so
        // it lands above the games list in the same stack.
        gameListCell = new GameListCell(context) {
            @Override
            protected void presentFragment(BaseFragment baseFragment) {
                GamesFragment.this.presentFragment(baseFragment);
            }
        };
        gameListCell.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast assumes the cell uses a LinearLayoutManager or a subclass of it; any
                // other manager would throw ClassCastException on the first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires within the last three rows: with 20 items, last visible position 17
                // triggers (17 >= 17) while 16 does not. The check runs on every onScrolled call,
                // so the request can be issued repeatedly while the user stays in that window.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    gameListCell.searchForContextBotForNextOffset();
                }
            }
        });
        ((FrameLayout) fragmentView).addView(gameListCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }
}
