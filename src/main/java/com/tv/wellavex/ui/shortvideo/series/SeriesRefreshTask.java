/*
 * Syncs the left list's selection with playIndex, then updates the screen for either the ad or the
 * video at that index.
 */
package com.tv.wellavex.ui.shortvideo.series;

//刷新选中状态和播放界面

final class SeriesRefreshTask implements Runnable {
    private SeriesActivity activity;

    SeriesRefreshTask(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoListView.setSelectedPosition(activity.playIndex);//同步左边选中状态
        // While an ad plays, only the ad UI is refreshed and the item lookup is skipped.
        if (!activity.videoView.isAdPlaying()) {
            if (!activity.isVideoFullscreen()) {
                if (activity.isRecommendShown()) {
                    activity.setRecommendOffset(false);
                }
            } else {
                // In fullscreen the player takes focus so remote keys reach it.
                activity.videoView.requestFocus();
            }
            activity.uiForPlay(activity.seriesListAdapter.getItem(activity.playIndex));
        } else {
            activity.uiForAdStart(true);
        }
    }
}
