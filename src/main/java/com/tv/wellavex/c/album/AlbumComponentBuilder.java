/*
 * Collects the two inputs an album component needs, a WeakViewHolder and an AppComponent, through
 * chained setters. build() checks both and then creates a DaggerAlbumComponent from this builder.
 */
package com.tv.wellavex.c.album;

import dagger.internal.Preconditions;
import com.tv.wellavex.c.app.AppComponent;

public class AlbumComponentBuilder {
    WeakViewHolder module;
    AppComponent appComponent;

    private AlbumComponentBuilder() {
    }

    /**
     * The byte argument is ignored; it only separates this package-visible constructor, used by
     * DaggerAlbumComponent.builder(), from the private one.
     */
    AlbumComponentBuilder(byte b) {
        this();
    }

    public AlbumComponent build() {
        // Neither input has a default, so build() throws IllegalStateException naming the missing
        // type; the holder is checked before the AppComponent.
        if (this.module == null) {
            throw new IllegalStateException(WeakViewHolder.class.getCanonicalName() + " must be set");
        } else if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        } else {
            return new DaggerAlbumComponent(this, (byte) 0);
        }
    }

    public AlbumComponentBuilder view(WeakViewHolder weakViewHolder) {
        this.module = (WeakViewHolder) Preconditions.checkNotNull(weakViewHolder);
        return this;
    }

    /**
     * Stores the AppComponent that later supplies the AlbumCollectApi; checkNotNull rejects null
     * here rather than at build time.
     */
    public AlbumComponentBuilder sessionManager(AppComponent appComponent) {
        this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
        return this;
    }
}
