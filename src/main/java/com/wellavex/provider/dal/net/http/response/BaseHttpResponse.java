package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

/**
 * The status every answer of the provider's API carries: error_code 0 is success, info tells why
 * not.
 */
public class BaseHttpResponse {
    private Integer error_code;
    private String info;

    /**
     * @param whenAbsent the answer when the response carries no error_code
     */
    public boolean isBizSucceed(boolean whenAbsent) {
        return error_code == null ? whenAbsent : error_code == 0;
    }

    public RxCompatException toCompatException() {
        return new RxCompatException(error_code == null ? -1 : error_code, info, null);
    }
}
