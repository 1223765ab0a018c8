/*
 * Builds a list row: a 60-high header on top with a horizontally scrolling RecyclerListView 190
 * high below it, offset 60 so the two never overlap. The caller supplies the adapter, the item
 * click handler and the header click handler. The header click reports the whole cell as the
 * clicked view. setText draws the header either as plain text or, when setAdd(true) was called
 * first, with a rounded badge behind the leading word drawn by the inner ReplacementSpan.
 */
package org.telegram.bazzar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class RowListCell extends FrameLayout {

    private AppHeaderCell headerCell;
    private RecyclerListView recyclerListView;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private LinearLayoutManager horizontalLayoutManager;
    /**
     * Read only inside setText, so it must be set before setText; changing it later does not
     * redraw text that is already shown.
     */
    private boolean isAdd;

    public RowListCell(Context context) {
        super(context);
        headerCell = new AppHeaderCell(context);
        headerCell.setHeight(60);
        // The 60 here matches the list's top margin below, which keeps the list directly under the
        // header.
        addView(headerCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 60f));

        recyclerListView = new RecyclerListView(context);
        // With no item animator, adapter notifications apply at once without change or move
        // animations.
        recyclerListView.setItemAnimator(null);

        // A new pool is created for each cell, so view holders are not shared between rows.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerListView.setRecycledViewPool(recycledViewPool);

        // Passing LocaleController.isRTL as reverseLayout makes items start from the right edge in
        // right-to-left locales.
        horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, LocaleController.isRTL) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        // Zero padding with clipToPadding off lets items scroll right to the list edges.
        recyclerListView.setPadding(0, 0, 0, 0);
        recyclerListView.setClipToPadding(false);
        recyclerListView.setLayoutManager(horizontalLayoutManager);

        recyclerListView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom));
        // The layout animation is scheduled once here, so it plays on the first layout of the
        // children, not on later adapter updates.
        recyclerListView.scheduleLayoutAnimation();
        // A no-op listener that stays in place until setListItemClickLisener replaces it.
        recyclerListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        addView(recyclerListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 190, Gravity.TOP | Gravity.LEFT, 0, 60, 0, 0));
    }

    public void setListItemClickLisener(RecyclerListView.OnItemClickListener lisener) {
        // The lambda forwards the same view and adapter position; a null listener is only
        // dereferenced when an item is clicked, which then throws a NullPointerException.
        recyclerListView.setOnItemClickListener((view, position) -> lisener.onItemClick( view, position));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerListView.setAdapter(adapter);
        // Forces a full rebind right after attaching, even if the adapter was already populated.
        adapter.notifyDataSetChanged();
    }

    public void setMoreOnClickListner(OnClickListener onClickListner) {
        headerCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row cell rather than the header, so one handler shared by several
                // rows can tell which row was tapped.
                onClickListner.onClick(RowListCell.this);
            }
        });

    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setText(String text, boolean showMore) {
        if (isAdd) {
            // Two spaces follow the badge word, so the span over indices 0 to 4 covers only
            // "Adds". For text "Top" the string is "Adds  Top" and the badge sits behind
            // characters 0 to 3.
            String addText = "Adds  " + text;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(addText);
            // Corner radius 4 is passed as a raw pixel value. Padding and margin are all zero, so
            // the badge is exactly as wide as the word.
            spannableStringBuilder.setSpan(new CoolBackgroundColorSpan(Theme.getColor(Theme.key_chats_unreadCounter), Theme.getColor(Theme.key_chats_unreadCounterText), 4, 0, 0, 0), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Centered gravity is set only in this branch, so the plain branch keeps whatever
            // gravity the header already had.
            headerCell.getTextView().setGravity(Gravity.CENTER);
            headerCell.getTextView().setText(spannableStringBuilder);
        } else {
            headerCell.setText(text);
        }
        // setText2 is called only when showMore is true; otherwise the second text is left as it
        // was.
        if (showMore) {
            headerCell.setText2(LocaleController.getString("More", R.string.More));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public class CoolBackgroundColorSpan extends ReplacementSpan {
        private final float mPaddingStart;
        private final float mPaddingEnd;
        private final float mMarginStart;
        private final int mBackgroundColor;
        private final int mTextColor;
        private final float mCornerRadius;

        public CoolBackgroundColorSpan(int mBackgroundColor, int textColor, float mCornerRadius, float mPaddingStart, float mPaddingEnd, float margineStart) {
            this.mBackgroundColor = mBackgroundColor;
            this.mTextColor = textColor;
            this.mCornerRadius = mCornerRadius;
            this.mPaddingStart = mPaddingStart;
            this.mPaddingEnd = mPaddingEnd;
            this.mMarginStart = margineStart;
        }

        @Override
        public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            // The width is the measured text plus the start and end padding, using the paint's
            // text size at measure time. fontMetricsInt is left unchanged, so the line height
            // comes from the surrounding text.
            return (int) (mPaddingStart + paint.measureText(charSequence.subSequence(start, end).toString()) + mPaddingEnd);
        }

        @Override
        public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float textWidth = paint.measureText(charSequence.subSequence(start, end).toString());
            // The box spans the full line height from top to bottom. For example, with x = 10, a
            // text width of 40 and the zero padding and margin used above, it runs from 10 to 50.
            RectF rectF = new RectF(x - mPaddingStart + mMarginStart, top, x + textWidth + mPaddingEnd + mMarginStart, bottom);
            // This is the Paint object the layout passes in, not a copy, so the color and text
            // size set here stay on it after drawing.
            paint.setColor(mBackgroundColor);
            // Text size 12dp is applied before the text is drawn, so the span's glyphs use it
            // regardless of the view's text size.
            paint.setTextSize(AndroidUtilities.dp(12));
            canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, paint);
            paint.setColor(mTextColor);
            // The text is drawn on the line's baseline y, shifted by the same margin as the box.
            canvas.drawText(charSequence, start, end, x + mMarginStart, y, paint);
        }
    }

}
