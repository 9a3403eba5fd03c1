/*
 * Handles the reply from WXLoginRequester.requestResource and passes non-null resource data to
 * applyResourceData, which completes SDK setup. A failure is ignored, leaving wxApi null, so no
 * authorization request can be sent afterwards.
 */
package com.tv.wellavex.wxapi.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.WXResourceData;

final class ResourceCallback extends HttpCallback<WXResourceData> {

    private WXLoginRequester loginRequester;

    ResourceCallback(WXLoginRequester requester) {
        this.loginRequester = requester;
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public final void onSuccess(WXResourceData o) {
        WXResourceData resourceData = (WXResourceData) o;
        if (resourceData != null && this.loginRequester.activity != null) {
            this.loginRequester.activity.applyResourceData(resourceData);
        }
    }

    @Override
    public final void onFailure(Exception ex) {

    }
}
