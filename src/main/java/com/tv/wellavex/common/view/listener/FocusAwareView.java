package com.tv.wellavex.common.view.listener;

import android.view.View;

/**
 * A view told when it or one of its children gains or loses focus.
 */
public interface FocusAwareView {
    void onChildFocus(View view, boolean hasFocus);
}
