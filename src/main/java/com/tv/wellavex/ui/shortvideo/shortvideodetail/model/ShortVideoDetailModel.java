/*
 * Gson-mapped reply for one short video's detail screen: a top-level msg and exptime wrap an
 * InfoBean holding the video's own fields, its publisher and a list of related videos.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class ShortVideoDetailModel implements BaseBean {
    public String exptime;
    public String msg;
    public InfoBean info;

    public static class InfoBean implements BaseBean {
        public String video;
        public String vid;
        public String title;
        public String uptime;
        public String pic;
        /**
         * Counts and scores such as allnum and score are kept as strings exactly as sent, so
         * callers must parse them before doing any arithmetic.
         */
        public String allnum;
        public String score;
        public String description;
        public String tag1;
        public String relvideo_title;
        public PublisherBean publisher;
        public List<RelatedVideoList> relvideo_list;

        /**
         * This annotation makes Gson read the JSON key share_link into qrcode; without it Gson
         * would look for a key named qrcode.
         */
        @SerializedName("share_link")
        public String qrcode;

    }

    public static class PublisherBean implements BaseBean {
        public String userId;
        public String sex;
        public String country;
        public String avatarUrl;
        public String nickName;
        public String city;
        public String description;
        public String province;
    }

    public static class RelatedVideoList implements BaseBean {

        public String id;
        public String title;
        public String img;
        public String score;
        public String tagtype;
    }
}
