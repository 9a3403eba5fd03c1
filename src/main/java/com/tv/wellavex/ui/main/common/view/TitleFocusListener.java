/*
 * Reacts to focus changes reported for a card's title by posting a TitleScrollRunnable through
 * ThreadUtils, which switches horizontal scrolling on or off.
 */
package com.tv.wellavex.ui.main.common.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class TitleFocusListener implements ChildFocusListener {
    final CommonTopItemView owner;

    TitleFocusListener(CommonTopItemView view) {
        owner = view;
    }

    @Override
    public final void onChildFocusChange(boolean focus) {
        ThreadUtils.post(new TitleScrollRunnable(this, focus));
    }
}
