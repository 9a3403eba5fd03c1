/*
 * Bridges a tile's name-view focus callbacks to the UI thread: each change posts a ScrollRunnable
 * carrying the flag, which reads the tile through itemView.
 */
package com.tv.wellavex.ui.video.album.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class FocusScrollListener implements ChildFocusListener
{

    final AlbumItemView itemView;

    FocusScrollListener(AlbumItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onChildFocusChange(boolean focused)
    {
        ThreadUtils.runOnUiThread(new ScrollRunnable(this, focused));
    }
}
