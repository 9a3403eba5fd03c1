package com.dalsaria.euthenia.core.support.network.api.response;

import com.dalsaria.euthenia.core.support.storage.entity.Placement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the euthenia ad SDK's CheckResponse: the check answer; empty, as no ad service answers. */
public class CheckResponse {

    public boolean isSuccess() {
        return false;
    }

    public List<Placement> getPlacements() {
        return new ArrayList<>();
    }
}
