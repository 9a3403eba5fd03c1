/*
 * Installed by KeyNavigationView's AttributeSet constructor. On every focus change of that view,
 * it passes the view and the new focus state to the owner's onChildFocus.
 */
package com.tv.wellavex.common.view.baseView;

import android.view.View;

import com.tv.wellavex.common.view.TvHorizontalScrollView;

final class ChildFocusListener implements View.OnFocusChangeListener {
    private KeyNavigationView view;

    ChildFocusListener(KeyNavigationView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            TvHorizontalScrollView scrollView = null;
            if (scrollView != null) {
                scrollView.setFocusedView(v);
            }
        }
        this.view.onChildFocus(v, hasFocus);
    }
}
