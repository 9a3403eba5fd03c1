/*
 * Relays focus changes on a tile's marquee title to the UI. It posts a ScrollRunnable through
 * ThreadUtils instead of changing the view directly.
 */
package com.tv.wellavex.ui.main.home.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class ScrollFocusListener implements ChildFocusListener {

    final HomeShortVideoItemView itemView;

    ScrollFocusListener(HomeShortVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onChildFocusChange(boolean gainFocus) {
        // The flag is captured in the runnable, so each posted change applies the value from the
        // moment it was posted.
        ThreadUtils.post(new ScrollRunnable(this, gainFocus));
    }
}
