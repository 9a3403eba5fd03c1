/*
 * Forwards a selection from a LiveSourceItemView to the adapter's liveSourceListener. The field is
 * read at call time, so a listener set after view creation still receives the event; nothing
 * happens when no listener is set.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import com.tv.wellavex.ui.video.classify.view.SourceSelectedListener;

final class LiveSourceClickWrapper implements SourceSelectedListener {

    private VodItemAdapter adapter;

    LiveSourceClickWrapper(VodItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSelected() {
        if (adapter.liveSourceListener != null) {
            adapter.liveSourceListener.onLiveSourceAdded();
        }
    }
}
