/*
 * Handles the server reply to saving the dialog's subscription list. On error code "0" it records
 * the saved ids, notifies the home listener and closes the dialog; on any other code it calls k.d
 * with a failure message. On network failure it calls k.d and closes the dialog.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import com.bumptech.glide.k;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.bean.ShortVideoSubscribeData;

// 调用取消订阅的回调 ------------------------------------------------------------------
final class CancelSubscribeCallback extends HttpCallback<ShortVideoSubscribeData> {

    private ShortVideoSubscribeDialog dialog;

    CancelSubscribeCallback(ShortVideoSubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ShortVideoSubscribeData obj) {
        ShortVideoSubscribeData response = obj;
        if (response == null) {
            return;
        }
        // Copying selectedIds into AppConstants.channelName means a later save with the same
        // selection compares equal and skips the request.
        if ("0".equals(response.getError_code())) {
            AppConstants.channelName = dialog.selectedIds;
            dialog.homeListener.onAction(100);
            dialog.dismiss();
        } else {
            k.d("订阅取消失败~");
        }
    }

    @Override
    public final void onFailure(Exception e) {
        k.d("网络异常,请检查您的网络");
        dialog.dismiss();
    }

    @Override
    public final void onResponse(String message) {
    }
}
