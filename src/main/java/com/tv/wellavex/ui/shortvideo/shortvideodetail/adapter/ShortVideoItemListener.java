/*
 * Receives ShortVideoAdapter's position-change, head and tail events.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter;

public interface ShortVideoItemListener {

    void onPositionChanged(int position);

    void onReachHead();

    void onReachTail();
}
