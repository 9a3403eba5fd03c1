/*
 * Callbacks the presenter's response handlers use to deliver detail data, vote results,
 * current-time data and errors to the screen.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

public interface DetailView {


    void onDetailLoaded(ShortVideoDetailModel model);


    void onError(Throwable e);


    void onDingCai(DingCaiBean model, int type);

    void onCurrentTime(CurrentTimeData model, String uid, long seekTo);
}
