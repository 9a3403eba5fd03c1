package com.dalsaria.euthenia.core.support.storage.state;

/** Stand-in for the euthenia ad SDK's DatabaseState: whether the ad store can answer; the stand-in store always can. */
public class DatabaseState {

    public static boolean isReady() {
        return true;
    }
}
