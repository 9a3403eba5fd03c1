package com.dalsaria.update;

import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.http.Callback;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.UpdateStatistics;

/**
 * Receives the update check on the request thread: a parsed answer is counted and passed on,
 * a failed one is reported and counts as no update.
 */
final class UpdateCheckCallback implements Callback {
    private final Update update;
    private final String url;
    private final boolean userStarted;

    UpdateCheckCallback(Update update, String url, boolean userStarted) {
        this.update = update;
        this.url = url;
        this.userStarted = userStarted;
    }

    @Override
    public final void onResult(Object result) {
        if (result instanceof UpdateInfo) {
            UpdateStatistics.reportUpdate(update.activity, (UpdateInfo) result, 0, false);
            update.onChecked((UpdateInfo) result, userStarted);
        } else {
            // GetRequest hands over "ResponseCode:<code>" when the status is not 200.
            String text = String.valueOf(result);
            UpdateStatistics.reportError(update.activity, url, Integer.parseInt(text.substring(text.indexOf(':') + 1)), text);
            update.onChecked(null, userStarted);
        }
    }

    @Override
    public final void onResponse(String response) {
        Logger.log("response:" + response);
    }

    @Override
    public final void onError(String error) {
        Logger.log("error:" + error);
        update.onChecked(null, userStarted);
    }
}
