/*
 * A horizontal strip of category names that loads its categories when first attached and reports a
 * chosen category by posting didAppItempressed with its slug. The view is its own API callback: on
 * attach, if it has no categories, it requests them. When they arrive it refreshes the strip and
 * posts the first category's slug, which selects it. A later tap posts the tapped category's slug
 * the same way. While the strip intercepts touches it asks its grandparent not to, so horizontal
 * swipes stay in the strip.
 */
package org.telegram.bazzar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.bazzar.models.Category;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.play.ui.RoundTextCell;
import org.telegram.plus.BaseApiController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Implements ApiCallBack so the view itself is passed as the callback in onAttachedToWindow.
 */
public class HorizontalListView extends RecyclerListView implements BaseApiController.ApiCallBack {
    private LinearLayoutManager horizontalLayoutManager;
    private ArrayList<Category> categories = new ArrayList<>();
    private ItemAdapter adapter;

    public HorizontalListView(Context context) {
        super(context);
        horizontalLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(horizontalLayoutManager);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setItemAnimator(null);
        setLayoutAnimation(null);
        setGlowColor(Theme.getColor("dialogScrollGlow"));
        setBackgroundColor(Theme.getColor("dialogBackground"));
        setItemAnimator(null);
        setLayoutAnimation(null);
        // This manager replaces the one built above and is the one finally installed at 295:
        // horizontal, with predictive item animations turned off.
        horizontalLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        setPadding(0, 0, 0, 0);
        setClipToPadding(false);
        horizontalLayoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(horizontalLayoutManager);
        adapter = new ItemAdapter(context);
        setAdapter(adapter);
        // A tap posts the tapped category's slug on the selected account's NotificationCenter, the
        // same notification used to select the first category after loading.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.didAppItempressed, categories.get(position).getSlug());
            }
        });
    }


    /**
     * Replaces the list without refreshing the adapter; the caller must call notifayDataSetChange
     * to show it.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException.
     */
    public Category getCategory(int position) {
        return categories.get(position);
    }

    /**
     * A missing or empty result keeps the current categories; a non-empty one replaces them and
     * selects the first category by posting its slug.
     */
    @Override
    public void didReceiveData(int argId, Object... args) {
        if (args != null && args.length > 0) {
            ArrayList<Category> temp = (ArrayList<Category>) args[0];
            if (temp != null && !temp.isEmpty()) {
                categories = temp;
                notifayDataSetChange();
                if (!temp.isEmpty()) {
                    Category category = temp.get(0);
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.didAppItempressed, category.getSlug());
                }
            }
        }
    }

    public void notifayDataSetChange() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public class ItemAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RoundTextCell cell = new RoundTextCell(context, 16);
            return new Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RoundTextCell cell = (RoundTextCell) holder.itemView;
            cell.setTextView(categories.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return categories != null ? categories.size() : 0;
        }
    }

    /**
     * The request goes to the grandparent, not the direct parent, and is made on every intercepted
     * event so horizontal drags are not taken by the enclosing scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (getParent() != null && getParent().getParent() != null) {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * After the color change it also calls invalidateViews from RecyclerListView.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        invalidateViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The categories are requested until they have loaded; a later attach keeps them and the
        // category the user picked.
        if (categories.isEmpty()) {
            BaseApiController.getInstance().getBazaarCategories(false, this);
        }
    }

    /**
     * Errors are ignored; the categories stay empty, so the next attach requests them again.
     */
    @Override
    public void onError(String error) {

    }
}
