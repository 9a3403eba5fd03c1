package com.tv.wellavex.bean;

import java.util.List;

public class LiveSubjectItemtData {
    public List<LiveSubjectChannel> channels;
    private String img;

    public String getImg() {
        return img;
    }
}
