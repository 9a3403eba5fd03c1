package com.tv.wellavex.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Anthology implements Serializable {
    public String playUrlHd;
    public String anthologyName;
    public String aid;
    public String anthologyId;
    public String playUrlFhd;
    public String playUrlSt;
    public String id;
    public Clarity clarity = Clarity.ST;
    public GoodsBean goods;
    public String is_vip;
    public String prevue;
    public int playPos;

    public boolean isPaymentVideo() {
        return "1".equals(is_vip);
    }

    public enum Clarity {
        ST("标清"), HD("高清"), FHD("超清");

        private final String title;

        Clarity(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class GoodsBean implements Serializable {
        public String pId;
        public String pName;
        public String pDesc;
        public String pPrice;
        public String validPeriod;
        private String pic;

        public String getpId() {
            return pId;
        }

        public String getpPrice(String defaultValue) {
            return TextUtils.isEmpty(pPrice) ? defaultValue : pPrice;
        }

        public String getPic(String defaultValue) {
            return TextUtils.isEmpty(pic) ? defaultValue : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
