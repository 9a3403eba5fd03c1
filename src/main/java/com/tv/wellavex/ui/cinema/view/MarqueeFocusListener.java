/*
 * Links CinemaItemView's focus changes to its name marquee. Each change posts a
 * MarqueeScrollRunnable through ThreadUtils.runOnUiThread, which turns horizontal scrolling of the
 * name on while focused and off otherwise.
 */
package com.tv.wellavex.ui.cinema.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class MarqueeFocusListener implements ChildFocusListener {
    /**
     * Package-private so MarqueeScrollRunnable can reach the item's name view.
     */
    final CinemaItemView itemView;

    MarqueeFocusListener(CinemaItemView selfView) {
        itemView = selfView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.runOnUiThread(new MarqueeScrollRunnable(this, hasFocus));
    }
}
