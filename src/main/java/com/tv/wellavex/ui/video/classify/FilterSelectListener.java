package com.tv.wellavex.ui.video.classify;

import com.tv.wellavex.ui.video.classify.dialog.PickerResultListener;

/**
 * Applies the picked area, category and year and reloads results from page 1.
 */
final class FilterSelectListener implements PickerResultListener {

    private VideosActivity activity;

    FilterSelectListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoose(String area, String category, String year) {
        activity.area = area;
        activity.category = category;
        activity.year = year;

        activity.isRightGrid = false;

        activity.page = 1;
        activity.requestVideos();
        // Reset only after the page 1 request has been sent, so that call still sees the previous
        // vodId.
        activity.vodId = "1";
    }
}
