package com.tv.wellavex.ui.video.detail.model;

import java.util.List;

public class PgrecommendPageData {
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public static class ItemEntity {
        private int recommendIndex;
        private String epupdnm;
        private String id;
        private String img;
        private int prevue;
        private String title;
        private int vip;
        private boolean left;
        private boolean right;

        public int getRecommendIndex() {
            return recommendIndex;
        }

        public String getEpupdnm() {
            return epupdnm;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getPrevue() {
            return prevue;
        }

        public String getTitle() {
            return title;
        }

        public int getVip() {
            return vip;
        }

        public boolean isLeft() {
            return left;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public void setRecommendIndex(int recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public void setLeft(boolean left) {
            this.left = left;
        }
    }
}
