/*
 * Switches the tile's name between scrolling and truncated. When focused it sets MARQUEE with
 * horizontal scrolling on; when unfocused it sets END with scrolling off.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.text.TextUtils;

final class MarqueeRunnable implements Runnable {

    private MarqueeFocusListener owner;
    private boolean focused;

    MarqueeRunnable(MarqueeFocusListener owner, boolean hasFocus) {
        this.owner = owner;
        this.focused = hasFocus;
    }

    @Override
    public final void run() {

        if (focused) {
            owner.view.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            owner.view.nameText.setEllipsize(TextUtils.TruncateAt.END);
        }

        owner.view.nameText.setHorizontallyScrolling(focused);
    }
}
