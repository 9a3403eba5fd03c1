package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * Vertical grid of rows with a given number of columns.
 */
public class VerticalGridView extends FocusRecyclerView {
    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs, VERTICAL);
    }

    /** Installs a vertical grid layout with the given number of columns. */
    public void initGridLayout(Context context, int numColumns) {
        setLayoutManager(new GridLayoutManager(context, numColumns, VERTICAL, false));
    }

    public void setNumColumns(int numColumns) {
        setSpanCount(numColumns);
    }

    public void setColumnWidth(int width) {
        setChildSize(width, 0);
    }
}
