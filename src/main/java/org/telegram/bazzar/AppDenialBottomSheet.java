/*
 * Shows a bottom sheet with details of one app, fetched by package name: a header with icon,
 * title, developer and rating, then a horizontal strip of screenshot thumbnails. The constructor
 * builds the sheet's views and then starts the API request. When the callback delivers an
 * AppDetials, it is stored in a shared field that FrequentlyUsedPackageAdapter and its nested
 * screenshot adapter read while binding. A progress spinner serves as the list's empty view until
 * data or an error arrives. On opening, two animated properties fade and scale the children of the
 * main list and of the bottom buttons row in a staggered sequence.
 */
package org.telegram.bazzar;

import android.animation.Animator;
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
import android.util.Log;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.bazzar.models.AppDetials;
import org.telegram.bazzar.ui.ImageCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimationProperties;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

import java.util.ArrayList;

/**
 * The sheet acts as its own base-sheet delegate, so the open-animation callbacks below are routed
 * to this instance.
 */
public class AppDenialBottomSheet extends BottomSheet implements BottomSheet.BottomSheetDelegateInterface {

    private RecyclerListView gridView;
    private LinearLayoutManager layoutManager;
    private EmptyTextProgressView progressView;
    private RecyclerListView buttonsRecyclerView;
    private LinearLayoutManager buttonsLayoutManager;
    private BaseFragment baseFragment;
    private FrameLayout frameLayout2;

    private AppDetials appDetials;
    private String packageName;
    private Drawable shadowDrawable;
    private TextView selectedTextView;
    private boolean loading = true;
    private View shadow;
    private RadialProgressView radialProgressView;
    private FrequentlyUsedPackageAdapter frequentlyUsedPackageAdapter;
    private int scrollOffsetY;
    private SizeNotifierFrameLayout sizeNotifierFrameLayout;
    private Drawable cameraDrawable;

    /**
     * Receives button presses from the list click listener and must be set through setDelegate
     * before any AttachButton in the list is tapped.
     */
    private AppDenialBottomSheetDelegate delegate;

    private int itemSize = AndroidUtilities.dp(80);
    private int lastItemSize = itemSize;
    /**
     * Fixed width given to every AttachButton in onMeasure.
     */
    private int attachItemSize = AndroidUtilities.dp(85);
    private int itemsPerRow = 3;

    private boolean requestingPermissions;
    /**
     * Account index captured once when the sheet is created; a later account switch does not
     * change it.
     */
    private int currentAccount = UserConfig.selectedAccount;

    /**
     * Drives the staggered entrance of the bottom buttons row; the animator feeds it values from 0
     * to 400, and each call recomputes alpha and scale for every visible child from that single
     * value.
     */
    private final Property<AppDenialBottomSheet, Float> ATTACH_ALERT_PROGRESS = new AnimationProperties.FloatProperty<AppDenialBottomSheet>("openProgress") {

        private float openProgress;


        @Override
        public void setValue(AppDenialBottomSheet object, float value) {
            int count = buttonsRecyclerView.getChildCount();
            for (int a = 0; a < count; a++) {
                // Child a begins 32 units before child a-1: child 0 starts at 96 and child 3 at 0,
                // and children past index 3 get negative starts, so they are already under way at
                // value 0.
                float start = 32.0f * (3 - a);
                float progress;
                View child = buttonsRecyclerView.getChildAt(a);
                if (value > start) {
                    // For the first 200 units past its start, scale eases out from 0 to an
                    // overshoot of 1.1, then eases back to 1.0 over the next 100 units and stays
                    // there; for child 0 at value 296, d=200 gives 1.1, and at value 400, d=304
                    // clamps the second stage so scale is 1.0.
                    progress = (value - start) <= 200 ? CubicBezierInterpolator.EASE_OUT.getInterpolation((value - start) / 200.0f) * 1.1f : 1.1f - CubicBezierInterpolator.EASE_IN.getInterpolation((value - start - 200.0f) <= 100 ? (value - start - 200.0f) / 100.0f : 1.0f) * 0.1f;
                    if (value - start <= 200) {
                        // Alpha uses the same 200-unit window without overshoot, so a child
                        // becomes fully opaque just as its scale peaks.
                        child.setAlpha(CubicBezierInterpolator.EASE_BOTH.getInterpolation((value - start) / 200.0f));
                    } else {
                        child.setAlpha(1f);
                    }
                } else {
                    // Before its start a child is held at scale 0; its alpha is not touched here.
                    progress = 0.0f;
                }
                // Only AttachButton children are scaled, and then their inner image and text
                // rather than the cell itself; other children get only the alpha change.
                if (child instanceof AttachButton) {
                    AttachButton attachButton = (AttachButton) child;
                    attachButton.textView.setScaleX(progress);
                    attachButton.textView.setScaleY(progress);
                    attachButton.imageView.setScaleX(progress);
                    attachButton.imageView.setScaleY(progress);
                }
            }
        }

        @Override
        public Float get(AppDenialBottomSheet object) {
            return this.openProgress;
        }
    };

