/*
 * Receiver of related-video list results; clear carries the request's refresh flag.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import com.tv.wellavex.bean.ShortVideoListModel;

public interface ShortVideoListView {

    void onVideoListLoaded(ShortVideoListModel result, boolean clear);

}
