/*
 * Receives one page of series videos for SeriesDataRepository and reports either the list or an
 * error to the weakly held screen callback.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

//列表数据回调

final class SeriesListCallback extends HttpCallback<SeriesVideoListBean> {
    private SeriesDataRepository repository;
    /**
     * Requested page; page 1 must also carry recommended series.
     */
    private int page;

    SeriesListCallback(SeriesDataRepository repository, int page) {
        this.repository = repository;
        this.page = page;
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onSuccess(SeriesVideoListBean obj) {
        SeriesVideoListBean listBean = obj;
        SeriesDataCallback callback = repository.callbackRef.get();
        if (callback == null) {
            return;
        }
        // Error cases: a null body, no items, or page 1 without recom_series; page 2 with null
        // recom_series is still delivered as loaded.
        if (listBean == null || listBean.getItems() == null || (listBean.getRecom_series() == null && page == 1)) {
            callback.onLoadError(new Throwable("服务器返回数据为空"));
        } else {
            callback.onListLoaded(listBean);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Network failures are passed on unchanged unless the screen callback has been collected.
        SeriesDataCallback callback = repository.callbackRef.get();
        if (callback != null) {
            callback.onLoadError(e);
        }
    }
}
