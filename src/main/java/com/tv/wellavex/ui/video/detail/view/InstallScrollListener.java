/*
 * Child focus listener on installStatusText, which onFocusEntered calls with true and onLoseFocus
 * with false. It does not act directly; it posts an InstallScrollTask through ThreadUtils.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class InstallScrollListener implements ChildFocusListener {
    final PlayerItemView playerItemView;

    InstallScrollListener(PlayerItemView playerItemView) {
        this.playerItemView = playerItemView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.post(new InstallScrollTask(this, hasFocus));
    }
}
