/*
 * On an item click, a showing actor-movie dialog has its data cleared with a null list and is then
 * dismissed. A dialog that is missing or hidden is left untouched.
 */
package com.tv.wellavex.ui.video.detail;

import com.tv.wellavex.ui.video.detail.dialog.view.ItemClickCallback;

import java.util.ArrayList;

final class DetailDialogListener implements ItemClickCallback {
    private DetailActivity activity;

    DetailDialogListener(DetailActivity target) {
        this.activity = target;
    }

    @Override
    public final void onItemClick() {
        if (activity.actorMovieDialog != null && activity.actorMovieDialog.isShowing()) {
            activity.actorMovieDialog.refreshData((ArrayList) null);
            activity.actorMovieDialog.dismiss();
        }
    }
}
