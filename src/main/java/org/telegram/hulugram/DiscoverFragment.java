/*
 * Builds a discovery screen: a header holds the current account's profile cell, with the
 * transparent action bar laid over it, and below it sits a vertical list of feature entries. The
 * adapter builds its entries once, when it is constructed, and passes each one through
 * isSupported, which reads the stored user's phone and hasGps; so createView must set hasGps
 * before it creates the adapter. A tap looks up the tapped entry's id and does one of four things:
 * opens a fragment, asks for camera permission, runs the location checks in openNeerBy or
 * openDate, or opens a web page.
 */
package org.telegram.hulugram;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.cafe.CategoryFragment;
import org.telegram.gamee.GameFragment;
import org.telegram.hulu.DiscoverProfileCell;
import org.telegram.hulugram.feachures.CameraScanActivity;
import org.telegram.hulugram.feachures.HuluGramThemeFragment;
import org.telegram.hulugram.feachures.HuluStickerFragment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionIntroActivity;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.PeopleNearbyActivity;

/**
 * A fragment whose view is built entirely in createView; the adapter and the gps flag are set
 * there, not in the constructor.
 */
public class DiscoverFragment extends BaseFragment {
    /**
     * Entry identifiers that the click handler and isSupported compare against, so each must be
     * distinct; NEWS_FEED and PROXY have no click branch, so tapping them does nothing.
     */
    private static final int MOBILE_CHARGE = 1;
    public static final int DATE = 2;
    private static final int SCAN = 3;
    private static final int NEAR_BY = 4;
    private static final int GAMES = 5;
    private static final int NEWS_FEED = 6;
    private static final int THEMES = 7;
    private static final int STICKERS = 8;
    private static final int CAFE_BAZAAR = 9;
    private static final int DELETE_ACCOUNT = 10;
    private static final int PROXY = 11;

    /**
     * Filled in createView from the package manager's GPS feature check and false if that check
     * throws; both isSupported and the location openers read it.
     */
    private boolean hasGps;

    /**
     * Captured once in the constructor for currentAccount, so a profile change after construction
     * is not reflected in the header or in the phone prefix that isSupported checks.
     */
    private TLRPC.User user;
    private ListAdapter listAdapter;

    public DiscoverFragment() {
        user = UserConfig.getInstance(currentAccount).getCurrentUser();
    }

