package com.tv.wellavex.service;

import android.view.View;

import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class NoRemindClickListener implements View.OnClickListener {
    private BootRecommendedService service;

    NoRemindClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // With this flag set, BootCompletedReceiver stops requesting the recommendation at later
        // boots.
        DataUtil.putBoolean(SpKey.RECOMMEND_NOT_REMIND, true);
        service.windowManager.removeView(service.rootLayout);
        service.stopRecommendService();
    }
}
