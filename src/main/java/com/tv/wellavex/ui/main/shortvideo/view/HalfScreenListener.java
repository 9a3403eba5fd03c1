/*
 * Callback that SimpleHalfScreenVideoView.a(int) calls when the state is 28672.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

public interface HalfScreenListener {

    void onHalfScreenAction();
}
