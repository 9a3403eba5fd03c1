/*
 * Relays a row's selected position to the adapter's current listener, which is read at call time
 * and skipped while null.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

final class ClassifyNavForwarder implements OnNavSelectListener {
    private ClassifyAdapter adapter;

    ClassifyNavForwarder(ClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onNavSelect(int position) {
        if (this.adapter.listener != null) this.adapter.listener.onNavSelect(position);
    }
}
