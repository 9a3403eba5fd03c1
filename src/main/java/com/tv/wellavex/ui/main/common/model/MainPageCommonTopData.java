package com.tv.wellavex.ui.main.common.model;

import com.tv.wellavex.bean.CommonCengjValEntity;

import java.util.List;

public class MainPageCommonTopData {
    private List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity {
        private List<CommonCengjValEntity> cengjVal;
        private boolean topFirst;
        private int cengji;

        public List<CommonCengjValEntity> getCengjVal() {
            return cengjVal;
        }

        public boolean isTopFirst() {
            return topFirst;
        }

        public int getCengji() {
            return cengji;
        }

        public void setTopFirst(boolean topFirst) {
            this.topFirst = topFirst;
        }

        public void setCengji(int cengji) {
            this.cengji = cengji;
        }
    }
}
