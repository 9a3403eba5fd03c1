/*
 * Registers the app with the WeChat SDK on each broadcast this receiver gets, using the app id
 * held in AppConstants.
 */
package com.tv.wellavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册到微信
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        // wxAppId is a mutable static, so whatever value it holds when the broadcast arrives is
        // what gets registered.
        wxapi.registerApp(AppConstants.wxAppId);
    }
}
