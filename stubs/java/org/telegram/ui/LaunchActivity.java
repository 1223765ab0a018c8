/*
 * Host stand-in: the host app's one activity. It keeps a stack of BaseFragments (present, finish,
 * back) and opens on a menu of DrawerCounterCell rows, one per entry screen of the feature code,
 * plus the category screens and tabs that only the host opens. That menu is the host's part and
 * nothing more.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.DrawerCounterCell;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.bazzar.GameListFragment;
import org.telegram.bazzar.TestFragment;
import org.telegram.cafe.CatMoreFragment;
import org.telegram.cafe.CategoryFragment;
import org.telegram.gamee.GameFragment;
import org.telegram.hulu.mobileTopUp.MobileCreditAlert;
import org.telegram.hulugram.DiscoverFragment;
import org.telegram.hulugram.feachures.CameraScanActivity;
import org.telegram.hulugram.feachures.HuluGramThemeFragment;
import org.telegram.hulugram.feachures.HuluStickerFragment;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.plus.ContactChangeFragment;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class LaunchActivity extends Activity {

    private final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    private final ArrayList<View> fragmentViews = new ArrayList<>();
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        setContentView(container);
        // Starts on the menu below, not on the host's chat list with its side drawer.
        presentFragment(new MenuFragment());
    }

    public boolean presentFragment(BaseFragment fragment) {
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        View view = fragment.createContentView(this);
        if (!fragmentsStack.isEmpty()) {
            fragmentsStack.get(fragmentsStack.size() - 1).onPause();
        }
        fragmentsStack.add(fragment);
        fragmentViews.add(view);
        // The new screen replaces the old one at once, with no transition; the host animates the
        // switch between screens.
        container.removeAllViews();
        container.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        fragment.onResume();
        return true;
    }

    public void closeFragment(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        boolean top = index == fragmentsStack.size() - 1;
        fragment.onPause();
        fragment.onFragmentDestroy();
        fragmentsStack.remove(index);
        fragmentViews.remove(index);
        if (fragmentsStack.isEmpty()) {
            finish();
        } else if (top) {
            container.removeAllViews();
            container.addView(fragmentViews.get(fragmentViews.size() - 1), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            fragmentsStack.get(fragmentsStack.size() - 1).onResume();
        }
    }

    public ArrayList<BaseFragment> getFragmentsStack() {
        return fragmentsStack;
    }

    @Override
    public void onBackPressed() {
        if (fragmentsStack.size() > 1) {
            // The top screen is closed at once, without first calling its onBackPressed; the
            // host's stack calls that method first and keeps the screen open when it returns
            // false.
            fragmentsStack.get(fragmentsStack.size() - 1).finishFragment();
        } else {
            super.onBackPressed();
        }
    }

    /** The start menu: one row per entry screen; the Contact changes row counts the stored changes. */
    public static class MenuFragment extends BaseFragment {

        private DrawerCounterCell contactChangesCell;

        @Override
        public View createView(Context context) {
            actionBar.setTitle(LocaleController.getString("AppName", R.string.AppName));
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addRow(layout, "Discover", R.drawable.fire, () -> presentFragment(new DiscoverFragment()));
            addRow(layout, "Store", R.drawable.basket, () -> presentFragment(new CategoryFragment()));
            addRow(layout, "Games", R.drawable.googleplay, () -> presentFragment(new GameFragment()));
            addRow(layout, "Stickers", R.drawable.msg_sticker, () -> presentFragment(new HuluStickerFragment()));
            contactChangesCell = addRow(layout, "Contact changes", R.drawable.hotistagram, () -> presentFragment(new ContactChangeFragment()));
            addRow(layout, "Mobile top-up", R.drawable.gift_icon, this::showMobileCredit);
            addRow(layout, "Category", R.drawable.msg_theme, () -> presentFragment(new CatMoreFragment(arguments("Social", "social"))));
            addRow(layout, "Game list", R.drawable.proxy, () -> presentFragment(new GameListFragment(arguments("Games", "games"))));
            addRow(layout, "Category tabs", R.drawable.ic_location, () -> presentFragment(new TestFragment()));
            fragmentView = layout;
            return fragmentView;
        }

        /** The arguments the host hands a category screen: its title and its slug. */
        private static Bundle arguments(String cat, String slug) {
            Bundle args = new Bundle();
            args.putString("cat", cat);
            args.putString("slug", slug);
            return args;
        }

        private DrawerCounterCell addRow(LinearLayout layout, String text, int icon, Runnable action) {
            DrawerCounterCell cell = new DrawerCounterCell(layout.getContext());
            cell.setTextAndIcon(text, icon, 0);
            cell.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2, 0));
            cell.setOnClickListener(v -> action.run());
            layout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
            return cell;
        }

        @Override
        public void onResume() {
            super.onResume();
            DatabaseHandler db = new DatabaseHandler(getParentActivity());
            int count = db.getContactChange().size();
            db.close();
            contactChangesCell.setTextAndIcon("Contact changes", R.drawable.hotistagram, count);
        }

        private void showMobileCredit() {
            MobileCreditAlert alert = new MobileCreditAlert(getParentActivity(), this);
            alert.setDelegate(new MobileCreditAlert.MobileCreditAttachViewDelegate() {
                @Override
                public void didPressedButton(int button) {
                    if (button == 0) {
                        presentFragment(new CategoryFragment());
                    } else if (button == 1) {
                        presentFragment(new GameFragment());
                    } else if (button == 2) {
                        presentFragment(new CameraScanActivity());
                    }
                }

                @Override
                public void didPressedPackage(int button) {
                    if (button == 0) {
                        presentFragment(new HuluGramThemeFragment());
                    } else if (button == 1) {
                        presentFragment(new HuluStickerFragment());
                    }
                }

                @Override
                public View getRevealView() {
                    return fragmentView;
                }
            });
            showDialog(alert);
        }
    }
}
