package com.tv.wellavex.bean;

import java.io.Serializable;

public class MainLiveData {

    public static class Synthesis implements Serializable {
        private String catid;
        private String url;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getUrl() {
            return url;
        }

        public String getCatname() {
            return catname;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }
    }
}
