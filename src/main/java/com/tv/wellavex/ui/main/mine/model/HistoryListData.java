package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

public class HistoryListData {
    public int flag;
    public int pageNum;
    public List<SearchDataBean> historyList;
    public int page_total;
}
