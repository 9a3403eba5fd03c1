/*
 * Handles the reply to DetailPresenter.fetchActorMovies. On a non-empty result it copies each
 * item's id into its aid field and passes the list, with the actor name, to the detail view. A
 * missing or empty result, a released view, or a request failure all end in the same call with
 * R.string.movie_by_actor_no.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.ArrayList;

final class ActorMoviesCallback extends HttpCallback<DataBean<ArrayList<SearchDataBean>>> {

    private DetailPresenter presenter;
    private String actorName;

    ActorMoviesCallback(DetailPresenter presenter, String actorName) {
        this.presenter = presenter;
        this.actorName = actorName;
    }

    @Override
    public void onSuccess(DataBean<ArrayList<SearchDataBean>> response) {
        DataBean dataBean = (DataBean) response;
        // The view check comes first, so a released view takes the no-result branch instead of
        // failing at showSearchResult.
        if (presenter.viewRef.get() == null || dataBean == null || dataBean.getData() == null || ((ArrayList) dataBean.getData()).isEmpty()) {
            com.bumptech.glide.k.f(R.string.movie_by_actor_no);
        } else {
            // Items are changed in place, so the list the view receives already has aid equal to
            // id for every entry.
            for (SearchDataBean searchDataBean : (ArrayList<SearchDataBean>) dataBean.getData()) {
                searchDataBean.setAid(searchDataBean.getId());
            }
            presenter.viewRef.get().showSearchResult(actorName, (ArrayList) dataBean.getData());
        }
    }

    @Override
    public void onFailure(Exception e) {
        com.bumptech.glide.k.f(R.string.movie_by_actor_no);
    }

    @Override
    public void onResponse(String s) {
    }
}
