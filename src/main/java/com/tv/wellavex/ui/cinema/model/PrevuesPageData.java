package com.tv.wellavex.ui.cinema.model;

import java.util.List;

public class PrevuesPageData {
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public static class ItemEntity {
        private String title;
        private String url;
        private String name;
        private String page_id;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getPage_id() {
            return page_id;
        }
    }
}
