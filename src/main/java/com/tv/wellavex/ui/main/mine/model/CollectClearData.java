package com.tv.wellavex.ui.main.mine.model;

public class CollectClearData {
    public int code;
}
