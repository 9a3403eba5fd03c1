package com.wellavex.provider.bll.interactor.transform;

import com.dalsaria.xfunc.function.Function1;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.ObservableTransformer;

public class ResponseTransformers {

    /**
     * Throws the response's compat exception unless the business call succeeded,
     * otherwise maps the response.
     *
     * @param <Post> the response type
     * @param mapper maps a successful response
     * @return the transformer
     */
    public static <Post extends BaseHttpResponse, R>
    ObservableTransformer<Post, R> compose(Function1<Post, R> mapper) {
        // Each call builds a new composer; the mapper is only stored here and runs later, once per
        // successful response.
        return BizCheckComposer.of(mapper);
    }
}
