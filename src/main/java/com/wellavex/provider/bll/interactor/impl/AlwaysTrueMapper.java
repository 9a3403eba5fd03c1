/*
 * Stateless singleton mapper that turns any BaseHttpResponse into true, ignoring its contents.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.dalsaria.xfunc.function.Function1;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

final class AlwaysTrueMapper implements Function1<BaseHttpResponse, Boolean> {

    private static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();


    private AlwaysTrueMapper() {

    }

    public static Function1<BaseHttpResponse, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Boolean call(BaseHttpResponse source) {
        // Reached only after BizCheckFunction accepted the response, since a failed check throws
        // before the mapper runs, so true here means success.
        return true;
    }
}
