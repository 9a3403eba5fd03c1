/*
 * Holds one channel-list response: its category, its channel items, and an error code kept as a
 * string. ChannelDataCallback treats the response as usable only when that code equals "0".
 */
package com.tv.wellavex.ui.live.channel.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 频道列表数据实体类
 */
public class LiveChannelData implements BaseBean {
    private LiveCatData cat;
    private List<LiveChannelItemData> items;
    /**
     * Compared as text, not parsed as a number.
     */
    private String error_code;
    
    public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public List<LiveChannelItemData> getItems() {
        return items;
    }

    public void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }

    public LiveCatData getCat() {
        return cat;
    }

    public void setCat(LiveCatData cat) {
        this.cat = cat;
    }
}
