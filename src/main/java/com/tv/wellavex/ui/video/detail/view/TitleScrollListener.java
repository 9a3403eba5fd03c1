/*
 * Child focus listener on appNameText, which onFocusEntered calls with true and onLoseFocus with
 * false. It does not act directly; it posts a TitleScrollTask through ThreadUtils.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class TitleScrollListener implements ChildFocusListener {
    final PlayerItemView playerItemView;

    TitleScrollListener(PlayerItemView playerItemView) {
        this.playerItemView = playerItemView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.post(new TitleScrollTask(this, hasFocus));
    }
}
