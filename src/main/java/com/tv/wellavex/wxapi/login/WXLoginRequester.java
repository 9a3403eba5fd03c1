/*
 * Starts the four WeChat login requests through ApiRequests. Each request gets a fixed tag and a
 * callback bound to this requester, and the callbacks reach the activity through the activity
 * field. The calls run in the order resource, access token, validation, user info, each triggered
 * by the previous step's result. The activity's onDestroy cancels the requests by these same tags.
 */
package com.tv.wellavex.wxapi.login;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.wxapi.WXEntryActivity;

/**
 * 微信扫码登录的请求模型
 *
 */
public final class WXLoginRequester {

    public WXLoginRequester(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    /**
     * Package-private so that the callback classes in this package can read it.
     */
    WXEntryActivity activity;

    /**
     * 请求微信登录所需要的资源
     */
    public final void requestResource() {
        // Each tag string must stay identical to the one cancelled in WXEntryActivity.onDestroy.
        String tag = "wx_login_resoure";
        ApiRequests.getWeixinLoginData(tag, new ResourceCallback(this));
    }

    /**
     * 根据验证码请求登录 AccessToken
     */
    public final void requestAccessToken(String appId, String appSecret, String code) {
        String tag = "wx_login_accesstoken";
        ApiRequests.getWeixinAccessToken(tag, appId, appSecret, code, new AccessTokenCallback(this));
    }

    /**
     * 验证登录的 AccessToken
     */
    public final void validateAccessToken(String accessToken, String openId) {
        String tag = "wx_login_validation_accesstoken";
        ApiRequests.validateWeixinAccessToken(tag, accessToken, openId, new ValidationCallback(this, accessToken, openId));
    }

    /**
     * 请求用户的数据
     */
    public final void requestUserInfo(String accessToken, String openId) {
        String tag = "wx_login_data";
        // The fourth argument is the current time in milliseconds, converted to a decimal string.
        ApiRequests.getMobileUserInfo(tag, accessToken, openId, System.currentTimeMillis() + "", new UserInfoCallback(this));
    }
}
