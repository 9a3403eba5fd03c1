/*
 * Handles the token-validation reply and, when errcode is 0, asks the activity to load user data
 * with the same token and openid. Any other outcome, including a failure, stops the login
 * silently.
 */
package com.tv.wellavex.wxapi.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;

final class ValidationCallback extends HttpCallback<ValidationAccessTokenInfo> {

    private WXLoginRequester owner;
    private String accessToken;
    private String openId;

    /**
     * The token and openid are kept here because the next step needs them and the validation reply
     * is not read for them.
     */
    ValidationCallback(WXLoginRequester wxLoginRequester, String accessToken, String openId) {
        this.owner = wxLoginRequester;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public final void onSuccess(ValidationAccessTokenInfo o) {

        ValidationAccessTokenInfo info = (ValidationAccessTokenInfo) o;
        if (info != null && info.getErrcode() == 0 && this.owner.activity != null) {
            this.owner.activity.loadUserData(accessToken, openId);
        }
    }

    @Override
    public final void onFailure(Exception ex) {

    }
}
