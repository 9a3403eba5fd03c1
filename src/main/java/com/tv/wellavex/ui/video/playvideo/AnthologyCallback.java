/*
 * Handles the episode list fetched by aid in VideoActivity.loadVideoInfo. It picks the current
 * episode, copies onto it the clarity and start position the activity read from its intent, shows
 * the loading tip, and then asks PaymentRequester for that episode's payment info, whose answer
 * reaches onPaymentInfo. Failures and raw responses are ignored.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.text.TextUtils;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.ArrayList;
import java.util.List;

final class AnthologyCallback extends com.dalsaria.www.okhttp.callback.HttpCallback<DataBean<ArrayList<Anthology>>> {
    private VideoActivity activity;
    AnthologyCallback(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void onSuccess(DataBean<ArrayList<Anthology>> data) {
        DataBean dataBean = (DataBean) data;
        if (dataBean != null && dataBean.getData() != null) {
            // A single item becomes the episode directly and anthologies is left untouched. A
            // longer list replaces anthologies and anthologyPos picks from it: three items with
            // anthologyPos 1 give the second.
            if (((ArrayList) dataBean.getData()).size() == 1) {
                activity.anthology = (Anthology) ((ArrayList) dataBean.getData()).get(0);
            } else if (((ArrayList) dataBean.getData()).size() > 1) {
                activity.anthologies = (List<Anthology>) dataBean.getData();
                activity.anthology = activity.anthologies.get(activity.anthologyPos);
            }

            activity.anthology.clarity = activity.clarity;
            activity.anthology.playPos = activity.videoPos;

            // A missing or empty stored user id is sent as "0".
            String userId = DataUtil.getString(SpKey.USER_ID, null);
            if (TextUtils.isEmpty(userId)) {
                userId = "0";
            }
            activity.showLoadingTip(activity.getString(R.string.next_up, activity.anthology.anthologyName));

            activity.paymentRequester.requestPaymentInfo(activity.anthology.id, userId);
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String data) {
    }
}
