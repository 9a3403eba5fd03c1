package com.tv.wellavex.bean;

import java.io.Serializable;

public class MainVideoData {

    public static class MainVideoEntity implements Serializable {
        public String css_type;
        public String position;
        public String ixId;
        public String param2;
        public String param1;
        public String type;
        public CommonCengjValEntity.View1Bean view1;
        public CommonCengjValEntity.View3Bean view3;
        public CommonCengjValEntity.AppBean app;
        public String pic;
        public String movie_title;
        public String cate;
        private String short_name;
        private String url;
        private String catname;

        public String getShort_name() {
            return short_name;
        }

        public String getUrl() {
            return url;
        }

        public String getCatname() {
            return catname;
        }
    }
}
