/*
 * Handles the server reply to a collect or uncollect request started by CollectView, reading and
 * flipping that view's collected flag and swapping both icons' drawables. The flag changes only on
 * a success whose result is true, so a failed request leaves the view in its previous state.
 */
package com.tv.wellavex.ui.main.collect;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.k;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.utils.appUtil.AppUtil;

final class CollectCallback extends HttpCallback<CollectData> {
    private CollectView collectView;

    CollectCallback(CollectView collectView) {
        this.collectView = collectView;
    }

    @Override
    public final void onResponse(String response) {
    }

    @Override
    public final void onSuccess(CollectData data) {
        CollectData collectData = data;
        // A null body or a false result counts as failure, and the message chosen depends on
        // whether the request was an uncollect (collected true) or a collect.
        if (collectData == null || !collectData.isResult()) {
            k.d(this.collectView.collected ? "取消失败" : "收藏失败");
            return;
        }
        if (this.collectView.collected && !TextUtils.isEmpty(CollectView.getSourcePage(this.collectView)) && "history".equals(CollectView.getSourcePage(this.collectView))) {
            AppUtil.updateCollect();
        }
        k.d(this.collectView.collected ? "取消成功" : "收藏成功");
        // The flag still holds the state from before the request, so true here means an uncollect
        // just succeeded.
        if (this.collectView.collected) {
            this.collectView.collected = false;
            k.a((View) this.collectView.shoucangIcon, R.drawable.btn_shoucang_normal);
            k.a((View) this.collectView.collectIcon, R.drawable.btn_collection_focus);
            return;
        }
        this.collectView.collected = true;
        k.a((View) this.collectView.shoucangIcon, R.drawable.btn_shoucang_check);
        k.a((View) this.collectView.collectIcon, R.drawable.btn_collection_focus);
    }

    @Override
    public final void onFailure(Exception e) {
        k.d(this.collectView.collected ? "取消失败" : "收藏失败");
    }
}
