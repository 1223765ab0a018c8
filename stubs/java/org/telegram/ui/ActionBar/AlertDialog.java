/*
 * Host stand-in: the host app's alert dialog. The Builder writes straight into the dialog it made,
 * so a setter called after create() still reaches the dialog when it is shown; the view is built
 * on first show.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class AlertDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence[] items;
    private OnClickListener onClickListener;
    private CharSequence positiveButtonText;
    private OnClickListener positiveButtonListener;
    private CharSequence negativeButtonText;
    private OnClickListener negativeButtonListener;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        layout.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(20), AndroidUtilities.dp(24), AndroidUtilities.dp(8));
        if (title != null) {
            layout.addView(createTextView(title, 20, Theme.getColor(Theme.key_dialogTextBlack)));
        }
        if (message != null) {
            layout.addView(createTextView(message, 16, Theme.getColor(Theme.key_dialogTextBlack)));
        }
        for (int a = 0; items != null && a < items.length; a++) {
            final int which = a;
            TextView itemView = createTextView(items[a], 16, Theme.getColor(Theme.key_dialogTextBlack));
            itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(this, which);
                }
                dismiss();
            });
            layout.addView(itemView);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.RIGHT);
        addButton(buttons, negativeButtonText, negativeButtonListener, BUTTON_NEGATIVE);
        addButton(buttons, positiveButtonText, positiveButtonListener, BUTTON_POSITIVE);
        layout.addView(buttons, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        setContentView(layout);
    }

    private TextView createTextView(CharSequence text, int size, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
        return textView;
    }

    private void addButton(LinearLayout buttons, CharSequence text, OnClickListener listener, int which) {
        if (text == null) {
            return;
        }
        TextView button = createTextView(text, 15, Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
        button.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        buttons.addView(button);
    }

    public static class Builder {

        private final AlertDialog alertDialog;

        public Builder(Context context) {
            alertDialog = new AlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            alertDialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertDialog.message = message;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            alertDialog.items = items;
            alertDialog.onClickListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.positiveButtonText = text;
            alertDialog.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.negativeButtonText = text;
            alertDialog.negativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            return alertDialog;
        }
    }
}
