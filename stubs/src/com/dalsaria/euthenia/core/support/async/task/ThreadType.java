package com.dalsaria.euthenia.core.support.async.task;

/** Stand-in for the euthenia ad SDK's ThreadType: the pools that work runs on. */
public enum ThreadType {
    BACKGROUND
}
