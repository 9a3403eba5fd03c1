/*
 * A ViewPager that enables custom child drawing order and remaps the draw slots from the current
 * item onward.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoverFlowViewPager extends ViewPager {
    public CoverFlowViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without this flag, getChildDrawingOrder below is not consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    // children from the current item on are drawn in reverse order
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int currentItem = this.getCurrentItem();
        if (i >= currentItem) {
            // For example, with 5 children and current item 1: slot 1 draws child 4, and slot 4
            // draws child 1, so child 1 is drawn last. Slot 0 uses the default order.
            return currentItem + (childCount - 1 - i);
        } else {
            return super.getChildDrawingOrder(childCount , i);
        }
    }
}
