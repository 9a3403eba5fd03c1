/*
 * Holds a MessageView through a weak reference, so the holder does not keep the view alive;
 * getView() returns null once the view has been collected.
 */
package com.tv.wellavex.c.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;

import java.lang.ref.WeakReference;

public class WeakViewHolder {

    private WeakReference<MessageView> viewRef;

    public WeakViewHolder(MessageView view) {
        viewRef = new WeakReference<MessageView>(view);
    }

    public final MessageView getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
