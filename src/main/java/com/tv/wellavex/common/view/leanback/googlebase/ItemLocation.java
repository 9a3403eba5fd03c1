package com.tv.wellavex.common.view.leanback.googlebase;

/**
 * The row an item of a grid is laid out in.
 */
class ItemLocation {
    final int row;

    ItemLocation(int row) {
        this.row = row;
    }
}
