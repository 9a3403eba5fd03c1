package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal row of items scrolled by the D-pad.
 */
public class HorizontalGridView extends FocusRecyclerView {
    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs, HORIZONTAL);
    }

    public void setRowHeight(int height) {
        setChildSize(0, height);
    }
}
