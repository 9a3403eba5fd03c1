/*
 * Rx map function that passes a response to its mapper only when the business call succeeded, and
 * otherwise throws, which turns into an error on the stream.
 */
package com.wellavex.provider.bll.interactor.transform;

import com.dalsaria.xfunc.function.Function1;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.functions.Function;

final class BizCheckFunction implements Function {
    private final Function1 mapper;

    private BizCheckFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    public static Function of(Function1 mapper) {
        return new BizCheckFunction(mapper);
    }

    @Override
    public final Object apply(Object o) {
        Function1 mapper = this.mapper;
        BaseHttpResponse response = (BaseHttpResponse) o;
        // An emitted item that is not a BaseHttpResponse fails the cast above with
        // ClassCastException; on success, the mapper's result becomes the next emission.
        if (response.isBizSucceed(false)) return mapper.call(response);
        throw response.toCompatException();
    }
}
