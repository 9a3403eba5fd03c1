/*
 * Wraps collect info and fixes isCollect at construction: it is true only when getType("0") on the
 * wrapped data returns "1". There is no setter, so it never changes.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.CollectInfoComb;
import com.wellavex.provider.bll.vm.VM;

public class CollectInfoVM extends VM<CollectInfoComb>
{

    private boolean isCollect = false;

    public CollectInfoVM(@NonNull CollectInfoComb comb)
    {
        super(comb);
        isCollect = "1".equals(getModel().getData().getType("0"));
    }

    public boolean isCollect()
    {
        return isCollect;
    }
}
