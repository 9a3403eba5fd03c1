/*
 * Receives the ad HTTP response for SeriesDataRepository and forwards a parsed ad to the screen's
 * data callback; raw responses and failures are ignored.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;

//广告数据回调

final class SeriesAdCallback extends HttpCallback<SeriesVideoAd> {
    private SeriesDataRepository repository;

    SeriesAdCallback(SeriesDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(SeriesVideoAd obj) {
        SeriesVideoAd ad = obj;
        SeriesDataCallback callback = repository.callbackRef.get();
        // The callback is held weakly and may already be collected; a null ad is dropped too, so
        // onAdLoaded never receives null.
        if (callback == null || ad == null) {
            return;
        }
        callback.onAdLoaded(ad);
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
