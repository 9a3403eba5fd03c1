package com.tv.wellavex.ui.main.home;

import android.support.annotation.NonNull;

/**
 * Told when home recommendations have loaded or when any home request fails.
 */
public interface HomeStateListener {
    void onDataReady();
    void onError(@NonNull Throwable throwable);
}
