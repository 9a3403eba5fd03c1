package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * Detail response root; the video's own fields are nested under info.
 */
public class ShortVideoDetailModel implements BaseBean {
    public String exptime;
    public String msg;
    public ShortVideoDetailModel$InfoBean info;
}
