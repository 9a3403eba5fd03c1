/*
 * Passes on focus changes for a card's short name: each call posts a ShortNameScrollTask through
 * ThreadUtils, carrying this listener and the new focus flag.
 */
package com.tv.wellavex.ui.main.common.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class ShortNameListener implements ChildFocusListener {
    final CommonExtraItemDetailView view;
    ShortNameListener(CommonExtraItemDetailView pView) {
        this.view = pView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.post(new ShortNameScrollTask(this, hasFocus));
    }
}
