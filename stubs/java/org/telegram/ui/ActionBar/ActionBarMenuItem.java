/*
 * Host stand-in: one icon item of the host's action bar menu. As a search item it owns a search
 * field that takes the title's place while open and reports typing and the search key.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public class ActionBarMenuItem extends FrameLayout {

    public static class ActionBarMenuItemSearchListener {
        public void onSearchExpand() {
        }

        public boolean canCollapseSearch() {
            return true;
        }

        public void onTextChanged(EditText editText) {
        }

        public void onSearchPressed(EditText editText) {
        }
    }

    private final ActionBarMenu parentMenu;
    private final ImageView iconView;
    private EditTextBoldCursor searchField;
    private ActionBarMenuItemSearchListener listener;

    public ActionBarMenuItem(Context context, ActionBarMenu menu, int icon) {
        super(context);
        parentMenu = menu;
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(icon);
        setIconColor(menu.parentActionBar.getItemsColor());
        addView(iconView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    void setIconColor(int color) {
        iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public ActionBarMenuItem setIsSearchField(boolean value) {
        if (value && searchField == null) {
            searchField = new EditTextBoldCursor(getContext());
            searchField.setSingleLine(true);
            searchField.setBackground(null);
            searchField.setTextColor(0xffffffff);
            searchField.setHint("Search");
            searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener != null) {
                        listener.onTextChanged(searchField);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            searchField.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                    if (listener != null) {
                        listener.onSearchPressed(searchField);
                    }
                }
                return false;
            });
        }
        return this;
    }

    public ActionBarMenuItem setActionBarMenuItemSearchListener(ActionBarMenuItemSearchListener value) {
        listener = value;
        return this;
    }

    public EditTextBoldCursor getSearchField() {
        return searchField;
    }

    boolean isSearchField() {
        return searchField != null;
    }

    boolean isSearchFieldVisible() {
        return searchField != null && searchField.getParent() != null && searchField.getVisibility() == VISIBLE;
    }

    public void openSearch(boolean openKeyboard) {
        if (searchField == null || isSearchFieldVisible()) {
            return;
        }
        ActionBar actionBar = parentMenu.parentActionBar;
        if (searchField.getParent() == null) {
            actionBar.addView(searchField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 56, Gravity.TOP | Gravity.LEFT, 72, 0, 56, 0));
        }
        searchField.setVisibility(VISIBLE);
        setVisibility(GONE);
        actionBar.onSearchFieldVisibilityChanged(true);
        searchField.requestFocus();
        if (openKeyboard) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
        }
        if (listener != null) {
            listener.onSearchExpand();
        }
    }

    /** Asks the listener first; the field stays open when it answers false. */
    void closeSearch() {
        if (listener != null && !listener.canCollapseSearch()) {
            return;
        }
        // This stub's ActionBarMenuItemSearchListener has no onSearchCollapse, unlike the host's,
        // so nothing is told when the field closes; a caller that must react to closing gets no
        // call.
        hideKeyboard();
        searchField.setText("");
        searchField.setVisibility(GONE);
        setVisibility(VISIBLE);
        parentMenu.parentActionBar.onSearchFieldVisibilityChanged(false);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }
}
