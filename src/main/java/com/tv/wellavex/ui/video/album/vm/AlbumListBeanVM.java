/*
 * Wraps one album list entry with an isHasEnd flag that starts false and is never read from the
 * entity; callers set it to mark the end card that AlbumItemView shows as more.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.AlbumListBeanEntity;

public class AlbumListBeanVM extends VM<AlbumListBeanEntity>
{

    private boolean isHasEnd;

    public AlbumListBeanVM(@NonNull AlbumListBeanEntity entity)
    {
        super(entity);
    }

    public boolean isHasEnd()
    {
        return isHasEnd;
    }

    public void setHasEnd(boolean isHasEnd)
    {
        this.isHasEnd = isHasEnd;
    }
}
