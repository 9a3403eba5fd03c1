package com.dalsaria.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.http.HttpHelper;
import com.dalsaria.update.parser.UpdateInfoParser;
import com.dalsaria.update.util.DeviceUtil;
import com.tv.wellavex.api.URLs;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the app's server whether a newer version exists. The answer reaches the callback on the
 * request thread; a user-started check also hands the new apk's URL to the system.
 */
public class Update {

    /**
     * Host of the last update check, reported with download errors.
     */
    public static String pingHost;
    private static Update instance;

    final Activity activity;
    private final String appKey;
    private String channel;
    private UpdateCallback updateCallback;

    public Update(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
        instance = this;
    }

    public static Update getInstance() {
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * @param userStarted true when the user asked for the check; only then is a new version offered
     */
    public void startUpdate(boolean userStarted) {
        String packageName = activity.getPackageName();
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appKey);
        params.put("channel", channel);
        params.put("packagename", packageName);
        params.put("code", String.valueOf(DeviceUtil.getVersionCode(activity, packageName)));
        pingHost = Uri.parse(URLs.URL_UPDATE).getHost();
        HttpHelper.getAsync(URLs.URL_UPDATE, params, new UpdateCheckCallback(this, URLs.URL_UPDATE, userStarted), new UpdateInfoParser());
    }

    final void onChecked(final UpdateInfo info, boolean userStarted) {
        boolean hasUpdate = info != null && "1".equals(info.getUpdate());
        if (hasUpdate && userStarted) {
            activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApk_url()))));
        }
        if (updateCallback != null) {
            updateCallback.whetherUpdate(hasUpdate);
        }
    }

    public interface UpdateCallback {
        void whetherUpdate(boolean update);
    }
}
