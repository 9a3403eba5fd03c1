package com.tv.wellavex.ui.main.home.model;

import java.util.List;

public class HomeRecommendData {
    private List<ItemData> items;
    private String type;
    private String title;

    public List<ItemData> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public static class ItemData {
        private boolean topFirst;
        private List<ItemUnitData> data;
        private int levelIndex;
        private boolean vip;

        public boolean isTopFirst() {
            return topFirst;
        }

        public List<ItemUnitData> getData() {
            return data;
        }

        public int getLevelIndex() {
            return levelIndex;
        }

        public boolean isVip() {
            return vip;
        }

        public void setTopFirst(boolean topFirst) {
            this.topFirst = topFirst;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void setShowIndex(int showIndex) {
            this.levelIndex = showIndex;
        }
    }

    public static class ItemUnitData {
        private PlayViewDataBean view;
        private String pic;
        private String param1;
        private String type;
        private String title;
        private String playerPayType;
        private String pic_type;
        private String desc;
        private String is_double;
        private String pic3;
        private String pic2;
        private String is_gif;
        private String tag;
        private String ixId;

        public PlayViewDataBean getView() {
            return view;
        }

        public String getPic() {
            return pic;
        }

        public String getParam1() {
            return param1;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayerPayType() {
            return playerPayType;
        }

        public String getPic_type() {
            return pic_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getIs_double() {
            return is_double;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPic2() {
            return pic2;
        }

        public String getIs_gif() {
            return is_gif;
        }

        public String getTag() {
            return tag;
        }

        public String getIxId() {
            return ixId;
        }
    }
}
