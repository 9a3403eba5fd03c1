package com.tv.wellavex.ui.video.detail.model;

public class PaymentVideoInfo {
    public String error_code;
    public LinkBean link;
    public String info;

    public LinkBean getLink() {
        return link;
    }

    public static class LinkBean {
        public String aid;
        public String epid;
        public String epname;
        public String id;
        public String eplink_sd;
        public String eplink_st;
        public String eplink_hq;
        private String program_code;
        private String content_id;
        private String series_code;

        public String getProgram_code() {
            return program_code;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getSeries_code() {
            return series_code;
        }
    }
}
