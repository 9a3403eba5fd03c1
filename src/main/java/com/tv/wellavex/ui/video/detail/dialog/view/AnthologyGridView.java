/*
 * GridView that enlarges the selected child by factors read from its style attributes. It also
 * draws that child after its siblings, so the enlarged child is not overlapped. Every selection
 * listener is wrapped in ItemSelectedDelegate, which calls updateSelection before forwarding. The
 * grid registers itself at construction, and if outside code replaces the listener, scaling still
 * happens.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tv.wellavex.R;

public class AnthologyGridView extends GridView implements AdapterView.OnItemSelectedListener {
    public AnthologyGridView(Context context) {
        this(context, null);
    }

    public AnthologyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float scaleX;
    private float scaleY;

    private View selectedView;

    public AnthologyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnthologyGridView, defStyle, 0);
        try {
            // Attribute indices 0 and 1 give the X and Y scale; both default to 1.0, which means
            // no enlargement.
            scaleX = typedArray.getFloat(0, 1.0f);
            scaleY = typedArray.getFloat(1, 1.0f);
        } finally {
            typedArray.recycle();
        }
        setChildrenDrawingOrderEnabled(true);
        setOnItemSelectedListener(this);
    }

    @Override
    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new ItemSelectedDelegate(this, listener));
    }

    // 选中项最后绘制，使其放大后位于其他项之上
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Example: with 5 children and the selected child at 2, the order is 0, 1, 4, 3, 2, so the
        // selected child is drawn last. A pos below 0, such as no selection, keeps the natural
        // order.
        int pos = getSelectedItemPosition() - getFirstVisiblePosition();
        if (pos >= 0) {
            if (index == childCount - 1) {
                index = pos <= index ? pos : index;
            } else if (index == pos) {
                index = childCount - 1;
            }
        }
        return index;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateSelection(view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Resets the previous selection to 1 before scaling the new view, and a null view only resets.
     * While the grid is its own listener this runs twice per selection, and the second run gives
     * the same result.
     */
    public final void updateSelection(View view) {
        if (selectedView != null) {
            com.nineoldandroids.view.ViewHelper.setScaleX(selectedView, 1f);
            com.nineoldandroids.view.ViewHelper.setScaleY(selectedView, 1f);
        }
        if (view != null) {
            selectedView = view;
            com.nineoldandroids.view.ViewHelper.setScaleX(view, scaleX);
            com.nineoldandroids.view.ViewHelper.setScaleY(view, scaleY);
        }
    }

}
