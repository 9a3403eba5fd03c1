/*
 * RelativeLayout that implements AttachableViewGroup by widening the visibility of two ViewGroup
 * child-attachment methods. Both overrides only delegate to the superclass.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.view.AttachableViewGroup;

public class DemoRelativeLayout extends RelativeLayout implements AttachableViewGroup {
    public DemoRelativeLayout(Context context) {
        super(context);
    }

    public DemoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Made public so callers can attach and detach children without relayout
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        // The child at index is detached but not removed, so the caller has to reattach or remove
        // it afterwards.
        super.detachViewFromParent(index);
    }
}
