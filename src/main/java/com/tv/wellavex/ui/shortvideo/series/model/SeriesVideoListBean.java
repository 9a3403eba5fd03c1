package com.tv.wellavex.ui.shortvideo.series.model;

import com.tv.wellavex.bean.ShortVideoListModel;

import java.util.List;

public class SeriesVideoListBean {
    private int totalPage;
    private List<ShortVideoListModel.ItemsBean> items;
    private List<RecomSeriesBean> recom_series;
    private Serie serie;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ShortVideoListModel.ItemsBean> getItems() {
        return items;
    }

    public List<RecomSeriesBean> getRecom_series() {
        return recom_series;
    }

    public Serie getSerie() {
        return serie;
    }

    public static class RecomSeriesBean {
        private String id;
        private String vid;
        private String pic;
        private String title;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Serie {
        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
