/*
 * Callbacks ClarityDialog fires when the user picks a different clarity or decode mode.
 */
package com.tv.wellavex.ui.video.playvideo.dialog;

import com.tv.wellavex.bean.Anthology;

/**
 *  清晰度与解码模式切换监听
 */
public interface ClarityListener {
    void onClaritySelected(String url, Anthology.Clarity clarity);
    void onDecodeModeSelected(boolean isDXVA);
}
