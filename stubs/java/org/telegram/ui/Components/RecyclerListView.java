/*
 * Host stand-in: the host app's RecyclerView with item taps and long presses, an empty view and a
 * selection adapter. Only the items that the adapter's isEnabled allows are pressed, tapped and
 * long-pressed.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public abstract static class SelectionAdapter extends Adapter {
        public abstract boolean isEnabled(ViewHolder holder);
    }

    public static class Holder extends ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View emptyView;
    private View pressedChild;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        super(context);
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                pressedChild = findChildViewUnder(e.getX(), e.getY());
                if (pressedChild != null && getAdapter() instanceof SelectionAdapter && !((SelectionAdapter) getAdapter()).isEnabled(getChildViewHolder(pressedChild))) {
                    pressedChild = null;
                }
                if (pressedChild != null) {
                    pressedChild.setPressed(true);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = pressedChild;
                clearPressed();
                int position = child != null ? getChildAdapterPosition(child) : NO_POSITION;
                if (onItemClickListener != null && position != NO_POSITION) {
                    child.playSoundEffect(SoundEffectConstants.CLICK);
                    onItemClickListener.onItemClick(child, position);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = pressedChild;
                clearPressed();
                int position = child != null ? getChildAdapterPosition(child) : NO_POSITION;
                if (onItemLongClickListener != null && position != NO_POSITION && onItemLongClickListener.onItemClick(child, position)) {
                    child.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                if (e.getActionMasked() == MotionEvent.ACTION_CANCEL || e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_IDLE) {
                    clearPressed();
                }
                return false;
            }
        });
    }

    private void clearPressed() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /** The empty view shows, and the list hides, while the adapter has no items. */
    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    public void setGlowColor(int color) {
        setEdgeEffectFactory(new EdgeEffectFactory() {
            @Override
            protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(color);
                return edgeEffect;
            }
        });
    }

    /** Redraws every item, as after a colour change. */
    public void invalidateViews() {
        for (int a = 0; a < getChildCount(); a++) {
            getChildAt(a).invalidate();
        }
    }
}
