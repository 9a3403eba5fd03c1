package com.tv.wellavex.ui.main.common.model;

import java.util.List;

public class MainPageCommonClassifyData {
    private String title;
    private List<ClassifyInfoData> vod;

    public String getTitle() {
        return title;
    }

    public List<ClassifyInfoData> getVod() {
        return vod;
    }

    public static class ClassifyInfoData {
        private String id;
        private String ixid;
        private String param;
        private String pic;
        private String title;
        private String topid;

        public String getId() {
            return id;
        }

        public String getIxid() {
            return ixid;
        }

        public String getParam() {
            return param;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getTopid() {
            return topid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
