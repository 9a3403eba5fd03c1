package com.tv.wellavex.common.view.leanback.googlebase;

import android.support.v4.util.CircularArray;
import android.support.v4.util.CircularIntArray;

/**
 * A grid that keeps the row, offset and size of each held item in a circular array,
 * so that the items can be laid out again from the cached values.
 */
abstract class CircularGrid extends Grid {

    /**
     * Slot i holds item position mFirstIndex + i, so held positions are always contiguous from
     * mFirstIndex to getLastIndex().
     */
    protected CircularArray<SizedLocation> mItems = new CircularArray<SizedLocation>(64);

    /**
     * -1 while nothing is held; removeItemsAfter() resets it to -1 when the last held item is
     * removed.
     */
    private int mFirstIndex = -1;

    /**
     * One-slot out parameter for provider.createItem(). It is cleared in the finally blocks so the
     * created object is not kept after a fill pass.
     */
    private Object[] mTempItem = new Object[1];

    /**
     * Item created by the cached prepend loop whose size no longer matched the cache. The next
     * prependNewItem() or appendNewItem() uses it instead of creating the item again.
     */
    private Object pendingItem;
    private int pendingItemSize;

    @Override
    public final ItemLocation getItemInfo(int index) {
        return getItemAt(index);
    }

    /**
     * Returns the item position of the first held item
     *
     * @return The item position of the first held item
     */
    public final int getFirstIndex() {
        return mFirstIndex;
    }

    /**
     * Returns the item position of the last held item
     *
     * @return The item position of the last held item
     */
    public final int getLastIndex() {
        // Example: mFirstIndex 5 with 3 held items gives 7. With nothing held and mFirstIndex -1
        // it gives -2.
        return mFirstIndex + mItems.size() - 1;
    }

    /**
     * Returns the item given its item position.
     *
     * @param position The item position for which the item should be returned
     * @return The item which belongs to the item position provided, or null when no item is held
     */
    public final SizedLocation getItemAt(int position) {
        // The position is turned into a slot relative to mFirstIndex. A position outside the held
        // range is not checked here.
        return mItems.size() == 0 ? null : mItems.get(position - mFirstIndex);
    }

    @Override
    protected final boolean prependVisibleItems(int toLimit, boolean oneColumnMode) {
        if (provider.getCount() == 0) {
            return false;
        }

        // In one column mode at least one column is always added, so the limit check is skipped.
        if (!oneColumnMode && checkPrependOverLimit(toLimit)) {
            return false;
        }

        boolean filledOne = false;

        try {
            if (mItems.size() != 0) {
                provider.getCount();
                int itemIndex_;
                int offset_;
                int edge;
                boolean useCache = true;
                // Continue from the item before the first visible one, measured from that item's
                // edge.
                if (firstVisibleIndex >= 0) {
                    edge = provider.getEdge(firstVisibleIndex);
                    offset_ = getItemAt(firstVisibleIndex).offset;
                    itemIndex_ = firstVisibleIndex - 1;
                } else {
                    // Integer.MAX_VALUE marks that no visible edge exists yet. The cache is kept
                    // only if the start position lies in mFirstIndex - 1 .. getLastIndex().
                    offset_ = 0;
                    edge = Integer.MAX_VALUE;
                    itemIndex_ = startIndex != -1 ? startIndex : 0;
                    if (itemIndex_ > getLastIndex() || itemIndex_ < mFirstIndex - 1) {
                        mItems.clear();
                        useCache = false;
                    }
                }
                if (useCache) {
                    // Walks backwards through the held items and re-adds each in its cached row,
                    // ending at the first held item.
                    for (; itemIndex_ >= mFirstIndex; itemIndex_--) {
                        final SizedLocation item = getItemAt(itemIndex_);
                        final int rowIndex = item.row;
                        final int length = provider.createItem(itemIndex_, false, mTempItem);
                        if (length != item.size) {
                            // the cached sizes are no longer valid: drop the held items up to here and
                            // keep the created item for prependNewItem()
                            mItems.removeFromStart(itemIndex_ + 1 - mFirstIndex);
                            // After the drop, the first held item is itemIndex_ + 1, which equals
                            // firstVisibleIndex. prependNewItem() requires exactly this.
                            mFirstIndex = firstVisibleIndex;
                            pendingItem = mTempItem[0];
                            pendingItemSize = length;
                            break;
                        }
                        firstVisibleIndex = itemIndex_;
                        if (lastVisibleIndex < 0) {
                            lastVisibleIndex = itemIndex_;
                        }
                        provider.addItem(mTempItem[0], itemIndex_, length, rowIndex,
                                edge - offset_);
                        // Checked after adding, so a call that gets this far always adds at least
                        // one item.
                        if (!oneColumnMode && checkPrependOverLimit(toLimit)) {
                            filledOne = true;
                            break;
                        }
                        edge = provider.getEdge(itemIndex_);
                        offset_ = item.offset;
                        // In one column mode a backward pass ends once row 0 is reached, i.e.
                        // after one full column.
                        if (rowIndex == 0 && oneColumnMode) {
                            filledOne = true;
                            break;
                        }
                    }
                }
            }

            if (!filledOne) {
                // the held items could not fill the grid, continue without the cache
                return prependFallback(toLimit, oneColumnMode);
            }

        } finally {
            // This runs on every exit, including the fallback's return, so an unconsumed pending
            // item is dropped here.
            mTempItem[0] = null;
            pendingItem = null;
        }
        return true;
    }

