/*
 * Callback through which a recommended-video tile reports a confirm, with the press flag and the
 * video id.
 */
package com.tv.wellavex.ui.video.detail.view;

public interface RecommendItemListener {
    void onRecommendFocus(boolean DownOrUp, String id);
}
