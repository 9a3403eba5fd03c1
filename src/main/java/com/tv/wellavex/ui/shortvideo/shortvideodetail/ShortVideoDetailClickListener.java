/*
 * Implements View.OnClickListener for the detail screen; onClick takes no action when a view is
 * clicked.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ShortVideoDetailClickListener implements android.view.View.OnClickListener {

    ShortVideoDetailClickListener(ShortVideoDetailActivity activity) {
    }

    @Override
    public final void onClick(android.view.View v) {

    }
}
