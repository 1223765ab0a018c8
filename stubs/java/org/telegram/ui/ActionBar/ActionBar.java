/*
 * Host stand-in: the host app's action bar: back button, title and subtitle, a menu of items on
 * the right, and a search field that takes the title's place while a search item is open.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class ActionBar extends FrameLayout {

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    private ImageView backButtonImageView;
    private final LinearLayout titleLayout;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private ActionBarMenu menu;
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    private int extraHeight;
    private boolean addToContainer = true;
    private int itemsColor = 0xffffffff;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        setElevation(AndroidUtilities.dp(2));
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView = createTextView(context, 18);
        subtitleTextView = createTextView(context, 14);
        subtitleTextView.setVisibility(GONE);
        titleLayout.addView(titleTextView);
        titleLayout.addView(subtitleTextView);
        addView(titleLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 56, Gravity.TOP | Gravity.LEFT, 16, 0, 56, 0));
    }

    private TextView createTextView(Context context, int size) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed here at 56dp plus extraHeight; the host's bar takes its height from
        // getCurrentActionBarHeight, which differs on tablets and in landscape, and adds the
        // status bar's height when the bar occupies it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + extraHeight, MeasureSpec.EXACTLY));
    }

    public void setBackButtonImage(int resource) {
        if (backButtonImageView == null) {
            backButtonImageView = new ImageView(getContext());
            backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
            backButtonImageView.setColorFilter(new PorterDuffColorFilter(itemsColor, PorterDuff.Mode.MULTIPLY));
            backButtonImageView.setContentDescription("Back");
            backButtonImageView.setOnClickListener(v -> {
                if (menu != null && menu.closeSearch()) {
                    return;
                }
                if (actionBarMenuOnItemClick != null) {
                    actionBarMenuOnItemClick.onItemClick(-1);
                }
            });
            addView(backButtonImageView, LayoutHelper.createFrame(54, 56, Gravity.LEFT | Gravity.TOP));
            ((LayoutParams) titleLayout.getLayoutParams()).leftMargin = AndroidUtilities.dp(72);
        }
        backButtonImageView.setImageResource(resource);
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public void setSubtitle(CharSequence value) {
        subtitleTextView.setText(value);
        subtitleTextView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
        subtitleTextView.setTextColor(color);
    }

    /** Tints the back button and the menu icons. */
    public void setItemsColor(int color, boolean isActionMode) {
        // isActionMode is ignored in this stub, so an action-mode colour tints the normal back
        // button and menu; the host's bar sends such colours to its action mode instead.
        itemsColor = color;
        if (backButtonImageView != null) {
            backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
        if (menu != null) {
            menu.setIconColor(color);
        }
    }

    public void setItemsBackgroundColor(int color, boolean isActionMode) {
        // Only the back button gets this background here; the host's bar also passes it on to its
        // menu items.
        if (backButtonImageView != null) {
            backButtonImageView.setBackground(Theme.createSelectorDrawable(color, 1, AndroidUtilities.dp(20)));
        }
    }

    int getItemsColor() {
        return itemsColor;
    }

    /** Overlay titles belong to the host's action mode, which the stand-in has not. */
    public void setAllowOverlayTitle(boolean value) {
    }

    /** The action-mode strip sits under the status bar, which the stand-in has not. */
    public void showActionModeTop() {
    }

    public void setCastShadows(boolean value) {
        setElevation(value ? AndroidUtilities.dp(2) : 0);
    }

    /** Height added below the 56dp bar, for views the fragment places at the bar's bottom. */
    public void setExtraHeight(int value) {
        extraHeight = value;
        requestLayout();
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    public boolean getAddToContainer() {
        return addToContainer;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 56, Gravity.RIGHT | Gravity.TOP));
        }
        return menu;
    }

    void onSearchFieldVisibilityChanged(boolean visible) {
        titleLayout.setVisibility(visible ? INVISIBLE : VISIBLE);
    }
}
