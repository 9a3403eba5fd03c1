/*
 * Passes focus changes inside the tile's title to the UI thread. There, TitleScrollRunnable turns
 * horizontal scrolling on with focus and off without it.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class TitleScrollListener2 implements ChildFocusListener {

    final DetailRecommendView2 owner;

    TitleScrollListener2(DetailRecommendView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.runOnUiThread(new TitleScrollRunnable(this, hasFocus));
    }
}
