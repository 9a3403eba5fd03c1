package com.wellavex.provider.dal.net.http.entity;

import android.text.TextUtils;

public class CollectInfoEntity {
    private String type;

    public String getType() {
        return type;
    }

    public String getType(String defaultValue) {
        return TextUtils.isEmpty(type) ? defaultValue : type;
    }
}
