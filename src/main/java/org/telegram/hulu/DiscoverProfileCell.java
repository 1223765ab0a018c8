/*
 * Fills its parent's width at a fixed 144dp height on the action bar colour. setUser fills the
 * avatar, name and phone from a TLRPC.User, and the layout offsets keep all three below the top
 * 56dp.
 */
package org.telegram.hulu;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Profile header of the discover screen: avatar, name and phone of a user, below the 56dp band
 * that the action bar is laid over.
 */
public class DiscoverProfileCell extends FrameLayout {

    private BackupImageView avatarImageView;
    private TextView nameTextView;
    private TextView phoneTextView;

    public DiscoverProfileCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));

        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(32));
        // The 64dp top margin is the 56dp band plus 8dp; the 32dp round radius is half the 64dp
        // side, so the avatar is drawn as a circle.
        addView(avatarImageView, LayoutHelper.createFrame(64, 64, Gravity.LEFT | Gravity.TOP, 16, 64, 0, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(0xffffffff);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The 96dp left margin is the avatar's 16dp margin plus its 64dp width plus a 16dp gap;
        // tops of 70 and 98 put the name and phone beside the avatar, which spans 64 to 128dp.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 96, 70, 16, 0));

        phoneTextView = new TextView(context);
        phoneTextView.setTextColor(0xffd7e8f7);
        phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(phoneTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 96, 98, 16, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width keeps the parent's size but is made exact; height is always dp(144), whatever the
        // parent asks.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(144), MeasureSpec.EXACTLY));
    }

    /**
     * A null user leaves the header empty.
     */
    public void setUser(TLRPC.User user, boolean animated) {
        if (user == null) {
            return;
        }
        avatarImageView.setImageDrawable(new AvatarDrawable(user));
        // The last name is added after a space only when non-empty: first name "Sam" with an empty
        // last name gives "Sam".
        nameTextView.setText(TextUtils.isEmpty(user.last_name) ? user.first_name : user.first_name + " " + user.last_name);
        // The plus sign is added here; an empty phone gives empty text, clearing any number shown
        // for an earlier user.
        phoneTextView.setText(TextUtils.isEmpty(user.phone) ? "" : "+" + user.phone);
    }
}
