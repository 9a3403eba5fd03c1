/*
 * Receives choices from ClarityDialog. A clarity choice goes to VideoActivity.switchClarity with a
 * tip naming the new clarity. A decode-mode choice releases the player and plays the current
 * playUrl again.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityListener;

final class ClarityChangeHandler implements ClarityListener {
    private VideoActivity activity;
    ClarityChangeHandler(VideoActivity videoActivity) {this.activity = videoActivity;}

    @Override
    public final void onClaritySelected(String url, Anthology.Clarity clarity) {
        activity.switchClarity(url, clarity, "正在切换到" + clarity.getTitle());
    }

    @Override
    public final void onDecodeModeSelected(boolean useHardwareDecode) {
        // The player is released before the mode flag is passed on and playback restarts.
        activity.videoView.release();
        com.bumptech.glide.k.a(useHardwareDecode);
        activity.videoView.play(activity.playUrl);
    }
}
