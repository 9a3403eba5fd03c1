/*
 * Receives the row position whenever a related-video row changes focus.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

public interface RelatedVideoListener {
    void onVideoSelected(int position);
}
