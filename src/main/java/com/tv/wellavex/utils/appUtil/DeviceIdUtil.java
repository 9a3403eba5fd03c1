/*
 * Produces a stable device identifier and caches it in three places: the static field, a private
 * SharedPreferences file and a token file in the cache directory. getDeviceId tries the field
 * first, then preferences. Only when both are empty does it derive a name-based UUID from the
 * serial number plus the Wi-Fi MAC address (or android_id), append the token from
 * loadOrCreateUuid, and commit the result.
 */
package com.tv.wellavex.utils.appUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.bumptech.glide.k;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.WifiMacReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdUtil {
    private static String deviceId;

    /**
     * Returns the token file's contents, creating the file with a new token when it is absent.
     * Failures are printed, and the result is then null after a failed read, or the unsaved new
     * token after a failed write.
     */
    private static String loadOrCreateUuid() {
        File uuidFile = new File(CacheDirUtil.getCacheDir(), "uuid");
        String uuid = null;
        try {
            if (uuidFile.exists()) {
                FileInputStream fis = new FileInputStream(uuidFile);
                byte[] data = new byte[fis.available()];
                fis.read(data);
                uuid = new String(data);
                try {
                    fis.close();
                } catch (Exception e2) {
                }
            } else {
                uuid = UUID.randomUUID().toString();
                if (uuidFile.exists()) {
                    uuidFile.delete();
                }
                uuid = String.valueOf(k.b(Long.MAX_VALUE));
                uuidFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(uuidFile);
                // Written in the platform default charset, which new String(data) also uses when
                // reading it back.
                fos.write(uuid.getBytes());
                try {
                    fos.close();
                } catch (Exception e3) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    @SuppressLint({"NewApi"})
    public static String getDeviceId(Context context) {
        String deviceId2 = "";
        try {
            // The second null test under the class lock stops two first callers from both building
            // and saving an identifier.
            if (deviceId == null) {
                synchronized (DeviceIdUtil.class) {
                    if (deviceId == null) {
                        SharedPreferences sharedPrefs = context.getSharedPreferences("ksdevice_id.xml", 0);
                        deviceId = sharedPrefs.getString("ksdevice_id", null);
                        if (deviceId == null) {
                            try {
                                try {
                                    String serial = Build.VERSION.SDK_INT >= 9 ? Build.SERIAL : (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, "ro.serialno", "unknown");
                                    WifiMacReader wifiMacReader = new WifiMacReader(context);
                                    String macAddressStr = wifiMacReader.getMacAddress();
                                    // The reader reports a missing address as the literal "NULL",
                                    // and android_id replaces it.
                                    if (macAddressStr.equals("NULL")) {
                                        macAddressStr = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                    }
                                    deviceId2 = serial + macAddressStr;
                                } catch (Exception e) {
                                    deviceId2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                }
                                if (deviceId2 == null) {
                                    deviceId = UUID.randomUUID().toString();
                                } else {
                                    // nameUUIDFromBytes is deterministic, so the same serial and
                                    // address give the same 36-character UUID each time; a null
                                    // source gets a random UUID instead.
                                    deviceId = UUID.nameUUIDFromBytes(deviceId2.getBytes("utf-8")).toString();
                                }
                                // Appended without a separator, so the stored value is the
                                // 36-character UUID followed directly by the token text.
                                deviceId = deviceId + loadOrCreateUuid();
                            } catch (UnsupportedEncodingException e3) {
                            }
                            sharedPrefs.edit().putString("ksdevice_id", deviceId).commit();
                        }
                    }
                }
            }
            // Any exception on the way ends in an empty string.
            return deviceId.toString();
        } catch (Exception e4) {
            e4.printStackTrace();
            return "";
        }
    }
}
