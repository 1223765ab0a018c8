/*
 * Host stand-in: the host app's row for one inline bot result, showing its title and description
 * beside a placeholder thumbnail (the result's media needs the host's image loader).
 */
package org.telegram.ui.Cells;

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

public class ContextLinkCell extends FrameLayout {

    private final BackupImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private TLRPC.BotInlineResult inlineResult;

    public ContextLinkCell(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(8);
        addView(imageView, LayoutHelper.createFrame(52, 52, Gravity.LEFT | Gravity.TOP, 12, 8, 0, 8));
        titleView = createTextView(context, 16, Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 76, 10, 12, 0));
        descriptionView = createTextView(context, 14, Theme.getColor(Theme.key_dialogTextGray2));
        addView(descriptionView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 76, 36, 12, 8));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(68), MeasureSpec.EXACTLY));
    }

    private TextView createTextView(Context context, int size, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * The media, divider and shadow flags are ignored, so every result gets the same 68dp text row
     * with no divider; the host's cell switches to a media layout and draws a divider when asked.
     */
    public void setLink(TLRPC.BotInlineResult contextResult, boolean media, boolean divider, boolean shadow) {
        inlineResult = contextResult;
        titleView.setText(contextResult.title);
        descriptionView.setText(contextResult.description);
        imageView.setImage(contextResult.content != null ? contextResult.content.url : null, "52_52", new AvatarDrawable());
    }

    public TLRPC.BotInlineResult getResult() {
        return inlineResult;
    }
}