    /**
     * Same staggered fade and scale as above, applied to the children of the main details list
     * instead of the buttons row.
     */
    private final Property<AppDenialBottomSheet, Float> ATTACH_ALERT_PROGRESS_TWO = new AnimationProperties.FloatProperty<AppDenialBottomSheet>("openProgress") {

        private float openProgress;


        @Override
        public void setValue(AppDenialBottomSheet object, float value) {
            int count = gridView.getChildCount();
            for (int a = 0; a < count; a++) {
                // Offsets depend on the index among currently attached children, so the stagger
                // follows on-screen order rather than adapter position.
                float start = 32.0f * (3 - a);
                float progress;
                View child = gridView.getChildAt(a);
                if (value > start) {
                    progress = (value - start) <= 200 ? CubicBezierInterpolator.EASE_OUT.getInterpolation((value - start) / 200.0f) * 1.1f : 1.1f - CubicBezierInterpolator.EASE_IN.getInterpolation((value - start - 200.0f) <= 100 ? (value - start - 200.0f) / 100.0f : 1.0f) * 0.1f;
                    if (value - start <= 200) {
                        child.setAlpha(CubicBezierInterpolator.EASE_BOTH.getInterpolation((value - start) / 200.0f));
                    } else {
                        child.setAlpha(1f);
                    }
                } else {
                    progress = 0.0f;
                }
                if (child instanceof AttachButton) {
                    AttachButton attachButton = (AttachButton) child;
                    attachButton.textView.setScaleX(progress);
                    attachButton.textView.setScaleY(progress);
                    attachButton.imageView.setScaleX(progress);
                    attachButton.imageView.setScaleY(progress);
                }
            }
        }

        @Override
        public Float get(AppDenialBottomSheet object) {
            return this.openProgress;
        }
    };


    /**
     * Header row of the details list: a 60dp rounded icon on the left, with title, developer and
     * rating stacked 92dp from the left edge, which is the icon plus its two 16dp margins.
     */
    private class AppProfile extends FrameLayout {


        private BackupImageView appLogImageView;
        private TextView appTitleTextView;
        private SimpleTextView devloper;
        private TextView apppRateTextView;


        public AppProfile(@NonNull Context context) {
            super(context);

            appLogImageView = new BackupImageView(context);
            appLogImageView.setRoundRadius(8);
            addView(appLogImageView, LayoutHelper.createFrame(60, 60, Gravity.LEFT | Gravity.TOP, 16, 16, 16, 16));

            appTitleTextView = new TextView(context);
            appTitleTextView.setMaxLines(1);
            appTitleTextView.setSingleLine();
            appTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            appTitleTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            appTitleTextView.setTextSize(18);
            appTitleTextView.setTypeface(AndroidUtilities.getTypeface("fonts/roboto_bold.ttf"));
            appTitleTextView.setGravity(Gravity.LEFT);
            addView(appTitleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 92, 16, 16, 16));


            devloper = new SimpleTextView(context);
            devloper.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
            devloper.setTextSize(16);
            devloper.setGravity(Gravity.LEFT);
            addView(devloper, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 92, 41, 16, 16));