    /**
     * Called when the held items are used up or unusable. The subclass is expected to add further
     * items through prependNewItem().
     */
    protected abstract boolean prependFallback(int toLimit, boolean oneColumnMode);

    /**
     * Finds the location for a new item in the given row.
     */
    private int findLocationOfRow(int rowIndex) {
        boolean found = false;
        int itemIndex_ = getLastIndex();
        for (; itemIndex_ >= mFirstIndex; itemIndex_--) {
            if (getItemAt(itemIndex_).row == rowIndex) {
                found = true;
                break;
            }
        }
        if (!found) {
            itemIndex_ = getLastIndex();
        }
        int loc;
        if (isReversedFlow()) {
            loc = -getItemAt(itemIndex_).size - spacing;
        } else {
            loc = getItemAt(itemIndex_).size + spacing;
        }
        for (int i = itemIndex_ + 1; i <= getLastIndex(); i++) {
            loc -= getItemAt(i).offset;
        }
        return loc;
    }

    /**
     * Adds a new item before the first held item.
     *
     * @return The size of newly added item.
     */
    protected final int prependNewItem(int itemIndex, int rowIndex, int edge) {
        final SizedLocation firstItem;
        final int firstItemLocation;
        final Object item;
        final int length;
        // Prepending is allowed only directly before the first held item, and only when that item
        // is also the first visible one.
        if (firstVisibleIndex >= 0 && (firstVisibleIndex != mFirstIndex || firstVisibleIndex != itemIndex + 1)) {
            throw new IllegalStateException();
        }
        if (mFirstIndex >= 0) {
            firstItem = getItemAt(mFirstIndex);
        } else {
            firstItem = null;
        }
        // Read before mFirstIndex changes, while it still names the old first item.
        firstItemLocation = provider.getEdge(mFirstIndex);
        final SizedLocation newFirstItem = new SizedLocation(rowIndex, 0, 0);
        // The slot is added before mFirstIndex is updated below. getItemAt() is off by one between
        // these two steps.
        mItems.addFirst(newFirstItem);
        if (pendingItem != null) {
            newFirstItem.size = pendingItemSize;
            item = pendingItem;
            pendingItem = null;
        } else {
            newFirstItem.size = provider.createItem(itemIndex, false, mTempItem);
            item = mTempItem[0];
        }
        firstVisibleIndex = mFirstIndex = itemIndex;
        if (lastVisibleIndex < 0) {
            lastVisibleIndex = itemIndex;
        }
        if (!reversedFlow) {
            // The edge passed in is where the new item ends. Example: edge 500 and size 200 place
            // it at 300, so the old first item at 500 gets offset 200.
            edge -= newFirstItem.size;
        } else {
            edge += newFirstItem.size;
        }
        if (firstItem != null) {
            firstItem.offset = firstItemLocation - edge;
        }
        length = newFirstItem.size;

        provider.addItem(item, itemIndex, length, rowIndex, edge);
        return length;
    }

