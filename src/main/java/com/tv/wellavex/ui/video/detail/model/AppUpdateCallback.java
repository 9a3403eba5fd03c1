/*
 * When the user confirms the unsupported-player dialog, this starts an app update from the
 * presenter's context, tagged with the current build channel. Any exception, including a context
 * that is not an Activity, is only printed.
 */
package com.tv.wellavex.ui.video.detail.model;

import android.app.Activity;

import com.dalsaria.update.Update;
import com.tv.wellavex.ui.video.detail.dialog.UpdateCallback;
import com.tv.wellavex.utils.ChannelHelper;

final class AppUpdateCallback implements UpdateCallback {
    private DetailPlayerPresenter presenter;

    AppUpdateCallback(DetailPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onConfirm() {
        try {
            Activity activity = (Activity) presenter.context;
            Update update = new Update(activity, "YOUR_UPDATE_APP_KEY");
            update.setChannel(ChannelHelper.getChannel());
            update.startUpdate(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
