package com.tv.wellavex.bean;

import java.util.List;

public class HomeItemHotSelectData {
    private String catid;
    private String catname;
    private String ixId;
    private String movie_title;
    private String param1;
    private String pic;
    private String time_format;
    private List<AppEntity> view4;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getIxId() {
        return ixId;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getParam1() {
        return param1;
    }

    public String getPic() {
        return pic;
    }

    public String getTime_format() {
        return time_format;
    }

    public List<AppEntity> getView4() {
        return view4;
    }
}
