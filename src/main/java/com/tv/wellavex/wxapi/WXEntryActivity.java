/*
 * Runs a WeChat SDK authorization login behind a WxLoginDialog. When the stored IS_LOGIN flag is
 * set, the dialog is filled from saved preferences and the SDK is never set up. Otherwise the app
 * id and secret are read from AppConstants through k.g, or fetched by a WXLoginRequester when
 * either is empty. A successful SendAuth response then drives a chain of requests, each started by
 * a callback calling back into this activity: the code is exchanged for an access token, the token
 * is validated, and the user info is shown. Dismissing the dialog finishes the activity, and
 * onDestroy cancels the four tagged requests.
 */
package com.tv.wellavex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.k;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.duanyouyings.jzp.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.bean.MobileUserInfo;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.WXMobileUserInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.ui.login.DismissListener;
import com.tv.wellavex.ui.login.LoginActionListener;
import com.tv.wellavex.ui.login.WxLoginDialog;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.wxapi.login.WXLoginRequester;

/**
 * 微信用户登录
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, DismissListener, LoginActionListener {

    /**
     * Null until initWxApi or applyResourceData creates it, which is why onNewIntent and
     * onAlreadyLoggedIn skip SDK calls while it is unset.
     */
    private IWXAPI wxApi;
    /**
     * Both start empty; initWxApi treats an empty value in either one as a reason to fetch both
     * from the server.
     */
    private String appId = "";
    private String appSecret = "";

    private WxLoginDialog loginDialog;
    private WXLoginRequester loginRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weixin);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The requester keeps this activity, so its callbacks can call applyResourceData,
        // onLoginResult, loadUserData and showUserInfo.
        this.loginRequester = new WXLoginRequester(this);
        this.loginDialog = new WxLoginDialog(this, R.style.BaseDialog);
        this.loginDialog.setActionListener(this);
        this.loginDialog.setDismissListener(this);
        // The dialog is shown before any credentials are read, so it is already visible while a
        // resource request is pending.
        this.loginDialog.show();

        // 解码预置的 appId 和 appSecret
        if (!TextUtils.isEmpty(AppConstants.wxAppId))
            appId = k.g(AppConstants.wxAppId);

        // The secret is read from AppConstants.cachePath and goes through the same k.g call as the
        // id.
        if (!TextUtils.isEmpty(AppConstants.cachePath))
            appSecret = k.g(AppConstants.cachePath);

        // With the flag true, initWxApi is never called, so wxApi stays null and onAlreadyLoggedIn
        // sends nothing.
        boolean isLogin = DataUtil.getBoolean(SpKey.IS_LOGIN, false);
        if (isLogin) {
            String showHeaderUrl = DataUtil.getString(SpKey.USER_HEADER, "");
            this.loginDialog.showHeader(showHeaderUrl);
            String nickname = DataUtil.getString(SpKey.USER_NAME, "");
            this.loginDialog.setUserName(nickname);
            this.loginDialog.showLoggedOutState();
        } else {
            initWxApi();
        }
    }

    /**
     * Needs both values. If either is missing, a remote fetch is started whose ResourceCallback
     * later calls applyResourceData. Otherwise the SDK handle is created and registered, and the
     * launching intent is passed to it so onReq or onResp can be delivered.
     */
    private void initWxApi() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            if (this.loginRequester != null) {
                this.loginRequester.requestResource();
            }
        } else {
            wxApi = WXAPIFactory.createWXAPI(this, appId, true);
            registerWxApp(appId);
            try {
                // A NullPointerException thrown here is only printed, and the activity keeps
                // running with wxApi already assigned.
                wxApi.handleIntent(getIntent(), this);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
    }

    private void registerWxApp(String appId) {
        wxApi.registerApp(appId);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK continues the login. Any other error code is dropped without a message, and
        // the dialog stays open.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast relies on this activity sending SendAuth.Req and no other request type.
            SendAuth.Resp wxResp = ((SendAuth.Resp) baseResp);
            String code = wxResp.code;
            if (this.loginRequester != null) {
                // Uses the id and secret as last set by onCreate or applyResourceData.
                this.loginRequester.requestAccessToken(appId, appSecret, code);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes a later getIntent() in applyResourceData hand the
        // newest intent to the SDK.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public final void onAlreadyLoggedIn() {
        // The SDK returns the state string together with the response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_wellavex";
        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

    @Override
    public final void onLoginRequested() {
        // No request is started; only a fixed network-configuration message is passed to k.d.
        k.d("无法连接到网络，请检查您的网络配置");
    }

    @Override
    public final void onDismissed() {
        // Finishing leads to onDestroy, which cancels any pending login requests.
        finish();
    }

    /**
     * Called from ResourceCallback. Each value is replaced only when the server field is
     * non-empty, so a preset value survives an empty field. Unlike initWxApi, only appId must be
     * non-empty here, so setup can go ahead with an empty secret.
     */
    public final void applyResourceData(WXResourceData resourceData) {
        String appIdStr = resourceData.getAppid();
        String appSecretStr = resourceData.getAppsecret();

        if (!TextUtils.isEmpty(appIdStr))
            appId = k.g(appIdStr);

        if (!TextUtils.isEmpty(appSecretStr))
            appSecret = k.g(appSecretStr);

        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(this, appId, true);
            registerWxApp(appId);
            try {
                wxApi.handleIntent(getIntent(), this);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Called from AccessTokenCallback. If either the token or the openid is missing, the chain
     * stops here without any message.
     */
    public final void onLoginResult(MobileWeiXinLoginResult loginResult) {
        String accessToken = loginResult.getAccess_token();
        String openId = loginResult.getOpenid();

        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId))
            return;

        if (this.loginRequester != null) {
            this.loginRequester.validateAccessToken(accessToken, openId);
        }
    }

    /**
     * Called from ValidationCallback only after validation returns errcode 0.
     */
    public final void loadUserData(String accessToken, String openId) {
        if (this.loginRequester != null) {
            this.loginRequester.requestUserInfo(accessToken, openId);
        }
    }

    public final void showUserInfo(MobileUserInfo mobileUserInfo) {
        // Null stands for failure. UserInfoCallback passes null on a request failure or on an
        // errcode other than 10000.
        if (mobileUserInfo == null) {
            k.d("微信登录失败");
            return;
        }
        if (this.loginDialog != null) {
            WXMobileUserInfo userInfo = mobileUserInfo.getInfo();
            // A result whose getInfo() is null shows nothing and no error message.
            if (userInfo != null) {
                this.loginDialog.showUserInfo(userInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The tags must match the strings in WXLoginRequester exactly, including the spelling of
        // "wx_login_resoure", or the cancel misses its request.
        if(this.loginRequester != null){
            HttpManager.cancel("wx_login_resoure");
            HttpManager.cancel("wx_login_accesstoken");
            HttpManager.cancel("wx_login_validation_accesstoken");
            HttpManager.cancel("wx_login_data");
        }
        if(this.loginDialog != null){
            this.loginDialog.dismiss();
        }
        super.onDestroy();
    }
}
