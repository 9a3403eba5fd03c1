package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;

public class CollectInfoResponse extends BaseHttpResponse {
    private CollectInfoEntity items;

    public CollectInfoEntity getItems() {
        return items;
    }
}