            apppRateTextView = new TextView(context);
            apppRateTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
            apppRateTextView.setTextSize(14);
            // This second color call overrides the one two lines above, so the rating text uses
            // the black text color.
            apppRateTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            addView(apppRateTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 92, 59, 16, 16));
            setFocusable(true);
        }

        /**
         * Fills the header from fetched details; null leaves the previous content in place.
         */
        public void setData(AppDetials detials) {
            if (detials == null) return;
            appLogImageView.setImage(detials.getIcon(), "50_50", new AvatarDrawable());
            appTitleTextView.setText(detials.getName());
            String rateText = detials.getRate() != null ? (detials.getRate() + " ⭐ ") : "";
            // The in-app purchase flag replaces the rating entirely: with rate 4.5 and the flag
            // set, the row shows the purchase label and no stars, and with no rate and no flag it
            // is empty.
            rateText = detials.getHasInAppPurchase() ? "Has InApp purchase" : rateText;
            apppRateTextView.setText(rateText);
            // A null author keeps whatever text this recycled view last held.
            if (detials.getAuthorName() != null)
                devloper.setText(detials.getAuthorName().toUpperCase());
        }
    }

    /**
     * Icon-and-label cell with a fixed size; the open animations scale its image and its text
     * separately.
     */
    private class AttachButton extends FrameLayout {

        private ImageView imageView;
        private TextView textView;

        /**
         * Returning false lets the alpha fades draw without an offscreen layer.
         */
        @Override
        public boolean hasOverlappingRendering() {
            return false;
        }

        public AttachButton(Context context) {
            super(context);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The selector drawable is set only from Lollipop on, so older devices get no
            // pressed-state image.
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
            // Negative extra spacing tightens the label's up to two lines under the 50dp icon.
            textView.setLineSpacing(-AndroidUtilities.dp(2), 1.0f);
            addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 66, 0, 0));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's constraints: every button is measured attachItemSize wide and
            // 92dp tall, which matches the 92dp height of the buttons row.
            super.onMeasure(MeasureSpec.makeMeasureSpec(attachItemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(92), MeasureSpec.EXACTLY));
        }

        /**
         * The icon is set as the background, leaving the image drawable slot for the selector set
         * in the constructor.
         */
        public void setTextAndIcon(CharSequence text, Drawable icon) {
            textView.setText(text);
            imageView.setBackgroundDrawable(icon);
        }
    }

    /**
     * Row holding a 200dp horizontal strip of screenshots, with a progress view overlaid as the
     * strip's empty view while its adapter has no items.
     */
    private class ScreenShotCell extends FrameLayout {

        private RecyclerListView recyclerListView;
        private RadialProgressView radialProgressView;
        private LinearLayoutManager horizontalLayoutManager;

        public ScreenShotCell(Context context) {
            super(context);
            recyclerListView = new RecyclerListView(context);
            recyclerListView.setItemAnimator(null);
            radialProgressView = new RadialProgressView(context);
            radialProgressView.setSize(12);
            horizontalLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            };
            recyclerListView.setPadding(0, 0, 0, 0);
            recyclerListView.setClipToPadding(false);
            horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerListView.setLayoutManager(horizontalLayoutManager);
            recyclerListView.setEmptyView(radialProgressView);
            // The bottom-up layout animation is scheduled once here, so it plays on the strip's
            // first layout.
            recyclerListView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom));
            recyclerListView.scheduleLayoutAnimation();
            addView(recyclerListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 200, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
            addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 200, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
        }

        public void setAdapter(RecyclerView.Adapter adapter) {
            recyclerListView.setAdapter(adapter);
        }
    }

    /**
     * Adapter for the main details list with a fixed set of rows whose positions are assigned in
     * the constructor; it reads the sheet's appDetials at bind time, so it is attached only after
     * that field is set.
     */
    private class FrequentlyUsedPackageAdapter extends RecyclerListView.SelectionAdapter {
        private Context mContext;
        private int appProfile;
        private int openInRow;
        private int screenShots;
        private int rowCount;

        public FrequentlyUsedPackageAdapter(Context context) {
            mContext = context;
            rowCount = 0;
            // Rows are numbered in the order they are assigned: appProfile 0 and screenShots 1,
            // giving rowCount 2.
            appProfile = rowCount++;
            screenShots = rowCount++;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // No row is enabled for selection, so taps on the header or the screenshot strip are
            // not treated as item clicks.
            return false;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0: {
                    view = new AppProfile(mContext);
                    break;
                }
                // View type 1 and any unknown type both produce a screenshot row.
                case 1:
                default: {
                    view = new ScreenShotCell(mContext);
                    break;
                }

            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 0: {
                    AppProfile profile = (AppProfile) holder.itemView;
                    profile.setData(appDetials);
                    break;
                }
                case 1: {
                    ScreenShotCell cell = (ScreenShotCell) holder.itemView;
                    // A new nested adapter is created on every bind, and it reads the screenshot
                    // list from appDetials each time it is queried, so it always reflects the
                    // current details object.
                    cell.setAdapter(new RecyclerListView.SelectionAdapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            ImageCell view = new ImageCell(mContext);
                            return new RecyclerListView.Holder(view);
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            ImageCell cell = (ImageCell) holder.itemView;
                            // Each thumbnail URL is a fixed image host prefix followed by the
                            // screenshot's thumbnail name; the element is cast to
                            // AppDetials.ScreenShot to reach that name.
                            cell.setImage("https://s.cafebazaar.ir/1/" + ((AppDetials.ScreenShot) appDetials.getScreenShots().get(position)).getThumbnailName());
                        }

                        @Override
                        public int getItemCount() {
                            // A null screenshot list counts as zero items, which keeps the strip's
                            // progress view showing.
                            return appDetials.getScreenShots() != null ? appDetials.getScreenShots().size() : 0;
                        }

                        @Override
                        public boolean isEnabled(RecyclerView.ViewHolder holder) {
                            return false;
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the two assigned row positions to view types 0 and 1; any other position falls
            // back to the base type.
            if (position == appProfile) return 0;
            if (position == screenShots) return 1;
            return super.getItemViewType(position);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

        }
    }

    public void setDelegate(AppDenialBottomSheetDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * packageName selects which app to fetch; the request is made last, so all views exist before
     * its callback can touch them.
     */
    public AppDenialBottomSheet(Context context, BaseFragment parentFragment, String packageName) {
        super(context, false, 1);
        // This call resolves to the base sheet's setDelegate, because this class implements
        // BottomSheetDelegateInterface and not AppDenialBottomSheetDelegate; it does not set the
        // delegate field.
        setDelegate(this);

        baseFragment = parentFragment;
        this.packageName = packageName;
        // mutate() gives this sheet its own drawable state, so the color filter does not tint
        // other users of the same resource.
        shadowDrawable = context.getResources().getDrawable(R.drawable.sheet_shadow_round).mutate();
        shadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dialogBackground), PorterDuff.Mode.MULTIPLY));


        sizeNotifierFrameLayout = new SizeNotifierFrameLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // The shadow reaches 13dp above the top background padding and 30dp past the
                // bottom edge, and it is drawn before the children so it stays behind them.
                int top = backgroundPaddingTop - AndroidUtilities.dp(13);
                int bottom = getMeasuredHeight() + AndroidUtilities.dp(30) + backgroundPaddingTop;
                shadowDrawable.setBounds(0, top, getMeasuredWidth(), bottom);
                shadowDrawable.draw(canvas);
                super.onDraw(canvas);
            }
        };
        containerView = sizeNotifierFrameLayout;
        containerView.setWillNotDraw(false);
        containerView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);

        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ebebeb"));
        // A 60 by 8 dp bar centered 16dp below the top, serving as the sheet's handle.
        containerView.addView(lineView, LayoutHelper.createFrame(60, 8, Gravity.CENTER_HORIZONTAL, 0, 16, 0, 16));

        gridView = new RecyclerListView(context);
        gridView.setClipToPadding(false);
        gridView.setItemAnimator(null);
        gridView.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        gridView.setLayoutAnimation(null);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        // The 92dp bottom margin keeps the list clear of the 92dp buttons row anchored at the
        // bottom.
        containerView.addView(gridView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 0, 11, 0, 92));

        radialProgressView = new RadialProgressView(context);
        // The spinner is the list's empty view, shown while there is no adapter or no items; both
        // API callbacks also hide it directly.
        gridView.setEmptyView(radialProgressView);
        containerView.addView(radialProgressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 11, 0, 92));
        gridView.setOnItemClickListener((view, position) -> {
            if (view instanceof AttachButton) {
                // The button id is read from the view's tag, which has to hold an Integer for the
                // unboxing to succeed.
                int num = (Integer) view.getTag();
                    delegate.didPressedButton(num);
            }
        });


        layoutManager = new LinearLayoutManager(context);
        gridView.setLayoutManager(layoutManager);

        shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        // A thin reversed header shadow placed just above the buttons row, 92dp from the bottom.
        containerView.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1.0f, Gravity.LEFT | Gravity.BOTTOM, 0, 0, 0, 92));



        buttonsRecyclerView = new RecyclerListView(context);
        buttonsLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        buttonsRecyclerView.setLayoutManager(buttonsLayoutManager);
        buttonsRecyclerView.setVerticalScrollBarEnabled(false);
        buttonsRecyclerView.setHorizontalScrollBarEnabled(false);
        buttonsRecyclerView.setItemAnimator(null);
        // The buttons row starts invisible; its children still take part in the entrance
        // animation.
        buttonsRecyclerView.setVisibility(View.INVISIBLE);
        buttonsRecyclerView.setLayoutAnimation(null);
        buttonsRecyclerView.setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        buttonsRecyclerView.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        containerView.addView(buttonsRecyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 92, Gravity.BOTTOM | Gravity.LEFT));

        // Requests details for packageName; results come back through the callback below.
        BaseApiController.getInstance().getApp(packageName, new BaseApiController.ApiCallBack() {
            @Override
            public void didReceiveData(int type, Object... args) {
                // Only a non-null args whose first item is an AppDetials is handled; anything else
                // is ignored and the spinner stays up.
                if (args != null && args[0] instanceof AppDetials) {
                    appDetials = (AppDetials) args[0];
                    Log.i("dataCalled", "data is called" + appDetials.getName());
                    // The adapter is created once and reused if data arrives again;
                    // notifyDataSetChanged then rebinds both rows against the new details.
                    if (frequentlyUsedPackageAdapter == null)
                        frequentlyUsedPackageAdapter = new FrequentlyUsedPackageAdapter(context);
                    gridView.setAdapter(frequentlyUsedPackageAdapter);
                    radialProgressView.setVisibility(View.GONE);
                    frequentlyUsedPackageAdapter.notifyDataSetChanged();
                }
            }

            // On error the progress view stops and the user is told.
            @Override
            public void onError(String message) {
                radialProgressView.setVisibility(View.GONE);
                Toast.makeText(context, LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets an AttachButton's label to the theme's gray text color; any other view is left as it
     * is.
     */
    private void applyAttachButtonColors(View view) {
        if (view instanceof AttachButton) {
            ((AttachButton) view).textView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        }
    }

    /**
     * Drops the parent fragment reference so the sheet does not keep it reachable.
     */
    public void onDestroy() {
        baseFragment = null;
    }

    @Override
    public boolean canDismiss() {
        return true;
    }


    /**
     * Swipe-to-dismiss is turned off, while canDismiss still allows other ways of closing.
     */
    @Override
    protected boolean canDismissWithSwipe() {
        return false;
    }

    @Override
    public void dismissInternal() {
        // Hiding the container first keeps its content from showing during the base class's
        // dismissal.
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

    private void showSendInput() {

    }

    /**
     * Animates both progress properties from 0 to 400 together over 400ms after a 20ms delay; 400
     * covers the latest start offset of 96 plus the 300-unit overshoot-and-settle window, so even
     * child 0 reaches scale 1.0 by the end.
     */
    @Override
    protected boolean onCustomOpenAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(this, ATTACH_ALERT_PROGRESS, 0f, 400f));
        animators.add(ObjectAnimator.ofFloat(this, ATTACH_ALERT_PROGRESS_TWO, 0f, 400f));
        animatorSet.playTogether(animators);
        animatorSet.setDuration(400);
        animatorSet.setStartDelay(20);
        animatorSet.start();
        return false;
    }

    /**
     * Callbacks to the sheet's owner: didPressedButton receives the Integer tag of a tapped
     * AttachButton, and getRevealView supplies a view on request.
     */
    public interface AppDenialBottomSheetDelegate {
        View getRevealView();

        void didPressedButton(int buttonId);
    }

}
