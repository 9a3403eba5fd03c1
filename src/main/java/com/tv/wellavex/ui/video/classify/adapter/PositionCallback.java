/*
 * Callback that receives the position reported by an AlbumNavView selection.
 */
package com.tv.wellavex.ui.video.classify.adapter;

public interface PositionCallback {
    void onPositionChanged(int position);
}
