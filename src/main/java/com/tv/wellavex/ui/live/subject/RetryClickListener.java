/*
 * Click handler for the retry button in the no-network layout; it reruns reloadData to hide that
 * layout and request the subject again.
 */
package com.tv.wellavex.ui.live.subject;

import android.view.View;

/**
 * 重试按钮点击监听：重新加载数据。
 */
final class RetryClickListener implements View.OnClickListener {
    private LiveSubjectVideoActivity activity;

    RetryClickListener(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.reloadData();
    }
}
