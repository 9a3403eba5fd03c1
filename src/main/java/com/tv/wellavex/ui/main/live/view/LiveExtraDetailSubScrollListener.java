/*
 * Forwards child focus changes of a LiveExtraDetailView to a posted LiveExtraDetailSubScrollTask.
 * That task turns horizontal scrolling of the view's titleText on while a child has focus and off
 * otherwise.
 */
package com.tv.wellavex.ui.main.live.view;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class LiveExtraDetailSubScrollListener implements ChildFocusListener {
    final LiveExtraDetailView detailView;

    LiveExtraDetailSubScrollListener(LiveExtraDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onChildFocusChange(boolean childHasFocus) {
        ThreadUtils.post(new LiveExtraDetailSubScrollTask(this, childHasFocus));
    }
}
