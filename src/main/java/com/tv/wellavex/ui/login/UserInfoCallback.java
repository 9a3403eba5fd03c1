/*
 * Handles the user info reply requested by QrWebViewClient. When the reply holds at least one
 * user, the first user's id, avatar URL and nickname are saved together with the login flag. Then
 * either the success listener is told, or the dialog switches to its logged-in view. This callback
 * holds the dialog strongly, unlike the weakly held login and download callbacks.
 */
package com.tv.wellavex.ui.login;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.UserBaseInfo;
import com.tv.wellavex.bean.UserInfo;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.List;

final class UserInfoCallback extends HttpCallback<UserBaseInfo> {
    private QrLoginDialog qrDialog;
    UserInfoCallback(QrLoginDialog qrLoginDialog) {
        qrDialog = qrLoginDialog;
    }

    @Override
    public final void onResponse(String result) {

    }

    @Override
    public final void onSuccess(UserBaseInfo data) {
        UserBaseInfo userBaseInfo = data;
        if (userBaseInfo != null) {
            List<UserInfo> info = userBaseInfo.getInfo();
            // A null reply, a null or empty list, or a null first entry changes nothing, so the
            // next finished page asks again.
            if (info != null && !info.isEmpty()) {
                UserInfo userInfo = info.get(0);
                if (userInfo != null) {
                    //保存用户信息
                    DataUtil.putBoolean(SpKey.IS_LOGIN, true);
                    DataUtil.putString(SpKey.USER_ID, userInfo.getUserid());
                    DataUtil.putString(SpKey.USER_HEADER, userInfo.getHeadimgurl());
                    DataUtil.putString(SpKey.USER_NAME, userInfo.getNickname());
                    if (qrDialog.loginSuccessListener != null) {
                        qrDialog.loginSuccessListener.onLoginSuccess();
                    } else {
                        //显示用户数据
                        qrDialog.loginRoot.setVisibility(View.VISIBLE);
                        qrDialog.unloginRoot.setVisibility(View.INVISIBLE);
                        qrDialog.userHeaderView.setFocusable(true);
                        qrDialog.userHeaderView.requestFocus();
                        ImageLoader.getInstance().loadImage(userInfo.getHeadimgurl(), qrDialog.userHeaderView, 0);
                        qrDialog.userNameView.setText(userInfo.getNickname());
                        if (qrDialog.qrLoginListener != null) {
                            qrDialog.qrLoginListener.onUserInfoLoaded();
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing, so the dialog stays as it was.
     */
    @Override
    public final void onFailure(Exception error) {
    }
}
