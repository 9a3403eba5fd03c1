package com.tv.wellavex.bean;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;

import java.io.Serializable;
import java.util.List;

public class ShortVideoListModel {
    public List<ItemsBean> items;
    public String index;

    public static class ItemsBean implements Serializable {
        public int is_ding;
        public String id;
        public String title;
        public String tag;
        public String type;
        public SeriesVideoAd.Extra extra;
        public boolean isPlaying;
        public SeriesVideoAd.Param param;
        public String allnum;
        public String pic;
        public String video;

    public boolean isAd() {
        return param != null;
    }
    }
}
