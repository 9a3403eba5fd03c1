/*
 * Contract for starting a related-video list request for one page, with a refresh flag.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

public interface VideoListRequester {
    void requestVideoList(Object requestTag, String videoId, int page, boolean refresh);
}
