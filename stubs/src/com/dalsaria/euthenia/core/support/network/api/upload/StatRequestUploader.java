package com.dalsaria.euthenia.core.support.network.api.upload;

import com.dalsaria.euthenia.core.support.storage.entity.StatRequest;

/** Stand-in for the euthenia ad SDK's StatRequestUploader: with no ad service to upload to, it accepts and drops. */
public class StatRequestUploader {

    private static final StatRequestUploader INSTANCE = new StatRequestUploader();

    public static StatRequestUploader getInstance() {
        return INSTANCE;
    }

    public void add(StatRequest record) {
    }
}
