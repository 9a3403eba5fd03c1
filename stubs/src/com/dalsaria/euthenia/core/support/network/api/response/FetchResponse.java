package com.dalsaria.euthenia.core.support.network.api.response;

import com.dalsaria.euthenia.core.support.storage.entity.Ad;
import com.dalsaria.euthenia.core.support.storage.entity.Placement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the euthenia ad SDK's FetchResponse: the fetch answer; empty, as no ad service answers. */
public class FetchResponse {

    public List<Placement> getPlacements() {
        return new ArrayList<>();
    }

    public List<Ad> getAds() {
        return new ArrayList<>();
    }

    public String getResourceUrl() {
        return null;
    }

    public String getResourceMd5() {
        return null;
    }
}
