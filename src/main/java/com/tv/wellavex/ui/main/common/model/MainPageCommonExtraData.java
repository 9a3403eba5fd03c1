package com.tv.wellavex.ui.main.common.model;

import android.text.TextUtils;
import com.tv.wellavex.bean.CommonCengjValEntity;

import java.util.List;

public class MainPageCommonExtraData {
    private List<CommonRowBean> rows;

    public List<CommonRowBean> getRows() {
        return rows;
    }

    public static class CommonRowBean {
        private List<CommonRowBean.CommonExtraItemBean> items;
        private String id;
        private String type;
        private String title;

        public List<CommonRowBean.CommonExtraItemBean> getItems() {
            return items;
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

        public static class CommonExtraItemBean {
            private View1Bean view1;
            private String short_name;
            private String pic;
            private String movie_title;
            private int type;
            private String param1;
            private String ixId;
            private int is_gif;
            private CommonCengjValEntity.View3Bean view3;
            private CommonCengjValEntity.View8Bean view8;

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

            public int getType() {
                return type;
            }

            public String getParam1() {
                return param1;
            }

            public String getIxId() {
                return ixId;
            }

            public int getIs_gif() {
                return is_gif;
            }

            public CommonCengjValEntity.View3Bean getView3() {
                return view3;
            }

            public CommonCengjValEntity.View8Bean getView8() {
                return view8;
            }

            public static class View1Bean {
                private int vip;
                private int prevue;
                private String aid;

                public int getVip() {
                    return vip;
                }

                public int getPrevue() {
                    return prevue;
                }

                public String getAid() {
                    return aid;
                }
            }
        }
    }
}
