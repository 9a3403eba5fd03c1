package com.dalsaria.euthenia.core.ad.position;

/** Stand-in for the euthenia ad SDK's AdPosition: where an ad goes. */
public enum AdPosition {
    SPLASH(1);

    private final int value;

    AdPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
