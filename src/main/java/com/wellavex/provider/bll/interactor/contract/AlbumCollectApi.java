/*
 * Declares three Rx calls, for an album topic list, collect info and setting a topic's collected
 * state; each returns an Observable that emits the mapped result.
 */
package com.wellavex.provider.bll.interactor.contract;

import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.CollectInfoComb;

import io.reactivex.Observable;

public interface AlbumCollectApi {
    Observable<AlbumDataComb> getTopicList(String topicId, String topId);

    Observable<CollectInfoComb> getCollectInfo(String vodid, String type);

    Observable<Boolean> setTopicCollected(String vodid, boolean collect);
}
