package com.tv.wellavex.bean;

import java.io.Serializable;
import java.util.List;

public class CommonCengjValEntity {
    public View1Bean view1;
    public View3Bean view3;
    public List<AppEntity> view4;
    private AppBean app;
    private String pic;
    private int pic_type;
    private String short_name;
    private String time_tag;
    private String movie_title;
    private int is_double;
    private String pic3;
    private String pic2;
    private int is_gif;
    private int type;
    private String catid;
    private String catname;
    private String url;
    private View8Bean view8;
    private View10Bean view10;
    private String param1;
    private String ixId;

    public AppBean getApp() {
        return app;
    }

    public String getPic() {
        return pic;
    }

    public int getPic_type() {
        return pic_type;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTime_tag() {
        return time_tag;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public int getIs_double() {
        return is_double;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic2() {
        return pic2;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public int getType() {
        return type;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getUrl() {
        return url;
    }

    public View8Bean getView8() {
        return view8;
    }

    public View10Bean getView10() {
        return view10;
    }

    public String getParam1() {
        return param1;
    }

    public String getIxId() {
        return ixId;
    }

    public static class View1Bean implements Serializable {
        public String ismv;
        private String uuid13;
        private String aid;
        private String title;
        private String playUrl;
        private String catid;
        private String id;

        public String getUuid13() {
            return uuid13;
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getCatid() {
            return catid;
        }

        public String getId() {
            return id;
        }
    }

    public static class View3Bean implements Serializable {
        public String topicId;
        public String topId;
    }

    public static class AppBean implements Serializable {
        private String appico;
        private String apptitle;
        private String appver;
        private String appsize;
        private String packname;
        private String appid;
        private String downurl;

        public String getAppico() {
            return appico;
        }

        public String getApptitle() {
            return apptitle;
        }

        public String getAppver() {
            return appver;
        }

        public String getAppsize() {
            return appsize;
        }

        public String getPackname() {
            return packname;
        }

        public String getAppid() {
            return appid;
        }

        public String getDownurl() {
            return downurl;
        }
    }

    public static class View8Bean {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class View10Bean {
        private String vid;
        private String id;

        public String getVid() {
            return vid;
        }

        public String getId() {
            return id;
        }
    }
}
