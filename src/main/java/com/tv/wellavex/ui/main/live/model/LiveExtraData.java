package com.tv.wellavex.ui.main.live.model;

import android.text.TextUtils;
import com.tv.wellavex.bean.AppEntity;

import java.util.List;

public class LiveExtraData {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private List<RowsBean.ItemsBean> items;
        private boolean hasMore;
        private String url;
        private String id;
        private String type;
        private String title;

        public List<RowsBean.ItemsBean> getItems() {
            return items;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setItems(List<RowsBean.ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String ixId;
            private String catname;
            private View1Bean view1;
            private String short_name;
            private String pic;
            private String movie_title;
            private String param1;
            private String catid;
            private int is_gif;
            private int type;
            private String url;
            private List<AppEntity> view4;

            public String getIxId() {
                return ixId;
            }

            public String getCatname(String defaultValue) {
                return TextUtils.isEmpty(catname) ? defaultValue : catname;
            }

            public View1Bean getView1() {
                return view1;
            }

            public String getShort_name() {
                return short_name;
            }

            public String getPic() {
                return pic;
            }

            public String getMovie_title(String defaultValue) {
                return TextUtils.isEmpty(movie_title) ? defaultValue : movie_title;
            }

            public String getParam1() {
                return param1;
            }

            public String getCatid() {
                return catid;
            }

            public int getIs_gif() {
                return is_gif;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public List<AppEntity> getView4() {
                return view4;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public static class View1Bean {
                private String catid;
                private String id;

                public String getCatid() {
                    return catid;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
