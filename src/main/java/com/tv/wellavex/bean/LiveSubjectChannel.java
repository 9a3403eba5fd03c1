package com.tv.wellavex.bean;

import java.util.List;

public class LiveSubjectChannel {
    public String iconImg;
    public String pname;
    private String link;
    private List<AppEntity> app;
    private String pid;

    public String getLink() {
        return link;
    }

    public List<AppEntity> getApp() {
        return app;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }
}
