/*
 * Callbacks that AlbumPresenter and its subscribers use to drive the album screen, on top of the
 * message, loading and toast calls from MessageView.
 */
package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

import java.util.List;

interface AlbumView extends MessageView {
    void showAlbumInfo(AlbumInfoVM albumInfoVM);

    void showCollectInfo(CollectInfoVM collectInfoVM);

    void showAlbumList(List<AlbumListBeanVM> list);

    /**
     * Receives the new collect state after a successful change.
     */
    void setCollectState(boolean z);
}