    @Override
    public View createView(Context context) {

        // Transparent so the profile cell added to the same FrameLayout underneath stays visible
        // through the bar.
        actionBar.setBackgroundColor(Color.TRANSPARENT);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setCastShadows(false);
        // The fragment places the action bar itself, inside the header FrameLayout, rather than
        // letting the base container add it.
        actionBar.setAddToContainer(false);
        if (!AndroidUtilities.isTablet()) {
            actionBar.showActionModeTop();
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the handler treats as the back button set above; no other menu ids
                // are handled.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new LinearLayout(context);
        LinearLayout linearLayout = (LinearLayout) fragmentView;
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        // FrameLayout stacks its children, so the action bar added after the profile cell is drawn
        // on top of it.
        FrameLayout header = new FrameLayout(context);
        // hasGps must be set before ListAdapter is built on the next statement, because
        // isSupported reads it while the adapter's constructor fills the list.
        try {
            PackageManager packageManager = ApplicationLoader.applicationContext.getPackageManager();
            hasGps = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        } catch (Throwable e) {
            hasGps = false;
        }
        // Building the adapter here runs addFeatures immediately, so the entry list is fixed for
        // the life of this view.
        listAdapter = new ListAdapter(context);

        DiscoverProfileCell profileCell = new DiscoverProfileCell(context);
        profileCell.setUser(user, false);
        header.addView(profileCell);
        header.addView(actionBar);
        linearLayout.addView(header, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        RecyclerListView recyclerListView = new RecyclerListView(context);
        recyclerListView.setClipToPadding(false);
        recyclerListView.setLayoutManager(new LinearLayoutManager(context));
        recyclerListView.setHorizontalScrollBarEnabled(false);
        recyclerListView.setVerticalScrollBarEnabled(false);
        recyclerListView.setAdapter(listAdapter);
        recyclerListView.setOnItemClickListener((view, position) -> {
            // Guards against negative positions; getItem would throw on them, since it indexes the
            // ArrayList directly.
            if (position < 0) {
                return;
            }
            // Positions map one to one onto discoverModels, because every row is a single TextCell
            // and there are no header rows.
            DiscoverModel discoverModel = listAdapter.getItem(position);
            if (discoverModel != null) {
                int id = discoverModel.id;
                if (id == DATE) {
                    openDate();
                } else if (id == GAMES) {
                    presentFragment(new GameFragment());
                } else if (id == MOBILE_CHARGE) {
                    // mobile recharge has no action
                } else if (id == SCAN) {
                    // On Android 6.0 and later, a missing camera permission triggers the system
                    // request with code 190 and returns, so this tap does not open the scanner; on
                    // older versions the scanner opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 190);
                        return;
                    }
                    presentFragment(new CameraScanActivity());
                } else if (id == NEAR_BY) {
                    openNeerBy();
                } else if (id == CAFE_BAZAAR) {
                    presentFragment(new CategoryFragment());
                }else if (id == STICKERS) {
                    presentFragment(new HuluStickerFragment());
                }else if (id == THEMES) {
                    presentFragment(new HuluGramThemeFragment());
                }else if (id == DELETE_ACCOUNT) {
                    // Opens the account management login page in the browser instead of presenting
                    // a fragment.
                    Browser.openUrl(context,"https://my.telegram.org/auth");
                }
            }
        });
        linearLayout.addView(recyclerListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
        recyclerListView.setGlowColor(Theme.getColor("dialogScrollGlow"));

        return fragmentView;
    }

    /**
     * Backs the list with discoverModels; it creates only TextCell rows and reports every row as
     * clickable.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;
        private ArrayList<DiscoverModel> discoverModels = new ArrayList<>();

        ListAdapter(Context context) {
            this.context = context;
            addFeatures();
        }

        /**
         * Each block builds a fresh DiscoverModel and adds it only if isSupported accepts it, so
         * list order follows this method's order among the entries that pass. Every model here is
         * built with finished false, so, tracing isSupported, only the NEAR_BY entry can pass, and
         * only when hasGps is true.
         */
        private void addFeatures() {
            DiscoverModel discoverModel = new DiscoverModel();
            discoverModel.title = LocaleController.getString("Date", R.string.Date);
            discoverModel.id = DATE;
            discoverModel.res = R.drawable.fire;
            discoverModel.finished = false;
            discoverModel.color = Theme.getColor("chat_attachLocationBackground");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = LocaleController.getString("MobileRecharge", R.string.MobileRecharge);
            discoverModel.id = MOBILE_CHARGE;
            discoverModel.res = R.drawable.gift_icon;
            discoverModel.finished = false;
            discoverModel.color = Theme.getColor("chat_attachPollBackground");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = LocaleController.getString("Scan", R.string.Scan);
            discoverModel.id = SCAN;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.qr_scanner;
            // An opaque mid grey in ARGB form; the other entries take their color from theme keys
            // or named colors.
            discoverModel.color = 0xff888888;
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = LocaleController.getString("PeopleNearby", R.string.PeopleNearby);
            discoverModel.id = NEAR_BY;
            discoverModel.finished = false;
            discoverModel.color = Theme.getColor("chat_attachAudioBackground");
            discoverModel.res = R.drawable.ic_location;
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = LocaleController.getString("games", R.string.games);
            discoverModel.id = GAMES;
            discoverModel.finished = false;
            discoverModel.color = Theme.getColor("chat_attachLocationBackground");
            discoverModel.res = R.drawable.ic_games;
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Feed";
            discoverModel.id = NEWS_FEED;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.news;
            discoverModel.color = Color.parseColor("#e12828");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Themes";
            discoverModel.id = THEMES;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.msg_theme;
            discoverModel.color = Color.parseColor("#00b5e4");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Stickers";
            discoverModel.id = STICKERS;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.smiles_tab_stickers;
            discoverModel.color = Color.parseColor("#F8C471");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Bazaar";
            discoverModel.id = CAFE_BAZAAR;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.basket;
            discoverModel.color = Color.GREEN;
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Delete Account";
            discoverModel.id = DELETE_ACCOUNT;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.delete_account;
            discoverModel.color = Color.RED;
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }

            discoverModel = new DiscoverModel();
            discoverModel.title = "Proxy's";
            discoverModel.id = PROXY;
            discoverModel.finished = false;
            discoverModel.res = R.drawable.proxy;
            discoverModel.color = Theme.getColor("chat_attachFileBackground");
            if (isSupported(discoverModel)) {
                discoverModels.add(discoverModel);
            }
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list; the click handler
         * screens out only negative values.
         */
        public DiscoverModel getItem(int position) {
            return discoverModels.get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Every row uses the same view type, so viewType is ignored.
            return new RecyclerListView.Holder(new TextCell(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only title and res reach the cell; the model's color is not used by this binding.
            DiscoverModel discoverModel = discoverModels.get(position);
            ((TextCell) holder.itemView).setTextAndIcon(discoverModel.title, discoverModel.res, true);
        }

        @Override
        public int getItemCount() {
            // discoverModels is assigned at declaration and never reassigned here, so the null
            // branch returning 0 does not arise from this code.
            return discoverModels != null ? discoverModels.size() : 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Returns true for every holder, so the list treats each row as selectable and passes
            // its taps to the click listener.
            return true;
        }

        /**
         * A fixed-size tile with a 50dp icon at the top and up to two lines of bold centered text
         * below it, starting 66dp down.
         */
        private class DiscoverButton extends FrameLayout {

            private ImageView imageView;
            private TextView textView;
            /**
             * Tile width in pixels, computed once per instance from 85dp.
             */
            private int attachItemSize = AndroidUtilities.dp(85);

            public DiscoverButton(Context context) {
                super(context);

                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setImageDrawable(Theme.createSelectorDrawable(Theme.getColor("dialogButtonSelector"), 1, AndroidUtilities.dp(25)));
                }
                addView(imageView, LayoutHelper.createFrame(50, 50, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 12, 0, 0));

                textView = new TextView(context);
                textView.setMaxLines(2);
                textView.setTypeface(AndroidUtilities.getTypeface("fonts/roboto_bold.ttf"));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Theme.getColor("dialogTextBlack"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setLineSpacing(-AndroidUtilities.dp(2), 1.0f);
                addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0, 66, 0, 0));
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Ignores the parent's measure specs and forces exactly 85dp by 100dp, so the tile
                // size never adapts to the space it is given.
                super.onMeasure(MeasureSpec.makeMeasureSpec(attachItemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100), MeasureSpec.EXACTLY));
            }

            public void setText(CharSequence text) {
                textView.setText(text);
            }

            public void setTextAndIcon(CharSequence text, Drawable bitmap) {
                textView.setText(text);
                imageView.setBackgroundDrawable(bitmap);
            }

            public void setTextAndIcon(CharSequence text, int resId, int color) {
                textView.setText(text);
                // mutate() gives this drawable its own state, so the SRC_IN tint applied next does
                // not change other uses of the same resource. SRC_IN keeps the icon's shape and
                // replaces its pixels with the given color.
                Drawable drawable = ApplicationLoader.applicationContext.getResources().getDrawable(resId).mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                imageView.setImageDrawable(drawable);
            }

            @Override
            public boolean hasOverlappingRendering() {
                // Returning false lets the view skip an offscreen buffer when it is drawn with
                // alpha, because its children are not expected to overlap.
                return false;
            }
        }

    }

