/*
 * Appends the same parameters to every request it sees: an encryption flag, the channel, a version
 * name and code, the device id, the user id and an empty compact value. The device and user ids
 * are looked up lazily and cached in fields.
 */
package com.tv.wellavex.net.interceptors;

import android.text.TextUtils;
import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.listener.ResponseCallback;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

/**
 * Describe: 统一添加参数的拦截器
 */
public final class CommonParamsInterceptor implements ResponseCallback {

    private String deviceId = "";
    private String userId = "";

    @Override
    public final void onResponse(Request request) {

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        }

        // Looked up again while empty; once a non-empty id is cached, it is reused for this
        // instance's lifetime even if the stored value changes.
        if (TextUtils.isEmpty(userId)) {
            userId = DataUtil.getString(SpKey.USER_ID, "");
        }

        // Setting isencrypt to "1" is what makes SignInterceptor fill the extras map.
        request.addParameter("isencrypt", "1")//决定是否加密参数
                .addParameter("channel", ChannelHelper.getChannel())
                .addParameter("vname", "2.1.6")
                .addParameter("version", 106)
                .addParameter("devid", deviceId)
                .addParameter("userId", userId)
                .addParameter("compact", "");
    }
}
