/*
 * Host stand-in: the host app's sticker-set sheet, showing the set's title and its stickers (the
 * sticker images themselves need the host's renderer, so each shows as a placeholder tile).
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

public class StickersAlert extends BottomSheet {

    /**
     * Only loadedSet is read, so set and delegate are ignored and a null loadedSet is not handled;
     * the host sheet fetches the set named by set when it has not been loaded yet.
     */
    public StickersAlert(Context context, BaseFragment baseFragment, TLRPC.InputStickerSet set, TLRPC.TL_messages_stickerSet loadedSet, Object delegate) {
        super(context, false, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        layout.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16));
        TextView titleView = new TextView(context);
        titleView.setText(loadedSet.set.title);
        titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        layout.addView(titleView);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        for (int a = 0; a < loadedSet.documents.size(); a++) {
            AvatarDrawable tile = new AvatarDrawable();
            BackupImageView imageView = new BackupImageView(context);
            imageView.setImageDrawable(tile);
            grid.addView(imageView, AndroidUtilities.dp(56), AndroidUtilities.dp(56));
        }
        layout.addView(grid);
        containerView = layout;
    }
}
