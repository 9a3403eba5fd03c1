/*
 * Holds the three parts of the live page (top picks, hot items, extra rows) and three flags that
 * record whether each part's request is done. The isHas* checks say whether a part has anything to
 * show, while isFinished looks only at the flags. The flags change only through setGetTop,
 * setGetHot and setGetExtra, so isFinished stays false until each of those has been called with
 * true.
 */
package com.tv.wellavex.ui.main.live.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;

/**
 * 直播页封装实体类
 */
public class LiveData implements BaseBean {

    MainPageCommonTopData liveTopData;                     //直播顶部精选数据
    LiveHotData liveHotData;                               //直播热点数据
    LiveExtraData liveExtraData;                           //推荐数据和更多数据

    /**
     * Completion flags kept apart from the data fields: a part that came back null or empty can
     * still be marked done, so isFinished and the isHas* checks answer different questions.
     */
    private boolean getTop = false;
    private boolean getHot = false;
    private boolean getExtra = false;

    /**
     * True only when the top data exists and its item list is both non-null and non-empty; a
     * present but empty list counts as no data.
     */
    public boolean isHasTopData() {
        return liveTopData != null && liveTopData.getItems() != null && !liveTopData.getItems().isEmpty();
    }

    public boolean isHasHotData() {
        return liveHotData != null && liveHotData.getItems() != null && !liveHotData.getItems().isEmpty();
    }

    public boolean isHasExtraData() {
        return liveExtraData != null && liveExtraData.getRows() != null && !liveExtraData.getRows().isEmpty();
    }

    /**
     * Ignores content: with all three flags true and all three data fields null this still returns
     * true.
     */
    public boolean isFinished() {
        return getTop && getHot && getExtra;
    }

    public void setGetTop(boolean getTop) {
        this.getTop = getTop;
    }

    public void setGetHot(boolean getHot) {
        this.getHot = getHot;
    }

    public void setGetExtra(boolean getExtra) {
        this.getExtra = getExtra;
    }

    public MainPageCommonTopData getLiveTopData() {
        return liveTopData;
    }

    public void setLiveTopData(MainPageCommonTopData liveTopData) {
        this.liveTopData = liveTopData;
    }

    public LiveHotData getLiveHotData() {
        return liveHotData;
    }

    public void setLiveHotData(LiveHotData liveHotData) {
        this.liveHotData = liveHotData;
    }

    public LiveExtraData getLiveExtraData() {
        return liveExtraData;
    }

    public void setLiveExtraData(LiveExtraData liveExtraData) {
        this.liveExtraData = liveExtraData;
    }

    @Override
    public String toString() {
        return "LiveData{" +
                "liveTopData=" + liveTopData +
                ", liveHotData=" + liveHotData +
                ", liveExtraData=" + liveExtraData +
                ", getTop=" + getTop +
                ", getHot=" + getHot +
                ", getExtra=" + getExtra +
                '}';
    }
}
