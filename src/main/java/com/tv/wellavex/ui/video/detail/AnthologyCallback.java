/*
 * Callback interface that receives one loaded list of Anthology entries.
 */
package com.tv.wellavex.ui.video.detail;

import com.tv.wellavex.bean.Anthology;

import java.util.List;

public interface AnthologyCallback {
    void onAnthologyLoaded(List<Anthology> anthologyList);
}
