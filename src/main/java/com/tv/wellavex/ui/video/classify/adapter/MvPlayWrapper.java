/*
 * Relays an MV play action to the adapter's mvListener, read at call time, and ignores it when no
 * listener is set.
 */
package com.tv.wellavex.ui.video.classify.adapter;

final class MvPlayWrapper implements MvPlayCallback {

    private VodItemAdapter adapter;

    MvPlayWrapper(VodItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMvPlay() {
        if (adapter.mvListener != null) {
            adapter.mvListener.onMvPlay();
        }
    }
}
