package com.tv.wellavex.bean;

public class MovieAppDataBean {

    public static class AppidsEntity {
    }
}
