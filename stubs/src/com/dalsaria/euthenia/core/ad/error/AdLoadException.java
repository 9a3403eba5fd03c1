package com.dalsaria.euthenia.core.ad.error;

/** Stand-in for the euthenia ad SDK's AdLoadException: no ad could be loaded. */
public class AdLoadException extends Exception {

    public AdLoadException(String message) {
        super(message);
    }
}
