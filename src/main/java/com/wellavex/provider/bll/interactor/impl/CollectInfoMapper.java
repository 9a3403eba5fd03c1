/*
 * Stateless singleton mapper that wraps the items of a CollectInfoResponse into a CollectInfoComb.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.dalsaria.xfunc.function.Function1;
import com.wellavex.provider.bll.interactor.comb.CollectInfoComb;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;

final class CollectInfoMapper implements Function1<CollectInfoResponse, CollectInfoComb> {

    private static final CollectInfoMapper INSTANCE = new CollectInfoMapper();


    private CollectInfoMapper() {

    }

    public static Function1<CollectInfoResponse, CollectInfoComb> getInstance() {
        return INSTANCE;
    }

    @Override
    public final CollectInfoComb call(CollectInfoResponse source) {

        // Only the items list is carried over and every other response field is dropped; the list
        // is passed on as getItems returns it.
        return new CollectInfoComb(source.getItems());
    }
}
