/*
 * Handles a click on a preview page. It records the click_localmovie_yugao event, then opens
 * DetailActivity with pay type not_vip and the previewPaths entry at the index where previewNames
 * holds this movie's name. Any exception, such as an index beyond previewPaths, is caught, so
 * nothing opens after the event was recorded.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.view.View;

import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.stat.EventTracker;

final class PreviewClickListener implements View.OnClickListener {
    private PreviewAdapter adapter;
    private int position;

    PreviewClickListener(PreviewAdapter target, int i) {
        this.adapter = target;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_localmovie_yugao");
            DetailActivity.startWithPayType(this.adapter.context, this.adapter.previewPaths.get(this.adapter.previewNames.indexOf(this.adapter.movies.get(this.position).getMovie_name())), "not_vip");
        } catch (Exception e) {
        }

    }
}
