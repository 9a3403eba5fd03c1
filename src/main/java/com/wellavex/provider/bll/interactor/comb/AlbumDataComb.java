package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;
import com.wellavex.provider.dal.net.http.entity.AlbumListBeanEntity;

import java.util.List;

/**
 * An album's header together with its film list.
 */
public final class AlbumDataComb {
    private final AlbumDataEntity albumDataEntity;
    private final List<AlbumListBeanEntity> albumList;

    public AlbumDataComb(AlbumDataEntity albumDataEntity, List<AlbumListBeanEntity> albumList) {
        this.albumDataEntity = albumDataEntity;
        this.albumList = albumList;
    }

    public AlbumDataEntity getAlbumDataEntity() {
        return albumDataEntity;
    }

    public Iterable<AlbumListBeanEntity> getAlbumList() {
        return albumList;
    }
}
