/*
 * Bridges title focus events to the marquee. Each change posts a runnable to the UI thread that
 * turns the tile's title scrolling on or off.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.item;

import com.tv.wellavex.common.view.ChildFocusListener;
import com.tv.wellavex.utils.ThreadUtils;

final class ExtraTitleFocusListener implements ChildFocusListener{
    final ExtraItemView itemView;
    ExtraTitleFocusListener(ExtraItemView itemView) {
        this.itemView = itemView;
    }
    @Override
    public void onChildFocusChange(boolean hasFocus) {
        // A new runnable is posted per change, so changes run in the order they are posted.
        ThreadUtils.runOnUiThread(new TitleScrollRunnable(this, hasFocus));
    }
}
