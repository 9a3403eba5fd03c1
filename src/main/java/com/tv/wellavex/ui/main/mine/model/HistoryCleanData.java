package com.tv.wellavex.ui.main.mine.model;

public class HistoryCleanData {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
