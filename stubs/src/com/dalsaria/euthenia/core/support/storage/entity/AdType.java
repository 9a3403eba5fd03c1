package com.dalsaria.euthenia.core.support.storage.entity;

/** Stand-in for the euthenia ad SDK's AdType: the kinds of ad resource. */
public enum AdType {
    IMAGE(1), VIDEO(2);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isImage(int type) {
        return type == IMAGE.value;
    }
}
