/*
 * Registers for didAppItempressed when created and unregisters when destroyed; each such
 * notification passes its first argument, a category slug, to the DataCell, which loads and shows
 * that category. The action bar's back button closes the screen and its search item opens
 * SearchFragment. Screens the DataCell opens are presented through this fragment.
 */
package org.telegram.cafe;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.bazzar.HorizontalListView;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.play.DataCell;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Store home: category chips above the rows of the chosen category. The chips announce the chosen
 * slug through NotificationCenter (the first one as soon as they load), and this screen has the
 * DataCell load that category.
 */
public class CategoryFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private DataCell dataCell;

    @Override
    public boolean onFragmentCreate() {
        // Registered before the view exists, so a notification can arrive while dataCell is still
        // null; the check in didReceivedNotification covers that.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.didAppItempressed);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        // Must stay paired with the addObserver call, or NotificationCenter would keep calling
        // into this destroyed fragment.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didAppItempressed);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle("Bazaar");
        actionBar.createMenu().addItem(0, R.drawable.ic_ab_search);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for its back button; 0 is the search item
                // added above.
                if (id == -1) {
                    finishFragment();
                } else if (id == 0) {
                    presentFragment(new SearchFragment());
                }
            }
        });

        fragmentView = new LinearLayout(context);
        LinearLayout linearLayout = (LinearLayout) fragmentView;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(new HorizontalListView(context), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        dataCell = new DataCell(context) {
            @Override
            protected void presentFragment(BaseFragment fragment) {
                // Routes the DataCell's navigation through this fragment's own presentFragment.
                CategoryFragment.this.presentFragment(fragment);
            }
        };
        // Height 0 with weight 1 gives the DataCell all the height left under the chips.
        linearLayout.addView(dataCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didAppItempressed && dataCell != null) {
            dataCell.request((String) args[0]);
        }
    }
}
