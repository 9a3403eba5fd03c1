/*
 * Fills the subscribe dialog when the classify list request returns. It stores the items in the
 * dialog's classifyInfos and puts a "全部" entry at index 0. It then rebuilds
 * AppConstants.channelName from the entries already flagged is_sub "1" and hands the list to the
 * adapter. Null, empty or failed responses only show the no-data icon and leave the adapter
 * untouched.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;

// 加载数据的回调 -----------------------------------------------------------------
final class ClassifyLoadCallback extends HttpCallback<ShortVideoClassify> {

    private ShortVideoSubscribeDialog dialog;

    ClassifyLoadCallback(ShortVideoSubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ShortVideoClassify obj) {
        ShortVideoClassify response = obj;
        // Loading is hidden before any check, so the spinner goes away on null and empty responses
        // too.
        dialog.hideLoading();
        if (response == null) {
            dialog.noDataIcon.setVisibility(View.VISIBLE);
            return;
        }
        dialog.classifyInfos = response.getItems();
        if (dialog.classifyInfos == null || dialog.classifyInfos.isEmpty()) {
            dialog.noDataIcon.setVisibility(View.VISIBLE);
            return;
        }
        dialog.noDataIcon.setVisibility(View.GONE);
        ShortVideoClassifyInfo infoFirst = dialog.classifyInfos.get(0);
        if (infoFirst != null) {
            // The added entry has is_sub "0", so it stays out of the id string built below; the
            // dialog treats position 0 as select-all.
            ShortVideoClassifyInfo infoSecond = new ShortVideoClassifyInfo();
            infoSecond.setName("全部");
            infoSecond.setIs_sub("0");
            infoSecond.setFirst(true);
            dialog.classifyInfos.add(0, infoSecond);
            if (dialog.classifyInfos != null && !dialog.classifyInfos.isEmpty()) {
                boolean isFirst = false;
                StringBuilder ids = new StringBuilder();
                // Joins the ids of subscribed entries with commas, e.g. ids 4 (is_sub "1"), 9
                // ("0") and 12 ("1") give "4,12". This baseline is what the dialog's save compares
                // its own joined string against.
                for (ShortVideoClassifyInfo classifyInfo : dialog.classifyInfos) {
                    if (classifyInfo != null && "1".equals(classifyInfo.getIs_sub())) {
                        if (!isFirst) {
                            isFirst = true;
                            ids.append(classifyInfo.getId());
                        } else {
                            ids.append(",").append(classifyInfo.getId());
                        }
                    }
                }
                AppConstants.channelName = ids.toString();
            }
        }
        dialog.adapter.setClassifyInfos(dialog.classifyInfos);
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Exception e) {
        dialog.noDataIcon.setVisibility(View.VISIBLE);
        dialog.hideLoading();
    }

    @Override
    public final void onResponse(String message) {
    }
}
