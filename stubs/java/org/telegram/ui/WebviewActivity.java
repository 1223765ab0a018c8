/*
 * Host stand-in: the host app's game page, a WebView that loads the game's address.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

public class WebviewActivity extends BaseFragment {

    private final String currentUrl;

    public WebviewActivity(String url, int clientUserId) {
        currentUrl = url;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(currentUrl);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(currentUrl);
        fragmentView = webView;
        return fragmentView;
    }
}
