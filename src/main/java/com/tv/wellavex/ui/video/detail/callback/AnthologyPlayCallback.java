/*
 * Callback contract that delivers an anthology list, a size and a video id in one call.
 */
package com.tv.wellavex.ui.video.detail.callback;

import com.tv.wellavex.bean.Anthology;

import java.util.List;

public interface AnthologyPlayCallback {
    void onResult(List<Anthology> anthologySeries, int size, String videoId);
}
