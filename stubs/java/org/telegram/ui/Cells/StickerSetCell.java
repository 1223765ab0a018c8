/*
 * Host stand-in: the host app's row for one sticker set: a placeholder thumbnail, the title, the
 * sticker count and an options button.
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

public class StickerSetCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final TextView optionsButton;
    private TLRPC.TL_messages_stickerSet stickersSet;
    private boolean needDivider;

    /**
     * The option argument is ignored, so the options button is always added; the host's cell
     * chooses its controls from it.
     */
    public StickerSetCell(Context context, int option) {
        super(context);
        BackupImageView imageView = new BackupImageView(context);
        imageView.setImageDrawable(new AvatarDrawable());
        addView(imageView, LayoutHelper.createFrame(48, 48, Gravity.LEFT | Gravity.TOP, 12, 8, 0, 0));
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 71, 9, 46, 0));
        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 71, 32, 46, 0));
        optionsButton = new TextView(context);
        optionsButton.setText("⋮");
        optionsButton.setContentDescription("Options");
        optionsButton.setGravity(Gravity.CENTER);
        optionsButton.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        optionsButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        addView(optionsButton, LayoutHelper.createFrame(40, 40, Gravity.RIGHT | Gravity.TOP, 0, 12, 6, 0));
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setStickersSet(TLRPC.TL_messages_stickerSet set, boolean divider) {
        stickersSet = set;
        needDivider = divider;
        textView.setText(set.set.title);
        // The count is always English "N stickers", even "1 stickers", where the host's cell uses
        // its localized plural strings.
        valueTextView.setText(set.documents.size() + " stickers");
        requestLayout();
    }

    public TLRPC.TL_messages_stickerSet getStickersSet() {
        return stickersSet;
    }

    /** The button is a direct child of the cell, so the listener finds the cell as its parent. */
    public void setOnOptionsClick(OnClickListener listener) {
        optionsButton.setOnClickListener(listener);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(71), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
