/*
 * Host stand-in: the host app's user row: avatar, name and a status line (the username, else the
 * phone).
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class UserCell extends FrameLayout {

    private final BackupImageView avatarImageView;
    private final TextView nameTextView;
    private final TextView statusTextView;

    /**
     * checkbox and admin are ignored; the host's cell adds a check box or an admin mark from them.
     */
    public UserCell(Context context, int padding, int checkbox, boolean admin) {
        super(context);
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(23));
        addView(avatarImageView, LayoutHelper.createFrame(46, 46, Gravity.LEFT | Gravity.TOP, 7 + padding, 6, 0, 0));
        nameTextView = new TextView(context);
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 68 + padding, 8, 28, 0));
        statusTextView = new TextView(context);
        statusTextView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 68 + padding, 32, 28, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58), MeasureSpec.EXACTLY));
    }

    /** A null name or status is taken from the user. */
    public void setData(TLObject object, CharSequence name, CharSequence status, int resId, boolean divider) {
        // Only users pass this cast, and resId and divider are ignored; the host's cell also takes
        // chats and shows the online status by default.
        TLRPC.User user = (TLRPC.User) object;
        avatarImageView.setImageDrawable(new AvatarDrawable(user));
        nameTextView.setText(name != null ? name : (user.first_name + (user.last_name != null ? " " + user.last_name : "")).trim());
        statusTextView.setText(status != null ? status : user.username != null ? "@" + user.username : "+" + user.phone);
    }
}
