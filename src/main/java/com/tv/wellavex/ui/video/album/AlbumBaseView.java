/*
 * Marker interface joining the album presenter to the shared Presenter type.
 */
package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.base.Presenter;

interface AlbumBaseView extends Presenter {

}
