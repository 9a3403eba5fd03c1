package com.dalsaria.euthenia.core.support.network.api.upload;

import com.dalsaria.euthenia.core.support.storage.entity.DisplayRecord;

/** Stand-in for the euthenia ad SDK's DisplayRecordUploader: with no ad service to upload to, it accepts and drops. */
public class DisplayRecordUploader {

    private static final DisplayRecordUploader INSTANCE = new DisplayRecordUploader();

    public static DisplayRecordUploader getInstance() {
        return INSTANCE;
    }

    public void add(DisplayRecord record) {
    }
}
