/*
 * Shows a bottom sheet with two sets of icon buttons: a four-column grid of three entries and a
 * horizontal strip of four entries pinned to the bottom edge. Each adapter's constructor assigns
 * the row-index fields that its bind method and its click listener both read. A tap forwards that
 * index to a MobileCreditAttachViewDelegate and then dismisses the sheet. The constructor also
 * requests mobile packages from BaseApiController, with this sheet as the callback. On open, two
 * animated properties fade and scale the visible buttons of both lists in a staggered order.
 */
package org.telegram.hulu.mobileTopUp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.hulu.mobileTopUp.models.MainPackage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.BaseApiController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimationProperties;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

/**
 * Serves as its own BottomSheet delegate for the open-animation and dismissal hooks, and as the
 * ApiCallBack for the package request made in the constructor.
 */
public class MobileCreditAlert extends BottomSheet implements BottomSheet.BottomSheetDelegateInterface, BaseApiController.ApiCallBack {
    /**
     * Mutated copy of the sheet shadow, tinted with the dialog background color and painted behind
     * the container in its onDraw.
     */
    private Drawable shadowDrawable;
    private SizeNotifierFrameLayout sizeNotifierFrameLayout;
    private RecyclerListView gridView;
    private FrequentlyUsedPackageAdapter frequentlyUsedPackageAdapter;
    private MainPackageAdapter mainPackageAdapter;
    private LinearLayoutManager buttonsLayoutManager;

    private List<MainPackage> mainPackages = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private TextView selectedTextView;
    /**
     * Receives every button tap; the caller has to set it before any tap, because both click
     * listeners call it without a null check.
     */
    private MobileCreditAttachViewDelegate delegate;
    private View shadow;
    private EmptyTextProgressView progressView;
    private Drawable cameraDrawable;
    private FrameLayout frameLayout2;
    private boolean loading = true;
    private boolean requestingPermissions;


    private int scrollOffsetY;
    private BaseFragment baseFragment;

    private RecyclerListView buttonsRecyclerView;

    private int itemSize = AndroidUtilities.dp(80);
    private int lastItemSize = itemSize;
    /**
     * Fixed width that AttachButton.onMeasure forces on every button, whatever width its list
     * offers.
     */
    private int attachItemSize = AndroidUtilities.dp(85);
    private int itemsPerRow = 3;

    /**
     * Positions in the grid adapter, assigned 0, 1 and 2 by the FrequentlyUsedPackageAdapter
     * constructor, with rowCount ending at 3.
     */
    private int cafebazarRow;
    private int gamerow;
    private int scanROW;
    private int rowCount;

    /**
     * Positions in the bottom strip, assigned theme 0, sticker 1, proxy 2 and hostistagram 3 by
     * the MainPackageAdapter constructor, with pacrowCount ending at 4.
     */
    private int theme;
    private int sticker;
    private int proxy;
    private int hostistagram;

    private int pacrowCount;

    private TLRPC.User user;
    private int currentAccount = UserConfig.selectedAccount;



    /**
     * Grid taps arrive through didPressedButton with 0 to 2, and strip taps through
     * didPressedPackage with 0 to 3. The same number means different entries, so the method called
     * is what tells them apart.
     */
    public interface MobileCreditAttachViewDelegate {
        void didPressedButton(int button);
        void didPressedPackage(int button);
        View getRevealView();
    }


