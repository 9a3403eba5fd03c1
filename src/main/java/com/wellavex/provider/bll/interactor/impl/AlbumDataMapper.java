/*
 * Stateless singleton mapper that turns an AlbumDataEntity response into an AlbumDataComb,
 * separating the header fields from the film list.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.dalsaria.xfunc.function.Function1;
import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;

final class AlbumDataMapper implements Function1<AlbumDataEntity, AlbumDataComb> {

    private static final AlbumDataMapper INSTANCE = new AlbumDataMapper();

    private AlbumDataMapper() {

    }

    public static Function1<AlbumDataEntity, AlbumDataComb> getInstance() {
        return INSTANCE;
    }


    @Override
    public final AlbumDataComb call(AlbumDataEntity source) {
        // Copies six header fields into a new entity, so the comb holds its own header object
        // rather than the source; the film list is passed on as getFilmlist returns it.
        AlbumDataEntity entity = new AlbumDataEntity();
        entity.setBgimg(source.getBgimg());
        entity.setCatName(source.getCatName());
        entity.setParam1(source.getParam1());
        entity.setTopId(source.getTopId());
        entity.setViewmore(source.getViewmore());
        entity.setVodid(source.getVodid());
        return new AlbumDataComb(entity, source.getFilmlist());

    }
}
