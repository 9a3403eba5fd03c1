/*
 * Presenter operations the short-video fragment calls: reload and the state setters when
 * visibility changes, isLoading to decide whether data changes the view, and showVideoDetail to
 * send votes.
 */
package com.tv.wellavex.ui.main.shortvideo;

public interface ShortVideoView {
    boolean isLoading();

    void setEmptyState(boolean visible);

    void setRefreshState(boolean refreshing, boolean reset);

    void setLoading(boolean loading);

    void reload();

    void showVideoDetail(Object callback, String videoId, String userId, int type, int position);
}
