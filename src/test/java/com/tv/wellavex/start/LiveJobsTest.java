package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.download.DownLoadActivity;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.utils.appUtil.FindAppsCache;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Live TV jobs (channel lists, TV shopping, live subjects) and the partner apps they hand on to
 * (open, find, download and install), each started from the main screen as its caller starts it,
 * with the replacement server answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class LiveJobsTest {
    private static final String MEDIA = "http://media.vendor.example/media/";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<DataSource> played = new CopyOnWriteArrayList<>();
    private RemoteControl host;
    private JsonObject data;

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @Before
    public void reachTheMainScreen() throws Exception {
        data = RemoteControl.catalogue();
        host = new RemoteControl();
        host.launch();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 300);
        });
        host.perform("4000");
    }

    @Test
    public void cctvButtonListsTheAreasChannelsAndAChannelOffersItsLiveApps() throws Exception {
        TvChannelsActivity.startWithUrl(host.top(), URLs.LIVE_CCTV_URL);
        host.perform("300");
        Activity page = host.top();
        assertEquals(TvChannelsActivity.class, page.getClass());
        assertEquals(page.getString(R.string.cctv), text(page.findViewById(R.id.activity_tv_new_channels_tv_name)).get(0));
        assertEquals(channels("4"), distinct(text(page.findViewById(R.id.activity_tv_new_channels_recycler_view))));

        for (int i = 0; i < 30 && FindAppsCache.apps == null; i++) host.perform("100");
        host.perform("DOWN");
        host.perform("OK");
        assertEquals(FindLiveAppsActivity.class, host.top().getClass());
    }

    @Test
    public void localChannelsMenuSwitchesTheAreaAndRemembersIt() throws Exception {
        // The live tab's local row ends in its 更多 tile (the row's hasMore): DOWN to that row,
        // RIGHT to the tile, OK opens it.
        host.perform("RIGHT");
        host.perform("RIGHT");
        Predicate<View> liveRows = v -> v instanceof RecyclerView && text(v).contains(data.getAsJsonArray("areas").get(0).getAsJsonObject().get("name").getAsString());
        for (int i = 0; i < 30 && find(host.top().getWindow().getDecorView(), liveRows) == null; i++) host.perform("200");
        for (int i = 0; i < 8 && !text(host.focusedWindow().findFocus()).containsAll(channels("6")); i++) host.perform("DOWN");
        host.perform("RIGHT");
        View more = host.focusedWindow().findFocus();
        assertTrue(more instanceof LiveExtraDetailView && text(more).equals(Arrays.asList("更多")));
        host.perform("OK");
        host.perform("300");
        Activity page = host.top();
        assertEquals(TvChannelsActivity.class, page.getClass());
        assertEquals("地方", text(page.findViewById(R.id.activity_tv_new_channels_tv_name)).get(0));
        assertEquals(channels("6"), distinct(text(page.findViewById(R.id.activity_tv_new_channels_recycler_view))));

        host.perform("MENU");
        List<String> areas = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("areas")) areas.add(a.getAsJsonObject().get("name").getAsString());
        assertTrue(windowTexts().containsAll(areas));
        host.perform("OK");
        host.perform("300");
        assertEquals(channels("4"), distinct(text(page.findViewById(R.id.activity_tv_new_channels_recycler_view))));
        assertEquals("4", DataUtil.getString(SpKey.USER_SELECT_LOCAL_ID, ""));
    }

    @Test
    public void shoppingTilePlaysItsProgrammeWithItsCategoryListed() throws Exception {
        // a slow stream: the programme list shows while the chosen programme is still loading
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, -1);
        });
        JsonObject shop = data.getAsJsonArray("shopping").get(0).getAsJsonObject();
        String programme = shop.getAsJsonArray("programmes").get(1).getAsJsonArray().get(0).getAsString();
        Intent intent = new Intent(host.top(), ShoppingActivity.class);
        intent.putExtra("catid", shop.get("id").getAsString());
        intent.putExtra("position", 0);
        intent.putExtra("row", "live");
        intent.putExtra("channId", programme);
        intent.putExtra("url", URLs.URL_API_HOST + "/v2/fastsoulive/livebuy/");
        host.top().startActivity(intent);
        host.perform("300");
        assertEquals(ShoppingActivity.class, host.top().getClass());
        List<String> shown = windowTexts();
        assertTrue(shown.contains(shop.get("name").getAsString()));
        for (JsonElement g : shop.getAsJsonArray("programmes")) assertTrue(shown.contains(g.getAsJsonArray().get(1).getAsString()));
        assertTrue(played.contains(DataSource.toDataSource(MEDIA + "g" + programme + ".mp4")));

        host.perform("RIGHT");
        String chosen = text(host.top().getWindow().getDecorView().findFocus()).get(0);
        host.perform("OK");
        String chosenId = null;
        for (JsonElement g : shop.getAsJsonArray("programmes")) {
            if (g.getAsJsonArray().get(1).getAsString().equals(chosen)) chosenId = g.getAsJsonArray().get(0).getAsString();
        }
        assertEquals(DataSource.toDataSource(MEDIA + "g" + chosenId + ".mp4"), played.get(played.size() - 1));
    }

    @Test
    public void liveSubjectListsUpcomingProgrammesAndOffersTheChannelsApps() throws Exception {
        JsonObject subject = data.getAsJsonArray("subjects").get(0).getAsJsonObject();
        IntentLauncher.openLiveSubject(host.top(), subject.get("id").getAsString(), 0, "live");
        host.perform("300");
        assertEquals(LiveSubjectVideoActivity.class, host.top().getClass());
        List<String> shown = windowTexts();
        String first = subject.getAsJsonArray("channels").get(0).getAsString();
        for (JsonElement c : subject.getAsJsonArray("channels")) assertTrue(shown.contains(channel(c.getAsString()).get("name").getAsString()));
        String now = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
        String tomorrow = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        int programmes = 0;
        for (String t : shown) {
            if (t.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
                assertTrue(t + " is past", t.startsWith(now.substring(0, 5)) ? t.compareTo(now) > 0 : t.startsWith(tomorrow));
                programmes++;
            }
        }
        assertTrue(programmes > 0);

        install(liveApps().get(1).get("packname").getAsString());
        host.perform("OK");
        assertEquals(FindLiveAppsActivity.class, host.top().getClass());
        List<String> titles = new ArrayList<>();
        RemoteControl.texts(host.top().findViewById(R.id.applist), titles);
        assertEquals(liveApps().get(1).get("title").getAsString(), titles.get(0));
        assertTrue(titles.contains(liveApps().get(0).get("title").getAsString()));

        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(liveApps().get(1).get("packname").getAsString(), launched.getComponent().getPackageName());
        assertEquals(first, launched.getStringExtra("channel_number"));
    }

    @Test
    public void missingAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        JsonObject subject = data.getAsJsonArray("subjects").get(0).getAsJsonObject();
        IntentLauncher.openLiveSubject(host.top(), subject.get("id").getAsString(), 0, "live");
        host.perform("300");
        host.perform("OK");
        host.perform("OK");
        Activity page = host.top();
        assertEquals(DownLoadActivity.class, page.getClass());
        JsonObject wanted = liveApps().get(0);
        assertTrue(text(page.getWindow().getDecorView()).contains(wanted.get("title").getAsString()));

        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The page paused (the home key) and shown again: the download goes on meanwhile
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        assertEquals("1", DataUtil.getSetting(app, "ins"));
    }

    private List<String> windowTexts() {
        List<String> texts = new ArrayList<>();
        for (View w : host.windows()) RemoteControl.texts(w, texts);
        return texts;
    }

    private static List<String> text(View view) {
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(view, texts);
        return texts;
    }

    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> distinct(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) if (!out.contains(t)) out.add(t);
        return out;
    }

    private List<String> channels(String area) {
        List<String> names = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("area").getAsString().equals(area)) names.add(c.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private JsonObject channel(String id) {
        for (JsonElement c : data.getAsJsonArray("channels")) if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    private List<JsonObject> liveApps() {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("apps")) if ("1".equals(a.getAsJsonObject().get("type").getAsString())) apps.add(a.getAsJsonObject());
        return apps;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