    /**
     * Builds the sheet's whole view tree in one pass: a handle bar, the grid, a hidden divider and
     * the bottom strip, all inside a SizeNotifierFrameLayout used as containerView.
     */
    public MobileCreditAlert(Context context, BaseFragment parentFragment) {
        super(context, false, 1);

        // Since this class implements BottomSheetDelegateInterface but not
        // MobileCreditAttachViewDelegate, this call resolves to BottomSheet's setDelegate and
        // leaves the tap delegate field untouched.
        setDelegate(this);
        baseFragment = parentFragment;

        // Results come back asynchronously through didReceiveData or onError on this instance.
        BaseApiController.getInstance().getMobilePackages(this);

        // mutate() gives this sheet its own drawable state, so the MULTIPLY color filter does not
        // tint other users of the same resource.
        shadowDrawable = context.getResources().getDrawable(R.drawable.sheet_shadow_round).mutate();
        shadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dialogBackground), PorterDuff.Mode.MULTIPLY));

        sizeNotifierFrameLayout = new SizeNotifierFrameLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // The bounds start 13dp above the top padding and end 30dp plus the padding below
                // the measured height, so the drawable's lower edge is drawn outside the view.
                int top = backgroundPaddingTop - AndroidUtilities.dp(13);
                int bottom = getMeasuredHeight() + AndroidUtilities.dp(30) + backgroundPaddingTop;
                shadowDrawable.setBounds(0, top, getMeasuredWidth(), bottom);
                shadowDrawable.draw(canvas);
                super.onDraw(canvas);
            }
        };
        containerView = sizeNotifierFrameLayout;
        // A ViewGroup skips onDraw unless this flag is cleared, and the shadow above is painted
        // only from onDraw.
        containerView.setWillNotDraw(false);
        containerView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);
        // Grey 60x8 dp bar centered near the top of the sheet, added before the lists.
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ebebeb"));
        containerView.addView(lineView,
                LayoutHelper.createFrame(60, 8,
                        Gravity.CENTER_HORIZONTAL,
                        0, 16, 0, 16));


        gridView = new RecyclerListView(context);
        frequentlyUsedPackageAdapter = new FrequentlyUsedPackageAdapter(context);
        gridView.setAdapter(frequentlyUsedPackageAdapter);
        gridView.setClipToPadding(false);
        gridView.setItemAnimator(null);
        gridView.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        gridView.setLayoutAnimation(null);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        // The 92dp bottom margin keeps the grid clear of the 92dp button strip anchored at the
        // bottom.
        containerView.addView(gridView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 0, 11, 0, 92));
        // Only AttachButton rows react. The matched index is forwarded as is, and the sheet closes
        // after any AttachButton tap, even when the position matches none of the three rows.
        gridView.setOnItemClickListener((view, position) -> {
            if (view instanceof AttachButton) {
                if (position == cafebazarRow) {
                    delegate.didPressedButton(cafebazarRow);
                } else if (position == gamerow) {
                    delegate.didPressedButton(gamerow);
                }
                else if (position == scanROW) {
                    delegate.didPressedButton(scanROW);
                }
                dismiss();
            }
        });


        // Four columns for three entries, so the grid shows one row with a free cell; predictive
        // animations are turned off, and item animators are already null.
        layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        gridView.setLayoutManager(layoutManager);


        // One-pixel divider placed exactly on top of the strip, kept INVISIBLE here.
        shadow = new View(context);
        shadow.setVisibility(View.INVISIBLE);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        containerView.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 92));


        // Horizontal, non-reversed list of the four package buttons, with scrollbars and item
        // animations turned off.
        buttonsRecyclerView = new RecyclerListView(context);
        mainPackageAdapter = new MainPackageAdapter(context);
        buttonsRecyclerView.setAdapter(mainPackageAdapter);
        buttonsLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        buttonsRecyclerView.setLayoutManager(buttonsLayoutManager);
        buttonsRecyclerView.setVerticalScrollBarEnabled(false);
        buttonsRecyclerView.setHorizontalScrollBarEnabled(false);
        buttonsRecyclerView.setItemAnimator(null);
        buttonsRecyclerView.setLayoutAnimation(null);
        buttonsRecyclerView.setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        buttonsRecyclerView.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        // 92dp tall, the same height AttachButton measures itself to, so one row of buttons fills
        // the strip.
        containerView.addView(buttonsRecyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 92, Gravity.BOTTOM | Gravity.LEFT));
        // Same pattern as the grid listener, but forwards to didPressedPackage. For example, a tap
        // on position 2 equals proxy, so didPressedPackage(2) is called before dismiss().
        buttonsRecyclerView.setOnItemClickListener((view, position) -> {
            if (view instanceof AttachButton) {
                if (position == theme) {
                    delegate.didPressedPackage(theme);
                } else if (position == proxy) {
                    delegate.didPressedPackage(proxy);
                }
                else if (position == hostistagram) {
                    delegate.didPressedPackage(hostistagram);
                }
                else if (position == sticker) {
                    delegate.didPressedPackage(sticker);
                }
                dismiss();
            }
        });

    }


    @Override
    public void didReceiveData(int id, Object... args) {
        if (id == BaseApiController.didReceiveMobilePackage) {
            if (args != null && args.length <1) {


            }
        }
    }

    /**
     * Overload that sets the tap delegate; the constructor's setDelegate(this) does not reach it.
     */
    public void setDelegate(MobileCreditAttachViewDelegate attachViewDelegate) {
        delegate = attachViewDelegate;
    }

    /**
     * Resets the label color each time a button is attached, so recycled buttons take the current
     * theme's gray text color.
     */
    private void applyAttachButtonColors(View child) {
        if (child instanceof AttachButton) {
            AttachButton attachButton = (AttachButton) child;
            attachButton.textView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        }
    }



    /**
     * Drops the fragment reference so the sheet no longer holds the parent fragment.
     */
    public void onDestroy() {
        baseFragment = null;
    }

    @Override
    public void dismissInternal() {
        if (containerView != null) {
            containerView.setVisibility(View.INVISIBLE);
        }
        super.dismissInternal();
    }


    @Override
    public void onOpenAnimationStart() {

    }

    @Override
    public void onOpenAnimationEnd() {

    }

    @Override
    protected boolean onCustomOpenAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this, ATTACH_ALERT_PROGRESS, 0, 400),
                ObjectAnimator.ofFloat(this, ATTACH_ALERT_PROGRESS_TWO, 0, 400));
        animatorSet.setDuration(400);
        animatorSet.setStartDelay(20);
        animatorSet.start();
        return false;
    }


    @Override
    public boolean canDismiss() {
        return true;
    }

    /**
     * Swiping the sheet down does not close it; canDismiss above still allows the other dismissal
     * paths.
     */
    @Override
    protected boolean canDismissWithSwipe() {
        return false;
    }

    @Override
    public void onError(String err) {

    }

    /**
     * Drives the bottom strip's reveal; for each visible child it turns the shared progress value
     * into a scale for the icon and label and an alpha for the whole child.
     */
    private final Property<MobileCreditAlert, Float> ATTACH_ALERT_PROGRESS = new AnimationProperties.FloatProperty<MobileCreditAlert>("openProgress") {

        @Override
        public void setValue(MobileCreditAlert object, float value) {
            float alpha;
            int n = buttonsRecyclerView.getChildCount();
            for (int i = 0; i < n; i++) {
                float scale;
                // Later children start earlier: child 0 waits until 96, child 1 until 64, child 2
                // until 32 and child 3 starts at 0. Children past index 3 get negative starts, so
                // they animate immediately.
                float start = (3 - i) * 32;
                View child = buttonsRecyclerView.getChildAt(i);
                if (value > start) {
                    // First 200 units: the scale eases out from 0 to an overshoot of 1.1 while the
                    // alpha eases from 0 to 1. For example, value 150 on child 0 gives (150 - 96)
                    // / 200 = 0.27 as the input to both curves.
                    if ((value - start) <= 200) {
                        scale = CubicBezierInterpolator.EASE_OUT.getInterpolation((value - start) / 200f) * 1.1f;
                        alpha = CubicBezierInterpolator.EASE_BOTH.getInterpolation((value - start) / 200f);
                        child.setAlpha(alpha);
                    } else {
                        child.setAlpha(1.0f);
                        // Next 100 units settle the overshoot from 1.1 back to 1.0. At the final
                        // value of 400, child 0 has t = 400 - 200 - 96 = 104, so every child ends
                        // at scale 1.0.
                        float t = value - 200 - start;
                        if (t <= 100) {
                            scale = 1.1f - CubicBezierInterpolator.EASE_IN.getInterpolation(t / 100f) * 0.1f;
                        } else {
                            scale = 1.0f;
                        }
                    }
                } else {
                    // Before its start the child's scale is 0 and its alpha is left as it was.
                    scale = 0;
                }
                if (child instanceof AttachButton) {
                    AttachButton button = (AttachButton) child;
                    button.textView.setScaleX(scale);
                    button.textView.setScaleY(scale);
                    button.imageView.setScaleX(scale);
                    button.imageView.setScaleY(scale);
                }
            }
        }

        @Override
        public Float get(MobileCreditAlert object) {
            return 0.0f;
        }
    };

    /**
     * The same timing curve and per-child stagger as ATTACH_ALERT_PROGRESS, applied to the grid's
     * visible children instead of the strip's.
     */
    private final Property<MobileCreditAlert, Float> ATTACH_ALERT_PROGRESS_TWO = new AnimationProperties.FloatProperty<MobileCreditAlert>("openProgress") {

        @Override
        public void setValue(MobileCreditAlert object, float value) {
            float alpha;
            int n = gridView.getChildCount();
            for (int i = 0; i < n; i++) {
                float scale;
                float start = (3 - i) * 32;
                View child = gridView.getChildAt(i);
                if (value > start) {
                    if ((value - start) <= 200) {
                        scale = CubicBezierInterpolator.EASE_OUT.getInterpolation((value - start) / 200f) * 1.1f;
                        alpha = CubicBezierInterpolator.EASE_BOTH.getInterpolation((value - start) / 200f);
                        child.setAlpha(alpha);
                    } else {
                        child.setAlpha(1.0f);
                        float t = value - 200 - start;
                        if (t <= 100) {
                            scale = 1.1f - CubicBezierInterpolator.EASE_IN.getInterpolation(t / 100f) * 0.1f;
                        } else {
                            scale = 1.0f;
                        }
                    }
                } else {
                    scale = 0;
                }
                if (child instanceof AttachButton) {
                    AttachButton button = (AttachButton) child;
                    button.textView.setScaleX(scale);
                    button.textView.setScaleY(scale);
                    button.imageView.setScaleX(scale);
                    button.imageView.setScaleY(scale);
                }
            }
        }

        @Override
        public Float get(MobileCreditAlert object) {
            return 0.0f;
        }
    };

    /**
     * Cell used by both adapters: a 50dp icon 12dp from the top, and below it a label of at most
     * two lines starting at 66dp.
     */
    private class AttachButton extends FrameLayout {

        private TextView textView;
        private ImageView imageView;

        public AttachButton(Context context) {
            super(context);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // On Lollipop and later the icon starts as a round selector drawable; setTextAndIcon
            // replaces it when the row is bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageDrawable(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 1, AndroidUtilities.dp(25)));
            }
            addView(imageView, LayoutHelper.createFrame(50, 50, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 12, 0, 0));

            textView = new TextView(context);
            textView.setMaxLines(2);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setLineSpacing(-AndroidUtilities.dp(2), 1.0f);
            addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 66, 0, 0));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the specs from the parent and always measures attachItemSize by 92dp, so
            // grid cells and strip cells have the same size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(attachItemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(92), MeasureSpec.EXACTLY));
        }

        @Override
        public boolean hasOverlappingRendering() {
            return false;
        }

        public void setTextAndIcon(CharSequence text, Drawable icon) {
            textView.setText(text);
            imageView.setImageDrawable(icon);
        }
    }

    /**
     * Fixed three-entry adapter for the grid. All entries share one view type, and each row is
     * told apart only by comparing its position with the index fields.
     */
    private class FrequentlyUsedPackageAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContext;

        /**
         * Must run before getItemCount or binding is used, because rowCount and the three index
         * fields are only set here; each new instance resets them to 0, 1, 2 and 3.
         */
        public FrequentlyUsedPackageAdapter(Context context) {
            mContext = context;
            rowCount = 0;
            cafebazarRow = rowCount++;
            gamerow = rowCount++;
            scanROW = rowCount++;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new RecyclerListView.Holder(new AttachButton(mContext));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AttachButton attachButton = (AttachButton) viewHolder.itemView;
            // Each branch builds a 48dp circle with an icon, then sets the circle color (false)
            // and the icon color (true) from one pair of attach-theme keys. Only the first entry
            // uses a fixed, untranslated label.
            if (position == cafebazarRow) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.googleplay);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachAudioBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachAudioIcon), true);
                attachButton.setTextAndIcon("Apps", drawable);
            }
            else if (position == gamerow) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.ic_games);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachFileBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachFileIcon), true);
                attachButton.setTextAndIcon(LocaleController.getString("games", R.string.games), drawable);
            }
            else if (position == scanROW) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.qr_scanner);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachPollBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachPollIcon), true);
                attachButton.setTextAndIcon(LocaleController.getString("Scan", R.string.Scan), drawable);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            applyAttachButtonColors(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        /**
         * Same value as getItemCount, the three grid entries counted in the constructor.
         */
        public int getButtonsCount() {
            return rowCount;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }
    }

    /**
     * Fixed four-entry adapter for the bottom strip, built the same way as the grid adapter but
     * with its own index fields and pacrowCount.
     */
    private class MainPackageAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContext;

        /**
         * Assigns the strip positions in display order; for example, sticker = 1 makes the
         * stickers button the second cell from the left.
         */
        public MainPackageAdapter(Context context) {
            mContext = context;
            pacrowCount = 0;
            theme = pacrowCount++;
            sticker = pacrowCount++;
            proxy = pacrowCount++;
            hostistagram = pacrowCount++;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new RecyclerListView.Holder(new AttachButton(mContext));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AttachButton attachButton = (AttachButton) viewHolder.itemView;
            if (position == theme) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.msg_theme);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachLocationBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachLocationIcon), true);
                attachButton.setTextAndIcon(LocaleController.getString("Theme", R.string.Theme), drawable);
            }
            else if (position == sticker) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.msg_sticker);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachFileBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachFileIcon), true);
                attachButton.setTextAndIcon(LocaleController.getString("Stickers", R.string.Stickers), drawable);
            }
            else if (position == proxy) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.proxy);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachGalleryBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachGalleryIcon), true);
                attachButton.setTextAndIcon(LocaleController.getString("Proxy", R.string.Proxy), drawable);
            } else if (position == hostistagram) {
                CombinedDrawable drawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(48), R.drawable.hotistagram);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachContactBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_chat_attachContactIcon), true);
                // The last strip button takes its label from the AppName string resource, while
                // its icon and colors come from the hotistagram drawable and the contact attach
                // keys.
                attachButton.setTextAndIcon(LocaleController.getString("AppName", R.string.AppName), drawable);
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            applyAttachButtonColors(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pacrowCount;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }
    }
}
