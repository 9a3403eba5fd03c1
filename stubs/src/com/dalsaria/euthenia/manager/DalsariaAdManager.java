package com.dalsaria.euthenia.manager;

/** Stand-in for the euthenia ad SDK's DalsariaAdManager: the SDK's settings; nothing sets an app key or package here. */
public class DalsariaAdManager {

    private static final DalsariaAdManager INSTANCE = new DalsariaAdManager();

    public static DalsariaAdManager getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return null;
    }

    public String getPackageName() {
        return null;
    }
}
