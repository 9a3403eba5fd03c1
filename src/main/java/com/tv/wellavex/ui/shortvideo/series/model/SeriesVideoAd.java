/*
 * Read-only data holder for one ad shown with a series video. SeriesVideoAd wraps an AdDetail,
 * whose string attributes sit beside a Param with a pic string and an Extra that carries an App
 * description. Every nested type is a non-static inner class implementing BaseBean, so each
 * instance is tied to an enclosing SeriesVideoAd. Every field is private, with a getter and no
 * setter. Scalar values are kept as strings, and App.getContent_length is the only getter that
 * converts one to a number.
 */
package com.tv.wellavex.ui.shortvideo.series.model;

import com.tv.wellavex.bean.BaseBean;

public class SeriesVideoAd implements BaseBean {
    private AdDetail ad;

    public AdDetail getAd() {
        return ad;
    }

    @Override
    public String toString() {
        return "SeriesVideoAd{" +
                "ad=" + ad +
                '}';
    }

    /**
     * Per-ad attributes are stored as plain strings and nothing here parses them, so any numeric
     * use of sort or weight is left to the caller.
     */
    public class AdDetail implements BaseBean {

        private String id;
        private String type;
        private String position;
        private String sort;
        private String weight;
        private Param param;
        private Extra extra;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPosition() {
            return position;
        }

        public String getSort() {
            return sort;
        }

        public String getWeight() {
            return weight;
        }

        public Param getParam() {
            return param;
        }

        public Extra getExtra() {
            return extra;
        }

    }

    /**
     * App-related fields reached through Extra.getApp; every field has a getter, and
     * content_length is the one returned in a different type than it is stored.
     */
    public class App implements BaseBean {

        private String dburl;
        private String packname;
        private String downurl;
        private String appico;
        private String apptitle;
        private String appid;
        private String reurl;
        private String reurl2;
        private String content_length;
        private String md5v;

        public String getPackname() {
            return packname;
        }

        public String getDownurl() {
            return downurl;
        }

        public String getAppico() {
            return appico;
        }

        public String getApptitle() {
            return apptitle;
        }

        public String getAppid() {
            return appid;
        }

        public String getReurl() {
            return reurl;
        }

        public String getReurl2() {
            return reurl2;
        }

        /**
         * Parses the stored string as an int and falls back to 0 on any exception. So null, "abc"
         * or a value beyond Integer.MAX_VALUE such as "3000000000" all give 0, while "1048576"
         * gives 1048576. A result of 0 therefore cannot be told apart from a real zero length.
         */
        public int getContent_length() {
            int pkgSize = 0;
            try {
                pkgSize = Integer.parseInt(content_length);
            } catch (Exception e) {
            }
            return pkgSize;
        }

        public String getMd5v() {
            return md5v;
        }

        public String getDburl() {
            return dburl;
        }

        /**
         * content_length appears here as its raw string, not the parsed int from
         * getContent_length.
         */
        @Override
        public String toString() {
            return "App{" +
                    "dburl='" + dburl + '\'' +
                    ", packname='" + packname + '\'' +
                    ", downurl='" + downurl + '\'' +
                    ", appico='" + appico + '\'' +
                    ", apptitle='" + apptitle + '\'' +
                    ", appid='" + appid + '\'' +
                    ", reurl='" + reurl + '\'' +
                    ", reurl2='" + reurl2 + '\'' +
                    ", content_length='" + content_length + '\'' +
                    ", md5v='" + md5v + '\'' +
                    '}';
        }
    }

    public class Extra implements BaseBean {
        private App app;

        public App getApp() {
            return app;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "app=" + app +
                    '}';
        }
    }

    /**
     * Holds only the pic string; AdDetail reaches it through getParam.
     */
    public class Param implements BaseBean {

        private String pic;

        public String getPic() {
            return pic;
        }


        @Override
        public String toString() {
            return "Param{" +
                    "pic='" + pic + '\'' +
                    '}';
        }
    }
}
