package com.tv.wellavex.ui.shortvideo.series;

//刷新选中状态和播放界面

final class SeriesRefreshTask implements Runnable {
    private SeriesActivity activity;

    SeriesRefreshTask(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoListRecycler.setSelectedPosition(activity.currentIndex);//同步左边选中状态
        if (activity.isAdFinished) {
            if (!activity.isVideoFullscreen()) {
                if (activity.isRecommendShown()) {
                    activity.showRecommend(false);
                }
            } else {
                activity.videoView.requestFocus();
            }
            activity.uiForPlay(activity.currentVideo);
        } else {
            activity.uiForAdStart(true);
        }
    }
}
