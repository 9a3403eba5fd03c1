package com.tv.wellavex.utils.dataUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adapts java.net.URL models for Glide by wrapping each one in a GlideUrl and delegating to
 * another loader. It also gathers static helpers for random six-character strings, key-sorted
 * parameter strings, date parsing and two separate SharedPreferences stores. The "set" file is
 * opened with MODE_MULTI_PROCESS and written through SharedPrefsCompat. The SpKey helpers use the
 * SpName.CONFIG file and write with commit. A value saved with saveSetting is therefore not
 * visible to getString, and the reverse also holds.
 */
public class DataUtil<T> implements ModelLoader<URL, T> {
    /**
     * Loader that does the real fetching once a URL has been turned into a GlideUrl.
     */
    private final ModelLoader<GlideUrl, T> delegateLoader;

    /**
     * Draws six characters independently, repeats allowed, from 26 lowercase letters and 10
     * digits.
     */
    public static String generateRandomString() {
        char[] arr = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        String s = "";
        for (int i = 0; i < 6; i++) {
            // Math.random() is below 1, so the index falls in 0..35; for example, 0.5 gives 18,
            // which is 's'.
            int i1 = (int) (Math.random() * "abcdefghijklmnopqrstuvwxyz0123456789".length());
            s += String.valueOf(arr[i1]);
        }
        return s;
    }

    /**
     * Returns "" for a null or empty nonce. Otherwise the pairs are joined in ascending key order,
     * which puts deviceid before nonce, and values go in without URL encoding.
     */
    public static String buildSignedParams(String nonce) {
        String params = "";
        if (!TextUtils.isEmpty(nonce)) {
            Map<String, String> map = new TreeMap<String, String>(new SignKeyComparator());
            // Drops the last character, so "abc12x" is stored as "abc12" and the result reads
            // "deviceid=<id>&nonce=abc12".
            nonce = nonce.substring(0, nonce.length() - 1);
            map.put("nonce", nonce);
            map.put("deviceid", DeviceIdUtil.getDeviceId(TV_application.getInstance()));

            boolean bFirst = true;
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (bFirst) {
                    params += key + "=" + value;
                    bFirst = false;
                } else {
                    params += "&" + key + "=" + value;
                }
            }
        }
        return params;
    }

    /**
     * Keys sort ascending, giving "authid=<ask>&frm=ysks&times=<nonce>" with values inserted
     * verbatim. A null context returns "".
     */
    public static String buildQueryString(Context context, String ask, String nonce) {
        String query = "";
        if (context != null) {
            Map<String, String> params = new TreeMap<String, String>(new QueryKeyComparator());
            params.put("authid", ask);
            params.put("frm", "ysks");
            params.put("times", nonce);

            boolean bFirst = true;
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (bFirst) {
                    query += key + "=" + value;
                    bFirst = false;
                } else {
                    query += "&" + key + "=" + value;
                }
            }
        }
        return query;
    }

    /**
     * Parses with the "yyyy-MM-dd HH:mm" pattern in the device's default time zone. A
     * ParseException is printed and 0 is returned, so 0 also stands for unparseable input.
     */
    public static long parseDateToMillis(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = 0L;
        try {
            millis = formatter.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public DataUtil(ModelLoader<GlideUrl, T> delegateLoader) {
        this.delegateLoader = delegateLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(URL model, int width, int height) {
        // Width and height pass through unchanged; only the model type is converted.
        return delegateLoader.getResourceFetcher(new GlideUrl(model), width, height);
    }

    /**
     * 保存自定义设置
     */
    public static boolean saveSetting(Context context,String key,String value) {
        // apply is requested, and SharedPrefsCompat returns true as soon as apply starts, before
        // the disk write finishes; it falls back to commit if apply cannot be invoked.
        SharedPreferencesApplyMethod methodValue = SharedPreferencesApplyMethod.method_apply;
        SharedPreferences.Editor editor =  context.getApplicationContext().getSharedPreferences(
                "set", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        return SharedPrefsCompat.applyOrCommit(editor, methodValue);
    }

    /**
     * 获取自定义设置
     */
    @SuppressLint("InlinedApi")
    public static String getSetting(Context context,String key) {
        SharedPreferences sp =  context.getApplicationContext().getSharedPreferences(
                "set", Context.MODE_MULTI_PROCESS);
        // Returns null when the key was never saved.
        return sp != null ? sp.getString(key, null) : null;
    }

    /**
     * 保存自定义标志(始终写入 true)
     */
    @SuppressLint("InlinedApi")
    public static boolean saveFlag(Context context,String key,boolean value) {
        SharedPreferences.Editor editor =  context.getApplicationContext().getSharedPreferences(
                "set", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean(key, true);
        return SharedPrefsCompat.applyOrCommit(editor, SharedPreferencesApplyMethod.method_apply);
    }

    /**
     * 获取自定义标志
     */
    @SuppressLint("InlinedApi")
    public static boolean getFlag(Context context,String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                "set", Context.MODE_MULTI_PROCESS);
        // A flag that was never saved reads as false.
        return sp != null ? sp.getBoolean(key, false) : false;
    }


    /**
     * Opens the file named by spName.name in MODE_PRIVATE on the application instance, so no
     * Context is needed.
     */
    public static SharedPreferences getPrefs(SpName spName) {
        return TV_application.getInstance()
                .getSharedPreferences(spName.name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPrefsEditor(SpName spName) {
        return getPrefs(spName).edit();
    }

    public static String getString(SpKey key, String defaultValue) {
        return getPrefs(SpName.CONFIG).getString(key.key, defaultValue);
    }

    public static void putString(SpKey key, String value) {
        SharedPreferences.Editor e = getPrefsEditor(SpName.CONFIG);
        e.putString(key.key, value);
        // commit writes synchronously on the calling thread; its boolean result is discarded here
        // and in the other put and remove helpers.
        e.commit();
    }


    public static boolean getBoolean(SpKey key, boolean defaultValue) {
        return getPrefs(SpName.CONFIG).getBoolean(key.key, defaultValue);
    }

    public static void putBoolean(SpKey key, boolean value) {
        SharedPreferences.Editor e = getPrefsEditor(SpName.CONFIG);
        e.putBoolean(key.key, value);
        e.commit();
    }

    public static long getLong(SpKey key, long defaultValue) {
        return getPrefs(SpName.CONFIG).getLong(key.key, defaultValue);
    }

    public static void putLong(SpKey key, long value) {
        SharedPreferences.Editor e = getPrefsEditor(SpName.CONFIG);
        e.putLong(key.key, value);
        e.commit();
    }


    public static void removeKey(SpKey key) {
        SharedPreferences.Editor e = getPrefsEditor(SpName.CONFIG);
        e.remove(key.key);
        e.commit();
    }

    /**
     * Tells an absent key apart from one stored with any value; VideoPlayStats checks USER_ID this
     * way to choose between a server watch record and a local record.
     */
    public static boolean containsKey(SpKey key) {
        return getPrefs(SpName.CONFIG).contains(key.key);
    }
}
