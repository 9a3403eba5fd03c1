/*
 * Connects an ActorItemView's focus changes to its name marquee. Each change is wrapped in a
 * MarqueeRunnable and passed to ThreadUtils.runOnUiThread, so the name text is changed inside that
 * runnable and not by the caller.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class MarqueeFocusListener implements ChildFocusListener {

    final ActorItemView view;

    MarqueeFocusListener(ActorItemView view) {
        this.view = view;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.runOnUiThread(new MarqueeRunnable(this, hasFocus));
    }
}
