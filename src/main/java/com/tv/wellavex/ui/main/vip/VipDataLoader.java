/*
 * Starts the two VIP requests with callbacks that share this loader's weakly held listener and its
 * flags. Each load call clears its own flag, and the callbacks set it only on failure or empty
 * data, so isReady means both requests ended without data.
 */
package com.tv.wellavex.ui.main.vip;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public final class VipDataLoader {

    boolean recommendLoaded = false;
    boolean extraLoaded = false;

    WeakReference<VipDataListener> listener;

    public VipDataLoader(VipDataListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void loadRecommend() {
        recommendLoaded = false;
        ApiRequests.getVipTopRecommend(new RecommendCallback(this));
    }

    public void loadExtra() {
        extraLoaded = false;
        ApiRequests.getVipExtraRecommend(new ExtraCallback(this));
    }

    public boolean isReady() {
        return extraLoaded && recommendLoaded;
    }
}
