/*
 * Ends the login chain by handing the user-info result to showUserInfo. Success is defined by the
 * reply's errcode, and both a bad errcode and a request failure reach the activity as null.
 */
package com.tv.wellavex.wxapi.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.MobileUserInfo;

final class UserInfoCallback extends HttpCallback<MobileUserInfo> {

    private WXLoginRequester loginRequester;

    UserInfoCallback(WXLoginRequester wxLoginRequester) {
        loginRequester = wxLoginRequester;
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public final void onSuccess(MobileUserInfo o) {

        MobileUserInfo info = (MobileUserInfo) o;
        // Without an activity there is nowhere to report the result, so it returns.
        if (this.loginRequester.activity == null) {
            return;
        }
        // Only errcode 10000 counts as success; a reply with errcode 0, for example, is reported
        // as null.
        if (info == null || !(10000 == info.getErrcode())) {
            this.loginRequester.activity.showUserInfo(null);
        } else {
            this.loginRequester.activity.showUserInfo(info);
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        if (this.loginRequester.activity != null) {
            this.loginRequester.activity.showUserInfo(null);
        }
    }
}
