/*
 * Handles the token-exchange reply for WXLoginRequester.requestAccessToken and forwards a non-null
 * result to the activity's onLoginResult. Raw responses and failures are ignored, so a failed
 * exchange leaves the dialog waiting.
 */
package com.tv.wellavex.wxapi.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;

final class AccessTokenCallback extends HttpCallback<MobileWeiXinLoginResult> {
    private WXLoginRequester loginRequester;

    AccessTokenCallback(WXLoginRequester wxLoginRequester) {
        this.loginRequester = wxLoginRequester;
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onSuccess(MobileWeiXinLoginResult o) {
        MobileWeiXinLoginResult loginResult = (MobileWeiXinLoginResult) o;
        // The activity check covers a requester built with a null activity.
        if (loginResult != null && this.loginRequester.activity != null) {
            this.loginRequester.activity.onLoginResult(loginResult);
        }
    }

    @Override
    public void onFailure(Exception ex) {

    }
}
