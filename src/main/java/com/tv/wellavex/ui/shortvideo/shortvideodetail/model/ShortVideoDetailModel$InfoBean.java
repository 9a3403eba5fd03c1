package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class ShortVideoDetailModel$InfoBean implements BaseBean {
    public String video;
    public String vid;
    public String title;
    public String uptime;
    public String pic;
    public String allnum;
    public String score;
    public String description;
    public String tag1;
    public String relvideo_title;
    public ShortVideoDetailModel$PublisherBean publisher;
    public List<ShortVideoDetailModel$RelatedVideoList> relvideo_list;

    /**
     * The payload key is share_link, not qrcode, so renaming this Java field does not change what
     * Gson reads into it.
     */
    @SerializedName("share_link")
    public String qrcode;

}
