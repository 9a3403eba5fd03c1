package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView driven by the D-pad: it keeps a selected position, moves it row by row or column
 * by column, keeps the selected child at the window offset and reports selection, keys and
 * clicks to its listeners.
 */
public class FocusRecyclerView extends RecyclerView {
    private static final int NO_OFFSET = Integer.MIN_VALUE;

    private int selectedPosition = NO_POSITION;
    private int pendingFocusPosition = NO_POSITION;
    private boolean retainFocus;
    private int windowOffset = NO_OFFSET;
    private int keyInterval;
    private long lastMoveTime;
    private int verticalSpacing;
    private int horizontalSpacing;
    private int childWidth;
    private int childHeight;

    private ItemSelectedListener itemSelectedListener;
    private KeyEventListener keyEventListener;
    private OnChildSelectedListener onChildSelectedListener;
    private BaseScrollListener scrollListener;
    private ChildViewListener childViewListener;

    protected FocusRecyclerView(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1, orientation, false));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // The grid brings the focus back to its selected position itself (removeViewAt, onLayout).
        setPreserveFocusAfterLayout(false);
        // As in leanback, a changed item is rebound in place, so a focused item keeps the focus.
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        // As leanback's grids, the focused child is drawn last, so its scaled frame is not hidden under its neighbours.
        setChildDrawingOrderCallback((count, i) -> {
            int focused = indexOfChild(getFocusedChild());
            return focused < 0 || i < focused ? i : i < count - 1 ? i + 1 : focused;
        });
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, 0);
    }

    /**
     * Selects the position and scrolls it to the window offset plus offset, focusing it when the
     * grid holds the focus.
     */
    public void setSelectedPosition(int position, int offset) {
        if (position < 0) {
            return;
        }
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (hasFocus()) {
            if (holder != null) {
                holder.itemView.requestFocus();
            } else {
                pendingFocusPosition = position;
            }
        }
        if (changed) {
            dispatchSelected(holder);
        }
    }

    /**
     * Keeps the focused child's centre this far from the window's centre, as leanback's window
     * alignment offset does; the scroll stops at the list's edges.
     */
    public void setWindowOffset(int offset) {
        windowOffset = offset;
    }

    /** Swallows D-pad moves that follow the last one within this many milliseconds. */
    public void setKeyInterval(int interval) {
        keyInterval = interval;
    }

    public void setItemSpacing(int spacing) {
        if (isVertical()) {
            setVerticalSpacing(spacing);
        } else {
            setHorizontalSpacing(spacing);
        }
    }

    public void setItemMargin(int margin) {
        setItemSpacing(margin);
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setVerticalMargin(int margin) {
        setVerticalSpacing(margin);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setHorizontalMargin(int margin) {
        setHorizontalSpacing(margin);
    }

    void setChildSize(int width, int height) {
        childWidth = width;
        childHeight = height;
        requestLayout();
    }

    void setSpanCount(int count) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(Math.max(1, count));
        }
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setKeyEventListener(KeyEventListener listener) {
        keyEventListener = listener;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        onChildSelectedListener = listener;
    }

    public void setScrollListener(BaseScrollListener listener) {
        scrollListener = listener;
    }

    public void setChildViewListener(ChildViewListener listener) {
        childViewListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (childWidth > 0) {
            params.width = childWidth;
        }
        if (childHeight > 0) {
            params.height = childHeight;
        }
        // The scroll direction is measured unbounded, as leanback measures it.
        if (isVertical() && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (!isVertical() && params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * A focused child that goes (a data change, a recycle) leaves the focus with the grid itself, as
     * in leanback; the next layout focuses the selected position again.
     */
    @Override
    public void removeViewAt(int index) {
        View child = getChildAt(index);
        if (child != null && child.hasFocus()) {
            retainFocus = true;
            requestFocus();
            retainFocus = false;
        }
        super.removeViewAt(index);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (windowOffset != NO_OFFSET) {
            stopScroll();
            // RecyclerView's own scroll stops at the first and last items.
            int delta = isVertical() ? (child.getTop() + child.getBottom() - getHeight()) / 2 - windowOffset
                    : (child.getLeft() + child.getRight() - getWidth()) / 2 - windowOffset;
            if (delta != 0) {
                if (isVertical()) {
                    smoothScrollBy(0, delta);
                } else {
                    smoothScrollBy(delta, 0);
                }
            }
        }
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            dispatchSelected(getChildViewHolder(child));
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (retainFocus) {
            return false;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && holder.itemView.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // As in leanback, the first layout of a grid with items selects its first position.
        if (selectedPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) {
            selectedPosition = 0;
            dispatchSelected(findViewHolderForAdapterPosition(0));
        }
        // A grid that has lost the focus drops its pending focus rather than take the focus back.
        if (!hasFocus()) {
            pendingFocusPosition = NO_POSITION;
        }
        // The grid itself holding the focus hands it to its selected position (none while it has no items).
        if (pendingFocusPosition == NO_POSITION && isFocused()) {
            pendingFocusPosition = selectedPosition;
        }
        if (pendingFocusPosition != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(pendingFocusPosition);
            if (holder != null) {
                pendingFocusPosition = NO_POSITION;
                holder.itemView.requestFocus();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (itemSelectedListener != null && itemSelectedListener.onKeyEvent(event)) {
            return true;
        }
        int keyCode = event.getKeyCode();
        boolean confirm = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (confirm && event.getAction() == KeyEvent.ACTION_UP && childViewListener != null
                && getFocusedChild() != null) {
            childViewListener.onItemClicked(this, getFocusedChild(), selectedPosition);
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return event.getAction() == KeyEvent.ACTION_DOWN && (focusWithinItem(keyCode) || moveSelection(keyCode));
    }

    /** Moves the focus to another focusable view of the same item, as leanback's focus search does. */
    private boolean focusWithinItem(int keyCode) {
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? FOCUS_RIGHT : 0;
        View focused = findFocus();
        if (direction == 0 || focused == null || getFocusedChild() == null) {
            return false;
        }
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        return next != null && findContainingItemView(next) == getFocusedChild() && next.requestFocus(direction);
    }

    private boolean moveSelection(int keyCode) {
        LayoutManager layoutManager = getLayoutManager();
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (layoutManager == null || count == 0 || selectedPosition == NO_POSITION || getFocusedChild() == null) {
            return false;
        }
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        boolean vertical = isVertical();
        int step;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                step = vertical ? -span : -1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                step = vertical ? span : 1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                step = vertical ? -1 : -span;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                step = vertical ? 1 : span;
                break;
            default:
                return false;
        }
        int target = selectedPosition + step;
        // A key across the grid's direction stays in the row or column; past it, focus search goes on.
        boolean across = vertical == (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
        if (across && (span == 1 || target / span != selectedPosition / span)) {
            return false;
        }
        if (target >= count && Math.abs(step) > 1 && selectedPosition / span < (count - 1) / span) {
            target = count - 1;
        }
        if (target < 0 || target >= count) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        if (keyInterval > 0 && now - lastMoveTime < keyInterval) {
            return true;
        }
        lastMoveTime = now;
        ViewHolder holder = findViewHolderForAdapterPosition(target);
        if (holder == null || !holder.itemView.requestFocus()) {
            selectedPosition = target;
            scrollToPosition(target);
            pendingFocusPosition = target;
            dispatchSelected(holder);
        }
        return true;
    }

    private boolean isVertical() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager == null || layoutManager.canScrollVertically();
    }

    private void dispatchSelected(ViewHolder holder) {
        View view = holder == null ? null : holder.itemView;
        if (onChildSelectedListener != null) {
            onChildSelectedListener.onChildSelected(this, view, selectedPosition);
        }
        if (keyEventListener != null) {
            keyEventListener.onItemSelected(this, view, selectedPosition);
        }
        if (scrollListener != null) {
            scrollListener.onChildViewHolderSelected(this, holder, selectedPosition, 0);
        }
    }
}
