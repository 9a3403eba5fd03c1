/*
 * Holds the activity weakly, so BuyDataCallback can reach it without keeping a finished activity
 * alive.
 */
package com.tv.wellavex.ui.live.shopping;

import java.lang.ref.WeakReference;

public final class ShoppingPresenter {
    WeakReference<ShoppingActivity> activityRef;

    public ShoppingPresenter(ShoppingActivity shoppingActivity) {
        activityRef = new WeakReference<>(shoppingActivity);
    }
}
