package com.tv.wellavex.common.view.leanback.googlebase;

/**
 * An item's row, its offset from the previous item and its size.
 */
class SizedLocation extends ItemLocation {
    int offset;
    int size;

    SizedLocation(int row, int offset, int size) {
        super(row);
        this.offset = offset;
        this.size = size;
    }
}
