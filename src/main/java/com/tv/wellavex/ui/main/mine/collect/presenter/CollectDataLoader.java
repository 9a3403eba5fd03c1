/*
 * Requests three collection lists for a user id, each with its own callback that sets the result's
 * flag to 0, 1 or 2 before passing it to a CollectActivity held weakly. Because all three results
 * go to the same onHistoryLoaded method, the flag is what tells them apart.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;

import java.lang.ref.WeakReference;

public final class CollectDataLoader {

    WeakReference<CollectActivity> activityRef;

    public CollectDataLoader(CollectActivity activity){
        activityRef = new WeakReference<>(activity);
    }

    public void loadCollectList(int userId) {
        ApiRequests.getCollectList(userId, new CollectFlagZeroCallback(this));
    }

    public void loadCollectByType(int userId) {
        ApiRequests.getTopicCollectList(userId, new CollectFlagOneCallback(this));
    }

    public void loadCollectWithPresenter(int userId) {
        ApiRequests.getShortVideoCollect(this, userId, new CollectFlagTwoCallback(this));
    }
}
