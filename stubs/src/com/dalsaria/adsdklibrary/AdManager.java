package com.dalsaria.adsdklibrary;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the ad SDK's AdManager: hands out AdControllers that answer with no ad. */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static void init() {
    }

    public static void init(Context context, String adId, String adKey, String channel) {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AdController getController(Activity activity) {
        return new AdController();
    }

    public static AdController createVideoAd(Context context) {
        return new AdController();
    }

    public static AdController createController(Context context) {
        return new AdController();
    }

    public AdController createAd(Context context) {
        return new AdController();
    }
}
