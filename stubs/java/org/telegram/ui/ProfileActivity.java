/*
 * Host stand-in: the host app's profile screen, showing the user given by the "user_id" argument.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.LayoutHelper;

public class ProfileActivity extends BaseFragment {

    private TLRPC.User user;

    public ProfileActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        user = MessagesController.getInstance(currentAccount).getUser(arguments.getInt("user_id"));
        return user != null;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle("Profile");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout frameLayout = new FrameLayout(context);
        // Shows only the user's row as a UserCell; the host screen also shows the avatar header,
        // the user's details and shared media.
        UserCell cell = new UserCell(context, 8, 0, false);
        cell.setData(user, null, null, 0, false);
        frameLayout.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        fragmentView = frameLayout;
        return fragmentView;
    }
}
