package com.dalsaria.adsdklibrary;

import android.content.Context;

/** Stand-in for the ad SDK's obfuscated entry point for the pause and VIP ads, which answer with no ad. */
public class c {

    public static AdManager a() {
        return AdManager.getInstance();
    }

    public static a_2 b(Context context) {
        return new a_2();
    }

    public static a_2 c(Context context) {
        return new a_2();
    }
}
