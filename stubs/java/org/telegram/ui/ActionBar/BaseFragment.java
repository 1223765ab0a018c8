/*
 * Host stand-in: the host app's screen base class. LaunchActivity (the host stand-in's activity)
 * presents fragments on its stack: it calls onFragmentCreate, builds the action bar and the view
 * through createView, and resumes, pauses and destroys them.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public class BaseFragment {

    protected View fragmentView;
    protected ActionBar actionBar;
    protected int currentAccount = UserConfig.selectedAccount;
    protected Bundle arguments;
    protected Dialog visibleDialog;
    private Activity parentActivity;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = null;
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    /**
     * Called by the host when the fragment is presented: makes the action bar, then the view, and
     * returns what goes on screen (the bar above the view, unless the fragment places the bar
     * itself).
     */
    public View createContentView(Activity activity) {
        parentActivity = activity;
        actionBar = new ActionBar(activity);
        View view = createView(activity);
        fragmentView = view != null ? view : new FrameLayout(activity);
        if (!actionBar.getAddToContainer()) {
            return fragmentView;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(actionBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        layout.addView(fragmentView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));
        return layout;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentActivity instanceof LaunchActivity && ((LaunchActivity) parentActivity).presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentActivity instanceof LaunchActivity) {
            ((LaunchActivity) parentActivity).closeFragment(this);
        }
    }

    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || parentActivity == null || parentActivity.isFinishing()) {
            return null;
        }
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = dialog;
        dialog.show();
        return dialog;
    }
}
