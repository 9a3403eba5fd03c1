/*
 * Adapts AlbumNavView's ProgramFocusListener to the adapter's PositionCallback and passes the
 * position through unchanged. The listener is looked up on each call and skipped when null.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;

final class PositionWrapper implements ProgramFocusListener {

    private VodItemAdapter adapter;

    PositionWrapper(VodItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(int position) {
        if (adapter.positionListener != null) {
            adapter.positionListener.onPositionChanged(position);
        }
    }
}
