/*
 * Wraps a splash activity in a weak reference on construction.
 */
package com.tv.wellavex.ui.splash;

import java.lang.ref.WeakReference;

final class SplashActivityRef {
    SplashActivityRef(SplashActivity activity) {
        new WeakReference<>(activity);
    }
}
