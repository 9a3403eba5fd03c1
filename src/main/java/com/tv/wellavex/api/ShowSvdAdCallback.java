/*
 * On success, copies the returned config's isShowSvdAd flag into AppConstants.debugMode; failures
 * and raw responses are ignored.
 */
package com.tv.wellavex.api;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.bean.Config;
import com.tv.wellavex.bean.DataBean;

final class ShowSvdAdCallback extends HttpCallback<DataBean<Config>> {

    @Override
    public void onSuccess(DataBean<Config> obj) {
        DataBean bean = (DataBean) obj;
        // A null body or null data leaves debugMode at its previous value.
        if (bean != null && bean.getData() != null) {
            AppConstants.debugMode = ((Config) bean.getData()).isShowSvdAd();
        }
    }

    @Override
    public void onFailure(Exception error) {

    }


    @Override
    public void onResponse(String response) {

    }
}
