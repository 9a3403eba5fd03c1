package com.tv.wellavex.utils.dataUtil;

/**
 * 持久化文件名，sp
 */
public enum SpName {
    CONFIG("config");

    public String name;

    SpName(String name) {
        this.name = name;
    }
}
