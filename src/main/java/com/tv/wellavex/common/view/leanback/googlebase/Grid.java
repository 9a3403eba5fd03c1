package com.tv.wellavex.common.view.leanback.googlebase;

import android.support.v4.util.CircularIntArray;

/**
 * Lays out the items of a grid in rows: it tracks the visible range and fills it through the
 * provider up to a limit.
 */
abstract class Grid {

    /** Creates, measures and places the items. */
    interface Provider {
        int getCount();

        /** Creates the item at index into item[0] and returns its size. */
        int createItem(int index, boolean append, Object[] item);

        void addItem(Object item, int index, int length, int rowIndex, int edge);

        /** Returns the start edge of the item at index. */
        int getEdge(int index);
    }

    protected Provider provider;
    protected boolean reversedFlow;
    protected int spacing;
    protected int numRows;
    protected int firstVisibleIndex = -1;
    protected int lastVisibleIndex = -1;
    protected int startIndex = -1;
    protected CircularIntArray[] rowRanges;

    public abstract ItemLocation getItemInfo(int index);

    protected abstract boolean prependVisibleItems(int toLimit, boolean oneColumnMode);

    protected abstract boolean appendVisibleItems(int toLimit, boolean oneColumnMode);

    /** Returns, per row, the ranges of positions from startPos to endPos that lie in it. */
    public abstract CircularIntArray[] getRowRanges(int startPos, int endPos);

    public final boolean isReversedFlow() {
        return reversedFlow;
    }

    /** True when the last visible item already reaches toLimit. */
    protected final boolean checkAppendOverLimit(int toLimit) {
        if (lastVisibleIndex < 0) {
            return false;
        }
        int edge = provider.getEdge(lastVisibleIndex);
        return reversedFlow ? edge <= toLimit + spacing : edge >= toLimit - spacing;
    }

    /** True when the first visible item already reaches toLimit. */
    protected final boolean checkPrependOverLimit(int toLimit) {
        if (firstVisibleIndex < 0) {
            return false;
        }
        int edge = provider.getEdge(firstVisibleIndex);
        return reversedFlow ? edge >= toLimit - spacing : edge <= toLimit + spacing;
    }

    /** Drops the items from index on out of the visible range. */
    public void removeItemsAfter(int index) {
        if (index < 0 || lastVisibleIndex < 0) {
            return;
        }
        if (lastVisibleIndex >= index) {
            lastVisibleIndex = index - 1;
        }
        if (lastVisibleIndex < firstVisibleIndex) {
            firstVisibleIndex = lastVisibleIndex = -1;
        }
        if (firstVisibleIndex < 0) {
            startIndex = index;
        }
    }
}
