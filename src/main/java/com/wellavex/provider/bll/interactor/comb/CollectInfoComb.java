package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;

/**
 * The collect state of one item.
 */
public final class CollectInfoComb {
    private final CollectInfoEntity data;

    public CollectInfoComb(CollectInfoEntity data) {
        this.data = data;
    }

    public CollectInfoEntity getData() {
        return data;
    }
}
