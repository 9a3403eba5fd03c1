package com.tv.wellavex.ui.main.home.model;

import android.text.TextUtils;

import java.util.List;

public class HomeShortVideoReData {
    private List<ShortVideoItemData> items;
    private String id;
    private String title;

    public List<ShortVideoItemData> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static class ShortVideoItemData {
        private ShortVideoView view;
        private String title;
        private String pic;
        private String ixId;

        public ShortVideoView getView() {
            return view;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle(String defaultValue) {
            return TextUtils.isEmpty(title) ? defaultValue : title;
        }

        public String getPic() {
            return pic;
        }

        public String getIxId() {
            return ixId;
        }
    }

    public static class ShortVideoView {
        private String vid;
        private String sid;

        public String getVid() {
            return vid;
        }

        public String getSid() {
            return sid;
        }
    }
}
