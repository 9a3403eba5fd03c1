/*
 * Reports video clicks and tracks which videos were played. Each report builds a tag from
 * "vedio_click" plus the current epoch milliseconds, keeps it in clickTrackIds, reports through
 * ApiClient.reportSoukey with a NoOpCallback, records the id and logs "click_detail_play". Reads
 * go to the application's dataCenter first, and the in-memory list serves only when that call
 * throws. The report and read methods lock on the class.
 */
package com.tv.wellavex.utils.stat;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放信息统计
 */
public final class VideoPlayStats {

    private static List<String> playedVideoIds = new ArrayList<>();
    private static List<String> clickTrackIds = new ArrayList<>();
    /**
     * 视频点击上报,并记录视频id
     */
    public static synchronized void reportVideoClick(String videoId, int videoType) {
        try {
            String ctag = "vedio_click" + System.currentTimeMillis();
            clickTrackIds.add(ctag);
           // Uses the fixed type 13 and passes videoId in both id slots.
           ApiClient.reportSoukey(TV_application.getInstance(), videoId, videoId, 13, ctag, new NoOpCallback());
            playedVideoIds.add(videoId);// 记录已播放的视频id
            //记录点击播放事件
            EventTracker.getInstance().trackEvent("click_detail_play");
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void reportVideoClickWithSource(String videoId, String source, int videoType) {
        try {
            String ctag = "vedio_click" + System.currentTimeMillis();
            clickTrackIds.add(ctag);
            ApiClient.reportSoukey(TV_application.getInstance(), videoId, source, videoType, ctag, new NoOpCallback());
            playedVideoIds.add(videoId);// 记录已播放的视频id
            //记录点击播放事件
            EventTracker.getInstance().trackEvent("click_detail_play");
            // A stored USER_ID means a signed-in user, whose watch is posted with the same tag;
            // otherwise the id is kept locally in dataCenter.
            if (DataUtil.containsKey(SpKey.USER_ID)) {
                ApiRequests.postWatchRecord(ctag, DataUtil.getString(SpKey.USER_ID, ""), videoId);
            } else {
                TV_application.getInstance().dataCenter.addPlayedVideoId(videoId);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已播放的视频ID
     */
    public static synchronized List<String> getPlayedVideoIds(int type) {
        // Fallback returned only if the dataCenter call below throws; a null from dataCenter is
        // returned as null.
        List<String> ids = playedVideoIds;
        try {
            ids = TV_application.getInstance().dataCenter.getPlayedVideoIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Joins the ids with commas, so ["a","b","c"] gives "a,b,c"; a null or empty list gives "".
     */
    public static String getPlayedVideoIdsJoined(int type) {
        List<String> playedVideoIds = getPlayedVideoIds(type);
        String s = "";
        if (playedVideoIds != null && !playedVideoIds.isEmpty()) {
            for (int i = 0; i < playedVideoIds.size(); i++) {
                if (i == 0) {
                    s = playedVideoIds.get(i);
                } else {
                    s += "," + playedVideoIds.get(i);
                }
            }
        }
        return s;
    }

    public static void clearPlayedVideoIds() {
        // The in-memory list is cleared first, so it ends up empty even if clearing dataCenter
        // throws.
        playedVideoIds.clear();
        try {
            TV_application.getInstance().dataCenter.clearPlayedVideoIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
