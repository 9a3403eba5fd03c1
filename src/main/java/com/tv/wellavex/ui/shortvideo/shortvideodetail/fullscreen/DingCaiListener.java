/*
 * Receives a vote press: true for the first button, false for the second.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

public interface DingCaiListener {

    void onVoteClick(boolean ding);

}
