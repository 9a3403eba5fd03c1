/*
 * Exposes the application-level AlbumCollectApi to dependent components, such as the album
 * component.
 */
package com.tv.wellavex.c.app;

import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;

public interface AppComponent {
    AlbumCollectApi getInteractor();
}
