/*
 * Wraps album data and derives isHasMore once from the entity. It is true only when viewmore
 * equals "1", so null or any other value gives false. The setter can override it afterwards.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;

public class AlbumInfoVM extends VM<AlbumDataEntity>
{

    private boolean isHasMore = false;

    public AlbumInfoVM(@NonNull AlbumDataEntity entity)
    {
        super(entity);
        isHasMore = "1".equals(getModel().getViewmore());
    }

    public void setHasMore(boolean isHasMore)
    {
        this.isHasMore = isHasMore;
    }

    public boolean isHasMore() {
        return isHasMore;
    }
}
