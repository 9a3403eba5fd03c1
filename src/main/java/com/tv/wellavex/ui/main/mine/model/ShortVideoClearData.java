package com.tv.wellavex.ui.main.mine.model;

public class ShortVideoClearData {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
