/*
 * Supplies the MessageView kept by a WeakViewHolder, reading the weak reference afresh each time
 * get() is called.
 */
package com.tv.wellavex.c.album;

import dagger.internal.Preconditions;
import com.dalsaria.mvparchitecture.presenter.MessageView;

public final class AlbumViewFactory implements javax.inject.Provider<MessageView> {
    private static boolean assertionsDisabled = !AlbumViewFactory.class.desiredAssertionStatus();

    @Override
    public final MessageView get() {
        // If the view has already been garbage-collected, getView() returns null and checkNotNull
        // throws NullPointerException instead of passing null on.
        return (MessageView) Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final WeakViewHolder module;

    private AlbumViewFactory(WeakViewHolder weakViewHolder) {
        // The null check on the holder runs only when assertions are enabled for this class;
        // otherwise a null holder fails later, inside get().
        if (!assertionsDisabled && weakViewHolder == null) {
            throw new AssertionError();
        }
        this.module = weakViewHolder;
    }

    public static javax.inject.Provider<MessageView> create(WeakViewHolder weakViewHolder) {
        return new AlbumViewFactory(weakViewHolder);
    }
}
