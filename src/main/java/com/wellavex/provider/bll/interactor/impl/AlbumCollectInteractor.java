/*
 * Implements the album calls by building one HTTP request each through Request and executing it
 * into a response class. Each call then moves the work to the IO scheduler via RxCompat and
 * applies the inherited business-check transformer with a stateless mapper. A failed business
 * check becomes an error on the returned Observable instead of an emission. Construction injects
 * dependencies through the app component's interactor component.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.bll.application.AppComponent;
import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.CollectInfoComb;
import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.wellavex.provider.bll.interactor.transform.ResponseTransformers;
import com.wellavex.provider.dal.net.http.config.ApiUrls;
import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.request.RequestDefaults;
import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;
import com.wellavex.provider.support.bridge.compat.RxCompat;

import io.reactivex.Observable;

public final class AlbumCollectInteractor extends ResponseTransformers implements AlbumCollectApi {
    /**
     * Assigned by the members injector when the constructor asks the interactor component to
     * inject this instance.
     */
    RequestDefaults httpClient;

    public AlbumCollectInteractor() {
        AppComponent.get().interactorComponent.injectInteractorAlbumCollect(this);
    }

    @Override
    public Observable<AlbumDataComb> getTopicList(String topicId, String topId) {
        // The steps run in this order: the request is built and executed, the work is moved to the
        // IO scheduler, and only then is the response checked and mapped into an AlbumDataComb.
        return Request.create(ApiUrls.resolveUrl("/Admin/FastsouVEncrypt/getTopicList/"))
                .useGet()
                .addParameter("topicId", topicId)
                .addParameter("topId", topId)
                .execute(AlbumDataEntity.class)
                .compose(RxCompat.subscribeOnIo())
                .compose(compose(AlbumDataMapper.getInstance()));
    }

    @Override
    public Observable<CollectInfoComb> getCollectInfo(String vodid, String type) {
        // The times parameter is the current wall-clock time in milliseconds, boxed as a Long, so
        // repeated calls send different values.
        return Request.create(ApiUrls.resolveUrl("/fastsourealtime/pgrealinfo/"))
                .usePost()
                .addParameter("aid", vodid)
                .addParameter("pgtype", type)
                .addParameter("times", Long.valueOf(System.currentTimeMillis()))
                .execute(CollectInfoResponse.class)
                .compose(RxCompat.subscribeOnIo())
                .compose(compose(CollectInfoMapper.getInstance()));

    }

    @Override
    public Observable<Boolean> setTopicCollected(String vodid, boolean collect) {
        // A collect value of true sends type "2" and false sends "1". The emitted Boolean is
        // always true because the mapper ignores the response body, and a failed business check
        // errors the stream instead.
        return Request.create(ApiUrls.resolveUrl("/fastsouevent/topiccollect/"))
                .usePost()
                .addParameter("topicid", vodid)
                .addParameter("type", collect ? "2" : "1")
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnIo())
                .compose(compose(AlwaysTrueMapper.getInstance()));
    }
}
