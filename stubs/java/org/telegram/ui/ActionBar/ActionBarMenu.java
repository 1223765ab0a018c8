/*
 * Host stand-in: the row of icon items on the right of the host's action bar. A tap on an item
 * reaches the bar's ActionBarMenuOnItemClick with the item's id, or opens its search field.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.Components.LayoutHelper;

public class ActionBarMenu extends LinearLayout {

    final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        setOrientation(HORIZONTAL);
        parentActionBar = actionBar;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext(), this, icon);
        item.setTag(id);
        item.setOnClickListener(v -> onItemClick(item));
        addView(item, LayoutHelper.createLinear(48, 56));
        return item;
    }

    private void onItemClick(ActionBarMenuItem item) {
        if (item.isSearchField()) {
            item.openSearch(true);
        } else if (parentActionBar.actionBarMenuOnItemClick != null) {
            parentActionBar.actionBarMenuOnItemClick.onItemClick((Integer) item.getTag());
        }
    }

    void setIconColor(int color) {
        for (int a = 0; a < getChildCount(); a++) {
            ((ActionBarMenuItem) getChildAt(a)).setIconColor(color);
        }
    }

    /** Closes an open search field; false when none was open. */
    boolean closeSearch() {
        for (int a = 0; a < getChildCount(); a++) {
            ActionBarMenuItem item = (ActionBarMenuItem) getChildAt(a);
            if (item.isSearchFieldVisible()) {
                item.closeSearch();
                return true;
            }
        }
        return false;
    }
}
