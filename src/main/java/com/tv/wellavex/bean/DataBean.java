package com.tv.wellavex.bean;

public class DataBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
