package com.tv.wellavex.bean;

import java.util.List;

public class LiveChannelsData {
    private List<ChannelAreaEntity> areslist;
    private List<LiveChannelsEntity> strlist;

    public List<ChannelAreaEntity> getAreslist() {
        return areslist;
    }

    public List<LiveChannelsEntity> getStrlist() {
        return strlist;
    }

    public static class ChannelAreaEntity {
        private String url;
        private String catid;
        private String catname;

        public String getUrl() {
            return url;
        }

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }

    public static class LiveChannelsEntity {
        private List<AppEntity> app;
        private String catid;
        private String catname;
        private String image;
        private ViewBean view;

        public List<AppEntity> getApp() {
            return app;
        }

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getImage() {
            return image;
        }

        public ViewBean getView() {
            return view;
        }

        public static class ViewBean {
            private String catid;
            private int id;
            private String url;

            public String getCatid() {
                return catid;
            }

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
