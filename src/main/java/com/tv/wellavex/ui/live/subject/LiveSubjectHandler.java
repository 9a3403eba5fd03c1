/*
 * Message handler that, for message 101, loads the programme list of the subject at the activity's
 * currentIndex: it renders straight from channelCache when a non-empty list is stored there,
 * otherwise it fires two requests, today's list handled by PrependCallback and tomorrow's by
 * LoadMoreCallback. The activity posts 101 with a 100 ms delay when a subject is clicked or
 * focused, so the load uses whatever currentIndex holds when the message is handled. playChannel's
 * removeCallbacksAndMessages drops any load still queued.
 */
package com.tv.wellavex.ui.live.subject;

import android.os.Handler;
import android.os.Message;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * LiveSubjectVideoActivity 的 Handler，处理频道列表的延迟刷新。
 */
final class LiveSubjectHandler extends Handler {
    private LiveSubjectVideoActivity activity;

    LiveSubjectHandler(LiveSubjectVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 101:
                List<LiveChannel> cachedChannels = activity.channelCache.get(activity.currentIndex);
                if (cachedChannels != null && !cachedChannels.isEmpty()) {
                    activity.renderChannelViews();
                } else {
                    // Recording the index here lets the next click or focus change cancel this
                    // index's requests before switching.
                    activity.previousIndex = activity.currentIndex;

                    if (activity.subjects != null && !activity.subjects.isEmpty()
                            && activity.currentIndex <= activity.subjects.size() - 1) {
                        LiveSubjectChannel subjectChannel = activity.subjects.get(activity.currentIndex);
                        if (subjectChannel != null) {
                            // Today's request passes no date; its tag is the index followed by
                            // todayKeyPrefix, e.g. "2today" for index 2.
                            ApiRequests.getLiveChannelList(
                                    activity.currentIndex + activity.todayKeyPrefix,
                                    "", subjectChannel.getLink(),
                                    new PrependCallback(activity));
                        }
                    }

                    if (activity.subjects != null && !activity.subjects.isEmpty()
                            && activity.currentIndex <= activity.subjects.size() - 1) {
                        LiveSubjectChannel subjectChannel = activity.subjects.get(activity.currentIndex);
                        if (subjectChannel == null) {
                            break;
                        }
                        // Tomorrow's tag puts the prefix first, e.g. "tommory2"; the date is today
                        // plus one calendar day in yyyy-MM-dd, so month and year ends roll over
                        // correctly.
                        String tomorrowKey = activity.tomorrowKeyPrefix + activity.currentIndex;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date currentDate = new Date();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(currentDate);
                        calendar.add(Calendar.DATE, 1);
                        Date tomorrowDate = new Date(calendar.getTimeInMillis());

                        String dateStr = sdf.format(tomorrowDate);
                        ApiRequests.getLiveChannelList(
                                tomorrowKey, dateStr, subjectChannel.getLink(),
                                new LoadMoreCallback(activity));
                    }
                }
                break;
            default:
                break;
        }
    }
}
