/*
 * Host stand-in: the host app's bottom sheet, a dialog whose containerView sits at the bottom of
 * the screen and slides up when shown. Subclasses fill containerView; the Builder makes a sheet of
 * tappable items.
 */
package org.telegram.ui.ActionBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class BottomSheet extends Dialog {

    public interface BottomSheetDelegateInterface {
        void onOpenAnimationStart();

        void onOpenAnimationEnd();

        boolean canDismiss();
    }

    protected ViewGroup containerView;
    /** The stand-in's sheet background has no shadow padding, so both stay 0. */
    protected int backgroundPaddingTop;
    protected int backgroundPaddingLeft;
    private BottomSheetDelegateInterface delegate;
    private CharSequence[] items;
    private OnClickListener onClickListener;

    /**
     * needFocus and backgroundType are ignored in this stub; the host sheet uses needFocus to
     * decide whether its window may take keyboard input.
     */
    public BottomSheet(Context context, boolean needFocus, int backgroundType) {
        super(context);
    }

    public void setDelegate(BottomSheetDelegateInterface bottomSheetDelegate) {
        delegate = bottomSheetDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (containerView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
            for (int a = 0; items != null && a < items.length; a++) {
                final int which = a;
                TextView textView = new TextView(getContext());
                textView.setText(items[a]);
                textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(14), AndroidUtilities.dp(21), AndroidUtilities.dp(14));
                textView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(this, which);
                    }
                    dismiss();
                });
                layout.addView(textView);
            }
            containerView = layout;
        }
        FrameLayout container = new FrameLayout(getContext());
        container.addView(containerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(container);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
        if (delegate != null) {
            delegate.onOpenAnimationStart();
        }
        if (onCustomOpenAnimation()) {
            onOpenAnimationEnd();
            return;
        }
        containerView.setTranslationY(AndroidUtilities.dp(300));
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, View.TRANSLATION_Y, 0);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onOpenAnimationEnd();
            }
        });
        animator.start();
    }

    private void onOpenAnimationEnd() {
        if (delegate != null) {
            delegate.onOpenAnimationEnd();
        }
    }

    /** A subclass that runs its own open animation answers true; false gets the slide-up. */
    protected boolean onCustomOpenAnimation() {
        return false;
    }

    /** The stand-in has no swipe to dismiss; subclasses answer it for the host. */
    protected boolean canDismissWithSwipe() {
        return true;
    }

    @Override
    public void dismiss() {
        if (delegate != null && !delegate.canDismiss()) {
            return;
        }
        // Dismissal is immediate here; the host sheet first slides containerView down and fades
        // its dimmed background, and only then closes the dialog.
        dismissInternal();
    }

    public void dismissInternal() {
        super.dismiss();
    }

    public static class Builder {

        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context, false, 0);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            bottomSheet.items = items;
            bottomSheet.onClickListener = onClickListener;
            return this;
        }

        public BottomSheet create() {
            return bottomSheet;
        }
    }
}
