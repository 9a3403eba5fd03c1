package com.tv.wellavex.bean;

import java.util.List;

public class SearchPageData {
    public String total;
    public List<SearchDataBean> searchModelList;
    public List<SubtotalBean> subtotal;
}
