package com.tv.wellavex.bean;

public class OrderInfo {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
