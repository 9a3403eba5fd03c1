package com.tv.wellavex.bean;

import java.util.List;

public class UserBaseInfo {
    private List<UserInfo> info;

    public List<UserInfo> getInfo() {
        return info;
    }
}
