package com.tv.wellavex.ui.main.mine.playrecord.model;

import java.util.List;

public class ShortVideoHistoryRecordInfo {
    private int totalPage;
    private int flag;
    private List<ItemsBean> items;

    public int getTotalPage() {
        return totalPage;
    }

    public int getFlag() {
        return flag;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static class ItemsBean {
        private String pic;
        private String sid;
        private String title;
        private String vid;

        public String getPic() {
            return pic;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }
    }
}
