/*
 * Passes on focus changes for a card's title: each call posts a TitleScrollTask through
 * ThreadUtils, carrying this listener and the new focus flag.
 */
package com.tv.wellavex.ui.main.common.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

 final class TitleScrollListener implements ChildFocusListener {
    final CommonExtraItemDetailView view;
    TitleScrollListener(CommonExtraItemDetailView pView) {
        this.view = pView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.post(new TitleScrollTask(this, hasFocus));
    }
}
