/*
 * Deferred focus step posted by SubjectDataCallback once the subject row is built: it makes the
 * channel row focusable and moves focus to its first subject view.
 */
package com.tv.wellavex.ui.live.subject;

import com.tv.wellavex.ui.live.subject.channel.ChannelItemView;

/**
 * 延迟聚焦第一个频道项的 Runnable。
 */
final class FocusFirstItemTask implements Runnable {
    private LiveSubjectVideoActivity activity;

    FocusFirstItemTask(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.channelScrollView.setFocusable(true);
        ChannelItemView firstItem = activity.subjectViews.get(0);
        firstItem.requestFocus();
    }
}
