package com.tv.wellavex.jobs;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.start.RemoteControl;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.VideoPlayStats;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** Background jobs: server statistics, the device id and the process killer. */
@RunWith(RobolectricTestRunner.class)
public class StatsDeviceProcessTest {

    private final TV_application app = (TV_application) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    /** InitTask opens the local stores and the cache folder on its own thread. */
    @Before
    public void waitForInitTask() throws InterruptedException {
        for (int i = 0; i < 100 && app.dataCenter == null; i++) {
            Thread.sleep(50);
        }
    }

    /** The requests the app sent since the last call, as HttpManager logs them. */
    private static List<String> sent() {
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("http")) {
            if (item.msg.startsWith("request_get_url") || item.msg.startsWith("request_post_url")) urls.add(item.msg);
        }
        ShadowLog.clear();
        return urls;
    }

    private static boolean anyContains(List<String> urls, String part) {
        for (String url : urls) if (url.contains(part)) return true;
        return false;
    }

    /** Lets the local server answer and the answers reach the main thread. */
    private static void settle() throws InterruptedException {
        RemoteControl.awaitBackground();
        shadowMainLooper().idle();
    }

    @Test
    public void statisticsWaitForTheServersMethodListThenPostToTongji() throws Exception {
        sent();
        ApiClient.reportPageHit("1001", 1, 0, 0, 3);
        List<String> first = sent();
        assertTrue(first.toString(), anyContains(first, "stats.videoapp.example/getmethods"));
        assertFalse(first.toString(), anyContains(first, "/tongji"));

        settle();
        ApiClient.reportPageHit("1001", 1, 0, 0, 3);
        List<String> second = sent();
        assertTrue(second.toString(), anyContains(second, "request_post_url======>http://stats.videoapp.example/tongji"));
        assertFalse(second.toString(), anyContains(second, "getmethods"));
    }

    @Test
    public void playClickIsReportedAndKeptLocallyOnlyForAGuest() throws Exception {
        sent();
        VideoPlayStats.reportVideoClickWithSource("1001", "星河远航", 1);
        assertTrue(anyContains(sent(), "/Admin/AppsouVEncrypt/soukey/"));
        assertEquals("1001", VideoPlayStats.getPlayedVideoIdsJoined(0));

        // Signed in (the app's stored user id): the watch goes to the records server instead.
        DataUtil.putString(SpKey.USER_ID, "u1");
        VideoPlayStats.reportVideoClickWithSource("1002", "雨夜追踪", 1);
        assertTrue(anyContains(sent(), "records.example/user/watch"));
        assertEquals("1001", VideoPlayStats.getPlayedVideoIdsJoined(0));
    }

    /** A process start: the id that DeviceIdUtil keeps in memory is not there yet. */
    private static void newProcess() throws ReflectiveOperationException {
        Field cached = DeviceIdUtil.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void deviceIdIsDerivedFromTheDeviceOnceAndKeptAcrossStarts() throws Exception {
        newProcess();
        String id = DeviceIdUtil.getDeviceId(app);
        String mac = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        File uuid = new File(CacheDirUtil.getCacheDir(), "uuid");
        String random = new String(Files.readAllBytes(uuid.toPath()), "UTF-8");
        assertEquals(UUID.nameUUIDFromBytes((Build.SERIAL + mac).getBytes("UTF-8")) + random, id);
        assertEquals(id, DeviceIdUtil.getDeviceId(app));

        // The next start reads the stored id back rather than deriving a new one.
        newProcess();
        assertTrue(uuid.delete());
        assertEquals(id, DeviceIdUtil.getDeviceId(app));
        assertFalse(uuid.exists());
    }

    @Test
    public void trimMemoryKillsOnlyOtherAppsInTheBackground() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (Object[] p : new Object[][]{{"com.other.player", 400}, {"com.dalsaria.zhushou", 400},
                {app.getPackageName(), 400}, {"com.foreground.app", 100}}) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo((String) p[0], 1, new String[]{(String) p[0]});
            info.importance = (Integer) p[1];
            processes.add(info);
        }
        shadowOf(am).setProcesses(processes);

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        RemoteControl.awaitBackground();
        assertNull(shadowOf(am).getBackgroundPackage());

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        RemoteControl.awaitBackground();
        assertEquals("com.other.player", shadowOf(am).getBackgroundPackage());
    }
}
