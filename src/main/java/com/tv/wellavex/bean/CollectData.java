package com.tv.wellavex.bean;

public class CollectData {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
