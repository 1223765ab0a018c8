/*
 * Fragment that registers as an API callback receiver; it builds its view through the base
 * fragment and takes no action when data or errors arrive.
 */
package org.telegram.bazzar;

import android.content.Context;
import android.view.View;

import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.BaseFragment;

public class AppDetialFragment extends BaseFragment implements BaseApiController.ApiCallBack {

    @Override
    public View createView(Context context) {
        return super.createView(context);
    }

    @Override
    public void didReceiveData(int type, Object... args) {

    }

    @Override
    public void onError(String message) {

    }
}
