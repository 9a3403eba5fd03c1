/*
 * Handles the subject data response: on success it hides the loading view, shows the background,
 * stores the subject list, builds and lays out one ChannelItemView per subject with chained focus
 * neighbours, posts FocusFirstItemTask, then starts loading programmes for currentIndex exactly as
 * LiveSubjectHandler does for message 101. A missing response, missing items or an empty subject
 * list shows the no-network layout instead, as does a request failure.
 */
package com.tv.wellavex.ui.live.subject;

import android.os.Handler;
import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectData;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.common.view.focus.FocusNeighbors;
import com.tv.wellavex.ui.live.subject.channel.ChannelItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 专题数据请求回调
 */
final class SubjectDataCallback extends HttpCallback<LiveSubjectData> {
    private LiveSubjectVideoActivity activity;

    SubjectDataCallback(LiveSubjectVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LiveSubjectData obj) {
        LiveSubjectData liveSubjectData = obj;
        // The loading view is hidden first so it goes away on every success path, including those
        // that end in showNoNet.
        activity.hideLoadingView();
        if (liveSubjectData != null) {
            LiveSubjectItemtData itemData = liveSubjectData.items;
            if (itemData != null) {
                activity.showBackground(itemData);
                activity.subjects = itemData.channels;

                if (activity.subjects != null && !activity.subjects.isEmpty()) {
                    List<LiveSubjectChannel> channels = activity.subjects;
                    for (int i = 0; i < channels.size(); i++) {
                        // A null slot per subject makes channelCache.size() equal the subject
                        // count, which renderChannelViews uses as its bound; on a repeated load
                        // this also drops lists cached for those indexes.
                        activity.channelCache.put(i, null);
                        activity.loadedFlags.put(i, false);
                    }

                    activity.subjectViews = new ArrayList<>();
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelItemView channelView = new ChannelItemView(activity);
                        channelView.setData(channels.get(i));
                        // This index tag is what dispatchKeyEvent parses to remember which subject
                        // to refocus.
                        channelView.setTag(String.valueOf(i));
                        channelView.clickListener = activity;
                        channelView.setItemClickListener(activity);
                        channelView.focusListener = activity;
                        activity.subjectViews.add(channelView);
                    }

                    int offsetPosition = 0;
                    int itemWidth = 338;
                    int itemMargin = 4;

                    for (int i = 0; i < channels.size(); i++) {
                        activity.channelScrollView.addContent(
                                activity.subjectViews.get(i),
                                offsetPosition, 0, itemWidth, 304);
                        // Views are 338 wide with a 4 px gap, so they start at x = 0, 342, 684 and
                        // so on; after n views offsetPosition is n × 342.
                        offsetPosition += itemWidth + itemMargin;

                        // Same focus chaining as the programme row: previous and next neighbours,
                        // none beyond either end.
                        if (i == 0) {
                            ChannelItemView first = activity.subjectViews.get(0);
                            ChannelItemView second = channels.size() > 1 ? activity.subjectViews.get(i + 1) : null;
                            first.setFocusNeighbors(new FocusNeighbors(null, second, null, null));
                        } else if (i == channels.size() - 1) {
                            activity.subjectViews.get(i).setFocusNeighbors(
                                    new FocusNeighbors(activity.subjectViews.get(i - 1), null, null, null));
                        } else {
                            activity.subjectViews.get(i).setFocusNeighbors(
                                    new FocusNeighbors(activity.subjectViews.get(i - 1), activity.subjectViews.get(i + 1), null, null));
                        }
                    }

                    View spacer = new View(activity);
                    offsetPosition += 145;

                    // The zero-size spacer goes at n × 342 + 145 − 71, e.g. 1026 + 74 = 1100 for
                    // three subjects, past the last view.
                    activity.channelScrollView.addContent(spacer, offsetPosition - 71, 0, 0, 0);
                    // Focus is requested 20 ms later, after these addContent calls have returned,
                    // rather than immediately.
                    new Handler().postDelayed(new FocusFirstItemTask(activity), 20);

                    // The slots were just set to null, so the request branch is always taken; on
                    // the first load currentIndex is 0.
                    List<LiveChannel> cachedChannels = activity.channelCache.get(activity.currentIndex);
                    if (cachedChannels != null && !cachedChannels.isEmpty()) {
                        activity.renderChannelViews();
                    } else {
                        // Recorded so a later subject switch cancels the two requests made here.
                        activity.previousIndex = activity.currentIndex;

                        if (activity.subjects != null && !activity.subjects.isEmpty()
                                && activity.currentIndex <= activity.subjects.size() - 1) {
                            LiveSubjectChannel subjectChannel = activity.subjects.get(activity.currentIndex);
                            if (subjectChannel != null) {
                                // Today's list, with no date and tagged e.g. "0today"; its
                                // response is prepended to the cache.
                                ApiRequests.getLiveChannelList(
                                        activity.currentIndex + activity.todayKeyPrefix,
                                        "", subjectChannel.getLink(),
                                        new PrependCallback(activity));
                            }
                        }

                        if (activity.subjects != null && !activity.subjects.isEmpty()
                                && activity.currentIndex <= activity.subjects.size() - 1
                                && activity.subjects.get(activity.currentIndex) != null) {
                            LiveSubjectChannel subjectChannel = activity.subjects.get(activity.currentIndex);
                            // Tomorrow's list: the date is one calendar day ahead in yyyy-MM-dd
                            // and the tag e.g. "tommory0"; its response is appended.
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
                } else {
                    // An empty or missing subject list leaves only the no-network layout and its
                    // retry button on screen.
                    activity.showNoNet();
                }
            } else {
                activity.showNoNet();
            }
        } else {
            activity.showNoNet();
        }
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onFailure(Exception e) {
        // On failure the no-network layout is shown and the loading view removed; the retry button
        // calls reloadData again.
        activity.showNoNet();
        activity.hideLoadingView();
    }
}
