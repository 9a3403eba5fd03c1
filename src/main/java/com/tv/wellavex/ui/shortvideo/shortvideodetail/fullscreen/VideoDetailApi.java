/*
 * Requests the presenter offers: load detail, post a vote and report playback time.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

public interface VideoDetailApi {


    void requestDetail(Object tag, String sid);

    void postDingCai(Object tag, String sid, String uid, int type);

    void reportCurrentTime(String uid, long seekTo);


}
