/*
 * Handles the reply for loadCollectList. If the activity is gone, the result is dropped. A null
 * result or a null or empty historyList shows the no-data state, otherwise the result goes to
 * onHistoryLoaded, and any failure shows the network error.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;

final class CollectFlagZeroCallback extends HttpCallback<HistoryListData> {

    private CollectDataLoader presenter;

    CollectFlagZeroCallback(CollectDataLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HistoryListData result) {
        HistoryListData listData = result;
        CollectActivity activity = presenter.activityRef.get();
        if (activity == null) return;
        if (listData == null || listData.historyList == null || listData.historyList.isEmpty()) {
            activity.showNoData();
        } else {
            // The flag is written into the result object itself before delivery, marking this list
            // as 0.
            listData.flag = 0;
            activity.onHistoryLoaded(listData);
        }
    }

    @Override
    public void onFailure(Exception e) {
        CollectActivity activity = presenter.activityRef.get();
        if (activity != null) {
            activity.showNetError();
        }
    }

    @Override
    public void onResponse(String result) {

    }
}
