/*
 * Child focus listener for AlbumItemView's name text: each focus change is wrapped in a
 * MarqueeScrollRunnable and handed to ThreadUtils.runOnUiThread.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class MarqueeFocusListener implements ChildFocusListener {
    /**
     * Package-visible so the runnable can reach the tile's name text.
     */
    final AlbumItemView albumView;

    MarqueeFocusListener(AlbumItemView view) {
        this.albumView = view;
    }

    @Override
    public final void onChildFocusChange(boolean p) {
        ThreadUtils.runOnUiThread(new MarqueeScrollRunnable(this, p));
    }
}
