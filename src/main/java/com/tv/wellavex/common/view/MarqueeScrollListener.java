/*
 * On each child focus change, posts a MarqueeScrollRunnable through ThreadUtils. The runnable
 * turns horizontal scrolling of the text view on while focused and off when focus leaves.
 */
package com.tv.wellavex.common.view;

import com.tv.wellavex.utils.ThreadUtils;

final class MarqueeScrollListener implements ChildFocusListener {
    final MarqueeTextView textView;

    MarqueeScrollListener(TvGridView gridView, MarqueeTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onChildFocusChange(boolean hasFocus) {
        ThreadUtils.post(new MarqueeScrollRunnable(this, hasFocus));

    }

}
