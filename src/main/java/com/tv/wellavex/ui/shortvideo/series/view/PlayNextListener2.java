/*
 * Callback with no arguments that SeriesPlayNextView fires when it is confirmed.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

public interface PlayNextListener2 {

    void onPlayFinishedNext();

}
