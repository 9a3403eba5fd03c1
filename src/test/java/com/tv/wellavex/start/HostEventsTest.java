package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.CrashHandler;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.live.download.DownLoadActivity;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.LocationUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background jobs: boot recommendation, package watcher, crash handling, location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class HostEventsTest {
    private static final String BOOT = "broadcast:android.intent.action.BOOT_COMPLETED";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    private static JsonObject data() throws IOException {
        return RemoteControl.catalogue();
    }

    private static String title(JsonObject data, String id) {
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject().get("title").getAsString();
        }
        return null;
    }

    private static List<String> screenTexts(RemoteControl host) {
        List<String> texts = new ArrayList<>();
        for (View window : host.windows()) RemoteControl.texts(window, texts);
        return texts;
    }

    @Test
    public void bootShowsTheServersRecommendationsAndOkOpensTheChosenDetail() throws Exception {
        JsonObject data = data();
        RemoteControl host = new RemoteControl();
        host.perform(BOOT);
        List<String> texts = screenTexts(host);
        List<String> ids = new ArrayList<>();
        for (JsonElement id : data.getAsJsonArray("boot")) {
            ids.add(id.getAsString());
            assertTrue(texts.toString(), texts.contains(title(data, id.getAsString())));
        }
        assertTrue(DataUtil.getLong(SpKey.GET_START_APP_TIME, 0L) > 0);

        host.perform("RIGHT");
        host.perform("OK");
        Activity detail = host.top();
        assertEquals(DetailActivity.class, detail.getClass());
        assertEquals(ids.get(1), detail.getIntent().getStringExtra("id"));
        assertEquals(1, host.windows().size());

        host.perform("BACK");
        assertEquals(NewMainActivity.class, host.top().getClass());
    }

    @Test
    public void noRemindAndTheWeeklyRuleKeepTheOverlayAway() throws Exception {
        RemoteControl host = new RemoteControl();
        host.perform(BOOT);
        host.perform("DOWN");
        host.perform("RIGHT");
        host.perform("OK");
        assertTrue(host.windows().isEmpty());
        assertTrue(DataUtil.getBoolean(SpKey.RECOMMEND_NOT_REMIND, false));

        DataUtil.putLong(SpKey.GET_START_APP_TIME, 0L);
        host.perform(BOOT);
        assertTrue(host.windows().isEmpty());

        DataUtil.putBoolean(SpKey.RECOMMEND_NOT_REMIND, false);
        DataUtil.putLong(SpKey.GET_START_APP_TIME, System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        host.perform(BOOT);
        assertTrue(host.windows().isEmpty());
    }

    @Test
    public void installingTheAwaitedAppClosesItsDownloadPage() throws Exception {
        String pkg = data().getAsJsonArray("apps").get(0).getAsJsonObject().get("packname").getAsString();
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        IntentLauncher.startAppByPackage(host.top(), pkg, "1", "2", "live");
        host.perform("100");
        assertEquals(DownLoadActivity.class, host.top().getClass());

        host.perform("broadcast:" + Intent.ACTION_PACKAGE_REMOVED + ":" + pkg);
        assertEquals(DownLoadActivity.class, host.top().getClass());
        // another app's install leaves the page as it is
        host.perform("install:" + pkg + ".other");
        assertEquals(DownLoadActivity.class, host.top().getClass());

        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        host.perform("broadcast:" + Intent.ACTION_PACKAGE_ADDED + ":" + pkg);
        assertEquals(NewMainActivity.class, host.top().getClass());
    }

    @Test
    public void anUncaughtCrashIsToastedAndHandedOnToTheSystemsHandler() throws Exception {
        // On a device the system's handler is installed before the app's init runs; here the test is the system.
        List<Throwable> handed = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        CrashHandler.getInstance((TV_application) app).init();

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();
        assertEquals("crash", handed.get(0).getMessage());
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) Thread.sleep(20);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFixTakesTheCityAndPointFromIpLocationAtMostOnceIn72Hours() throws Exception {
        JsonObject location = data().getAsJsonObject("location");
        String point = location.get("x").getAsString() + "," + location.get("y").getAsString();
        RemoteControl host = new RemoteControl();
        host.perform("100");
        assertEquals(point, DataUtil.getSetting(app, "location"));
        assertEquals(location.get("city").getAsString(), DataUtil.getSetting(app, "nearby_address"));

        DataUtil.saveSetting(app, "location", "");
        LocationUtil.startLocation(app);
        host.perform("100");
        assertEquals("", DataUtil.getSetting(app, "location"));

        DataUtil.putLong(SpKey.LOCATION_START_TIME, System.currentTimeMillis() - 73 * 3600 * 1000L);
        LocationUtil.startLocation(app);
        host.perform("100");
        assertEquals(point, DataUtil.getSetting(app, "location"));
    }
}
