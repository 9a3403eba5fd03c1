/*
 * Turns horizontal scrolling of a preview page's title on while it reports child focus, and turns
 * it off when focus is lost.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.common.view.MarqueeTextView;

final class MarqueeScrollListener implements ChildFocusListener {
    private MarqueeTextView titleView;

    MarqueeScrollListener(PreviewAdapter adapter, MarqueeTextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onChildFocusChange(boolean focused) {
        this.titleView.setHorizontallyScrolling(focused);
    }
}