    @Override
    protected final boolean appendVisibleItems(int toLimit, boolean oneColumnMode) {
        if (provider.getCount() == 0) {
            return false;
        }
        if (!oneColumnMode && checkAppendOverLimit(toLimit)) {
            return false;
        }

        boolean filledOne = false;

        try {
            if (mItems.size() != 0) {
                final int itemCount = provider.getCount();
                int itemIndex_;
                int edge = Integer.MAX_VALUE;
                boolean useCache = true;
                if (lastVisibleIndex >= 0) {
                    itemIndex_ = lastVisibleIndex + 1;
                    edge = provider.getEdge(lastVisibleIndex);
                } else {
                    itemIndex_ = startIndex != -1 ? startIndex : 0;
                    // The cache is kept only if the start position lies in mFirstIndex ..
                    // getLastIndex() + 1.
                    if (itemIndex_ > getLastIndex() + 1 || itemIndex_ < mFirstIndex) {
                        mItems.clear();
                        useCache = false;
                    }
                }

                if (useCache) {
                    // Bounded by both the cached last position and the current count, since the
                    // adapter may now hold fewer items.
                    int oldLastIndex = getLastIndex();
                    for (; itemIndex_ < itemCount && itemIndex_ <= oldLastIndex; itemIndex_++) {
                        final SizedLocation item = getItemAt(itemIndex_);
                        // Each item's location is the previous edge plus its own offset. While no
                        // edge is known yet, the sentinel is left alone.
                        if (edge != Integer.MAX_VALUE) {
                            edge += item.offset;
                        }
                        final int rowIndex = item.row;
                        final int length = provider.createItem(itemIndex_, true, mTempItem);
                        // Once a size changes, the offsets of the later held items are stale. They
                        // are dropped and the loop ends after this item.
                        if (length != item.size) {
                            item.size = length;
                            mItems.removeFromEnd(oldLastIndex - itemIndex_);
                            oldLastIndex = itemIndex_;
                        }
                        lastVisibleIndex = itemIndex_;
                        if (firstVisibleIndex < 0) {
                            firstVisibleIndex = itemIndex_;
                        }
                        provider.addItem(mTempItem[0], itemIndex_, length, rowIndex, edge);
                        if (!oneColumnMode && checkAppendOverLimit(toLimit)) {
                            filledOne = true;
                            break;
                        }
                        // The first item placed without an anchor provides the base edge for the
                        // following offsets.
                        if (edge == Integer.MAX_VALUE) {
                            edge = provider.getEdge(itemIndex_);
                        }
                        // in one column mode stop after the last row has been filled
                        if (rowIndex == numRows - 1 && oneColumnMode) {
                            filledOne = true;
                            break;
                        }
                    }
                }
            }
            if (!filledOne) {
                // the held items could not fill the grid, continue without the cache
                return appendFallback(toLimit, oneColumnMode);
            }
        } finally {
            mTempItem[0] = null;
            pendingItem = null;
        }
        return true;
    }

    protected abstract boolean appendFallback(int toLimit, boolean oneColumnMode);

    /**
     * Adds a new item after the last held item.
     *
     * @return The size of newly added item.
     */
    protected final int appendNewItem(int itemIndex, int rowIndex, int edge) {
        // Appending is allowed only directly after the last held item, and only when that item is
        // also the last visible one.
        if (lastVisibleIndex >= 0 && (lastVisibleIndex != getLastIndex() || lastVisibleIndex != itemIndex - 1)) {
            throw new IllegalStateException();
        }

        final int loc;
        if (lastVisibleIndex < 0) {
            // Nothing is visible but the position continues the held range, so place it after the
            // latest item in the same row. Otherwise start at offset 0.
            if (mItems.size() > 0 && itemIndex == getLastIndex() + 1) {
                loc = findLocationOfRow(rowIndex);
            } else {
                loc = 0;
            }
        } else {
            // The offset is the distance from the last visible item's edge.
            loc = edge - provider.getEdge(lastVisibleIndex);
        }

        final SizedLocation newItem = new SizedLocation(rowIndex, loc, 0);
        mItems.addLast(newItem);
        final Object item;
        if (pendingItem != null) {
            newItem.size = pendingItemSize;
            item = pendingItem;
            pendingItem = null;
        } else {
            newItem.size = provider.createItem(itemIndex, true, mTempItem);
            item = mTempItem[0];
        }
        // For the first held item, all three indices start at this position.
        if (mItems.size() == 1) {
            lastVisibleIndex = firstVisibleIndex = mFirstIndex = itemIndex;
        } else if (lastVisibleIndex < 0) {
            lastVisibleIndex = firstVisibleIndex = itemIndex;
        } else {
            lastVisibleIndex = itemIndex;
        }
        provider.addItem(item, itemIndex, newItem.size, rowIndex, edge);
        return newItem.size;
    }

    @Override
    public final CircularIntArray[] getRowRanges(int location, int limit) {
        for (int i = 0; i < numRows; i++) {
            rowRanges[i].clear();
        }
        if (location >= 0) {
            for (int i = location; i <= limit; i++) {
                final CircularIntArray rowArray = rowRanges[getItemAt(i).row];
                // The previous position was in the same row, so only the run's end is replaced.
                if (rowArray.size() > 0 && rowArray.getLast() == i - 1) {
                    // continuation of existing row
                    rowArray.popLast();
                    rowArray.addLast(i);
                } else {
                    // new row
                    rowArray.addLast(i);
                    rowArray.addLast(i);
                }
            }
        }
        return rowRanges;
    }

    @Override
    public final void removeItemsAfter(int location) {
        super.removeItemsAfter(location);
        final int oldLast = getLastIndex();
        // Example: held 10..19 with location 15 removes 5 items, leaving 10..14.
        mItems.removeFromEnd(oldLast - location + 1);
        if (mItems.size() == 0) {
            mFirstIndex = -1;
        }
    }

}
