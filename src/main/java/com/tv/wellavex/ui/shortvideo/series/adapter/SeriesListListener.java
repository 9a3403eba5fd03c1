/*
 * Receives the row position when a series video row changes focus.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

public interface SeriesListListener {
    void onItemSelected(int position);
}
