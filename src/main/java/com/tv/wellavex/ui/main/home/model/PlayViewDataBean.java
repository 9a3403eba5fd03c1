package com.tv.wellavex.ui.main.home.model;

import com.tv.wellavex.bean.Anthology;

import java.util.List;

public class PlayViewDataBean {
    private String aid;
    private String downurl;
    private String apptitle;
    private String packname;
    private String mv;
    private String uuid;
    private String topicId;
    private String topId;
    private List<livePlayData> app;
    private String catid;
    private String name;
    private String playUrl;
    private Anthology.GoodsBean goods;
    private String id;
    private String url;
    private String sid;
    private String vid;
    private String appver;
    private String appsize;
    private String appico;
    private String drm_info;

    public String getAid() {
        return aid;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getPackname() {
        return packname;
    }

    public String getMv() {
        return mv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopId() {
        return topId;
    }

    public List<livePlayData> getApp() {
        return app;
    }

    public String getCatid() {
        return catid;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Anthology.GoodsBean getGoods() {
        return goods;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSid() {
        return sid;
    }

    public String getVid() {
        return vid;
    }

    public String getAppver() {
        return appver;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getAppico() {
        return appico;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public static class livePlayData {
        private String param1;
        private String appid;
        private String param2;
        private String product_name;

        public String getParam1() {
            return param1;
        }

        public String getAppid() {
            return appid;
        }

        public String getParam2() {
            return param2;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
