package com.tv.wellavex.bean;

public class ShortVideoSubscribeListInfoData {
    private String id;
    private String pic;
    private String sid;
    private String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }
}