    /**
     * A plain holder for one list entry: id is one of the entry constants, res is a drawable
     * resource, and finished together with the phone prefix decides in isSupported whether the
     * entry is listed.
     */
    public class DiscoverModel {
        public String title;
        public int id;
        public int res;
        public boolean finished;
        public int color;
    }

    private void openNeerBy() {
        // Without GPS hardware the tap is silently ignored.
        if (!hasGps) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity parentActivity = getParentActivity();
            // On Android 6.0 and later, missing coarse location permission shows the access intro
            // screen instead. If there is no parent activity, the permission check is skipped and
            // the flow goes on to the location-enabled check.
            if (parentActivity != null && parentActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                presentFragment(new ActionIntroActivity(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ACCESS));
                return;
            }
        }
        boolean enabled;
        // Android 9 and later ask LocationManager directly. Android 4.4 to 8.1 read the
        // LOCATION_MODE secure setting, where a missing value defaults to 0, which is
        // LOCATION_MODE_OFF. For example, mode 3 (high accuracy) counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) ApplicationLoader.applicationContext.getSystemService(Context.LOCATION_SERVICE);
            enabled = lm.isLocationEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int mode = Settings.Secure.getInt(ApplicationLoader.applicationContext.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
                enabled = mode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Throwable e) {
                // If the setting cannot be read, location is assumed to be on and the error is
                // logged, so the user goes on to the people-nearby screen.
                enabled = true;
                FileLog.e(e);
            }
        } else {
            // Before Android 4.4 there is no LOCATION_MODE setting to consult, so location is
            // treated as on.
            enabled = true;
        }
        // When location services are off, the user sees the intro screen that asks to turn them
        // on, and people nearby is not opened.
        if (!enabled) {
            presentFragment(new ActionIntroActivity(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ENABLED));
            return;
        }
        presentFragment(new PeopleNearbyActivity());
    }

    /**
     * Follows the same GPS, permission and location checks as openNeerBy. When location is off it
     * shows the location-services intro with the extra flag. When everything is available, no
     * screen is opened.
     */
    private void openDate() {
        if (!hasGps) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity parentActivity = getParentActivity();
            if (parentActivity != null && parentActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                presentFragment(new ActionIntroActivity(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ACCESS));
                return;
            }
        }
        // Starts as true, so any failure to read the setting, and any device older than Android
        // 4.4, counts as enabled, and the method then ends without opening anything.
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) ApplicationLoader.applicationContext.getSystemService(Context.LOCATION_SERVICE);
            enabled = lm.isLocationEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int mode = Settings.Secure.getInt(ApplicationLoader.applicationContext.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
                enabled = mode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Throwable e) {
                // Only logs; enabled keeps its initial true, so no intro screen is shown after a
                // read failure.
                FileLog.e(e);
            }
        }
        if (!enabled) {
            presentFragment(new ActionIntroActivity(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ENABLED, true));
        }
    }

    // Region-specific items are only shown to users whose phone number has the matching country code.
    private boolean isSupported(DiscoverModel discoverModel) {
        // Both the phone prefix and finished must hold. For example, a phone starting "251" with
        // finished false still returns false.
        if (discoverModel.id == MOBILE_CHARGE || discoverModel.id == NEWS_FEED) {
            return user.phone.startsWith("251") && discoverModel.finished;
        }
        // Uses the same rule with the "98" prefix. The following else-if is reached only when
        // neither prefix group matched, because each group returns.
        if (discoverModel.id == CAFE_BAZAAR || discoverModel.id == DELETE_ACCOUNT) {
            return user.phone.startsWith("98") && discoverModel.finished;
        }
        else if (discoverModel.id == NEAR_BY) {
            // The nearby entry depends only on GPS hardware and ignores finished, so with hasGps
            // true it is listed even though it is built with finished false.
            return hasGps;
        }
        // Any other entry, including DATE, SCAN, GAMES, THEMES, STICKERS and PROXY, is listed only
        // when its finished flag is set.
        return discoverModel.finished;
    }
}
