package com.tv.wellavex.c.album;

import com.bumptech.glide.k;
import com.tv.wellavex.c.app.AppComponent;

public class AlbumComponentBuilder {
    WeakViewHolder module;
    AppComponent appComponent;

    private AlbumComponentBuilder() {
    }

    AlbumComponentBuilder(byte b) {
        this();
    }

    /**
     * Both values must be set. module is checked first, so with both missing the message names
     * WeakViewHolder.
     */
    public AlbumComponent build() {
        if (this.module == null) {
            throw new IllegalStateException(WeakViewHolder.class.getCanonicalName() + " must be set");
        } else if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        } else {
            return new DaggerAlbumComponent(this, (byte) 0);
        }
    }

    public AlbumComponentBuilder setModule(WeakViewHolder weakViewHolder) {
        this.module = (WeakViewHolder) k.a(weakViewHolder);
        return this;
    }

    public AlbumComponentBuilder setAppComponent(AppComponent appComponent) {
        this.appComponent = (AppComponent) k.a(appComponent);
        return this;
    }
}
