/*
 * Reads the app name and package from the arguments when created, titles the action bar with the
 * name and, as the view is made, shows the details sheet for the package over an empty frame. The
 * sheet is told to clean up when the fragment is destroyed.
 */
package org.telegram.cafe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.bazzar.AppDenialBottomSheet;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * App details screen: titled with the app's name ("name"), it opens the details sheet for the
 * package ("pack"), which loads and shows them.
 */
public class DetailAppsFragment extends BaseFragment {

    private String name;
    private String packageName;
    private AppDenialBottomSheet appDenialBottomSheet;

    public DetailAppsFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // Without arguments both fields stay null, and so do the title and the package handed to
        // the sheet.
        if (getArguments() != null) {
            name = getArguments().getString("name");
            packageName = getArguments().getString("pack");
        }
        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(name);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        fragmentView = new FrameLayout(context);
        appDenialBottomSheet = new AppDenialBottomSheet(context, this, packageName);
        showDialog(appDenialBottomSheet);
        return fragmentView;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Null when createView never ran, in which case there is no sheet to clean up.
        if (appDenialBottomSheet != null) {
            appDenialBottomSheet.onDestroy();
        }
    }
}
