/*
 * A one-shot task that applies a stored on/off flag to the tile title's horizontal scrolling when
 * it runs on the UI thread.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.item;

final class TitleScrollRunnable implements Runnable {
    private boolean scrollEnabled;
    private ExtraTitleFocusListener listener;
    TitleScrollRunnable(ExtraTitleFocusListener extraTitleFocusListener, boolean hasFocus) {
        listener = extraTitleFocusListener;
        scrollEnabled = hasFocus;
    }

    @Override
    public void run() {
        // The flag was fixed at construction, so a later focus change needs its own runnable.
        listener.itemView.titleText.setHorizontallyScrolling(scrollEnabled);
    }
}
