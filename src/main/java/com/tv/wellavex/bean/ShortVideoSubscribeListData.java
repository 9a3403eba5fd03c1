package com.tv.wellavex.bean;

import java.util.List;

public class ShortVideoSubscribeListData {
    private String tid;
    private String error_code;
    private List<ShortVideoSubscribeListInfoData> items;
    private int num;
    private int maxcount;

    public String getTid() {
        return tid;
    }

    public String getError_code() {
        return error_code;
    }

    public List<ShortVideoSubscribeListInfoData> getItems() {
        return items;
    }

    public int getNum() {
        return num;
    }

    public int getMaxcount() {
        return maxcount;
    }
}
