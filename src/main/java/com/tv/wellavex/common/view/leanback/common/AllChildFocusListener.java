/*
 * Focus listener that reports focus changes of a LeanbackRelativeLayout's children to that layout.
 * A gain calls onFocusEntered and a loss calls onLoseFocus. When the measured view has no size
 * yet, it also posts a PendingFocusRunnable to run 250 ms later.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.os.Handler;
import android.view.View;

final class AllChildFocusListener implements android.view.View.OnFocusChangeListener {
    private LeanbackRelativeLayout layout;
    private float scale;
    private boolean forwardToParent;

    AllChildFocusListener(LeanbackRelativeLayout layout, boolean forwardEffect, float scale) {
        this.layout = layout;
        this.forwardToParent = forwardEffect;
        this.scale = scale;
    }

    public final void onFocusChange(View view, boolean gainFocus) {
        // With forwardToParent set, the size check uses the child's parent instead of the child.
        // applyFocusType always passes true.
        if (forwardToParent) {
            View parent = (View)view.getParent();
            if (gainFocus) {
                // Moving focus between two children fires onLoseFocus on the old child before
                // onFocusEntered on the new one.
                layout.onFocusEntered();
                // A width or height of 0 means the parent has not been laid out yet, so the work
                // is handed to a delayed task instead.
                if (parent.getWidth() == 0 || parent.getHeight() == 0) {
                    new Handler().postDelayed(new PendingFocusRunnable(layout, parent, scale), 250);
                }
            } else {
                layout.onLoseFocus();
            }
        } else if (gainFocus) {
            layout.onFocusEntered();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                new Handler().postDelayed(new PendingFocusRunnable(layout, view, scale), 250);
            }
        } else {//这里需要将焦点恢复
            layout.onLoseFocus();
        }
    }
}
