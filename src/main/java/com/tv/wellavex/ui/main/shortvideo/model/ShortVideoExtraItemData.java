package com.tv.wellavex.ui.main.shortvideo.model;

public class ShortVideoExtraItemData {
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
