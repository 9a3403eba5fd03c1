/*
 * Receives either the loaded AppInfoList or the exception from a failed request.
 */
package com.tv.wellavex.ui.main.mine;

import com.tv.wellavex.ui.main.mine.model.AppInfoList;

public interface AppInfoCallback {
    void onAppInfoLoaded(AppInfoList appInfoList);
    void onAppInfoError(Exception e);
}
