package com.tv.wellavex.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.cinema.dialog.BuyTicketDialog;
import com.tv.wellavex.ui.cinema.dialog.TimeTableDialog;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.dialog.ActorMovieDialog;
import com.tv.wellavex.ui.video.detail.dialog.EpisodeDialog;
import com.tv.wellavex.ui.video.detail.dialog.StoryDialog;
import com.tv.wellavex.ui.video.detail.dialog.VersionErrorDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Find and watch (jobs 13-17, 20): search, the category browser, albums, the detail page, partner
 * players and nearby cinemas, each opened as its caller opens it, with the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class FindAndWatchTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    static JsonObject data() throws IOException {
        return RemoteControl.catalogue();
    }

    static List<JsonObject> videos(Predicate<JsonObject> which) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : data().getAsJsonArray("videos")) if (which.test(v.getAsJsonObject())) out.add(v.getAsJsonObject());
        return out;
    }

    static JsonObject video(String id) throws IOException {
        return videos(v -> v.get("id").getAsString().equals(id)).get(0);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(view, texts);
        return texts;
    }

    /** The app from its launcher to the main screen, then the screen its caller starts from there. */
    static RemoteControl open(Intent intent) throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        if (intent != null) {
            host.top().startActivity(intent);
            host.settle(10);
        }
        return host;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static void keys(RemoteControl host, String... keys) throws Exception {
        for (String key : keys) host.perform(key);
    }

    /**
     * Opens search as the main screen's search icon does, types a letter on the on-screen keyboard
     * (found from A by the given moves), then moves right into the results; gives the result list.
     */
    private static ListView search(RemoteControl host, String... moves) throws Exception {
        SearchActivity.start(host.top());
        host.settle(10);
        // the eight popular words show on screen, in two rows of four
        assertEquals(8, texts(host.top().findViewById(R.id.ll_popular_button)).size());
        keys(host, "RIGHT", "LEFT");
        keys(host, moves);
        keys(host, "OK", "1000");
        for (int i = 0; i < 8 && !(host.focusedWindow().findFocus() instanceof ListView); i++) host.perform("RIGHT");
        ListView results = host.top().findViewById(R.id.lv_search_result);
        assertTrue(results.hasFocus());
        return results;
    }

    @Test
    public void searchFromTheKeyboardListsTheMatchesAndOpensOneOnItsDetailPage() throws Exception {
        RemoteControl host = open(null);
        ListView results = search(host, "DOWN", "DOWN", "DOWN");
        List<JsonObject> hits = videos(v -> v.get("pingy").getAsString().startsWith("s"));
        List<String> shown = texts(results);
        for (JsonObject v : hits) assertTrue(shown.toString(), shown.contains(v.get("title").getAsString()));
        // each tagged with its own category's name
        for (JsonObject v : hits) {
            for (JsonElement c : data().getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").equals(v.get("cid"))) assertTrue(shown.toString(), shown.contains(c.getAsJsonObject().get("name").getAsString()));
            }
        }
        assertTrue(texts(host.top().findViewById(R.id.lv_search_category)).contains("全部(" + hits.size() + ")"));

        JsonObject picked = hits.get(results.getSelectedItemPosition());
        host.perform("OK");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(picked.get("id").getAsString(), host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aVipSearchResultGoesToPaymentAndNeverPlays() throws Exception {
        RemoteControl host = open(null);
        ListView results = search(host, "DOWN", "DOWN", "DOWN", "RIGHT", "RIGHT", "RIGHT", "RIGHT", "RIGHT");
        List<JsonObject> hits = videos(v -> v.get("pingy").getAsString().startsWith("x"));
        int vip = 0;
        while (hits.get(vip).get("vip").getAsInt() != 1) vip++;
        for (int i = 0; i < 4 && results.getSelectedItemPosition() != vip; i++) {
            host.perform(results.getSelectedItemPosition() < vip ? "DOWN" : "UP");
        }
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayLogicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hits.get(vip).get("id").getAsString(), ((Anthology.GoodsBean) started.getSerializableExtra("EXTRA_GOODS")).getpId());
    }

    @Test
    public void categoryBrowserShowsTheGenresFilmsAndOpensOne() throws Exception {
        JsonObject first = videos(v -> v.get("cid").getAsString().equals("1")).get(0);
        String genre = first.get("cat").getAsString();
        List<JsonObject> films = videos(v -> v.get("cid").getAsString().equals("1") && v.get("cat").getAsString().equals(genre));
        List<String> genres = new ArrayList<>();
        for (JsonObject v : videos(v -> v.get("cid").getAsString().equals("1"))) genres.add(v.get("cat").getAsString());
        genres = new ArrayList<>(new java.util.TreeSet<>(genres));
        // as the film tab's genre tile (ClassifyItemView) opens it
        Intent intent = intent(VideosActivity.class).putExtra("topId", "1").putExtra("catName", genre)
                .putExtra("vodid", "1" + String.format("%02d", genres.indexOf(genre) + 1)).putExtra("isAutoLocationLeftnav", true)
                .putExtra("homeclassify", true).putExtra("isAlbum", false).putExtra("playerPayType", "not_vip");
        RemoteControl host = open(intent);
        List<String> shown = texts(host.top().getWindow().getDecorView());
        for (JsonObject v : films) assertTrue(shown.toString(), shown.contains(v.get("title").getAsString()));
        assertTrue(shown.toString(), shown.contains("（共" + films.size() + "部）"));

        host.perform("OK");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(films.get(0).get("id").getAsString(), host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void categoryBrowserShowsEveryFilmItCounts() throws Exception {
        List<JsonObject> films = videos(v -> v.get("cid").getAsString().equals("1"));
        RemoteControl host = open(intent(VideosActivity.class).putExtra("topId", "1").putExtra("catName", "电影")
                .putExtra("playerPayType", "not_vip"));
        List<String> shown = texts(host.top().getWindow().getDecorView());
        for (int row = 0; row < 2; row++) { // down the grid to its last row
            host.perform("DOWN");
            shown.addAll(texts(host.top().getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains("（共" + films.size() + "部）"));
        for (JsonObject v : films) assertTrue(shown.toString(), shown.contains(v.get("title").getAsString()));

        // MENU's filter: RIGHT from 类型 reaches 全部 of 地区
        host.perform("MENU");
        host.perform("RIGHT");
        assertEquals(java.util.Collections.singletonList("全部"), texts(host.focusedWindow().findFocus()));
    }

    @Test
    public void albumListsItsFilmsAndOpensOne() throws Exception {
        JsonObject album = data().getAsJsonArray("albums").get(0).getAsJsonObject();
        RemoteControl host = open(null);
        AlbumActivity.start(host.top(), album.get("id").getAsString(), album.get("topId").getAsString());
        host.settle(10);
        List<String> shown = texts(host.top().getWindow().getDecorView());
        for (JsonElement id : album.getAsJsonArray("vids")) {
            assertTrue(shown.toString(), shown.contains(video(id.getAsString()).get("title").getAsString()));
        }
        host.perform("OK");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(album.getAsJsonArray("vids").get(0).getAsString(), host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void detailPageShowsTheVideoAndItsStory() throws Exception {
        JsonObject v = video("2001");
        RemoteControl host = open(intent(DetailActivity.class).putExtra("id", "2001"));
        List<String> shown = texts(host.top().getWindow().getDecorView());
        for (String key : new String[]{"title", "score", "director", "act", "desc"}) {
            assertTrue(key + " in " + shown, shown.contains(v.get(key).getAsString()));
        }
        assertTrue(shown.contains(host.top().getString(R.string.all_anthology, v.get("eps").getAsString())));
        String plays = v.get("plays").getAsString(); // 已播 12.6 万次 or 已播 960 次
        assertTrue(shown.toString(), shown.contains("已播 " + (plays.endsWith("万") ? plays.replace("万", " 万次") : plays + " 次")));

        host.perform("OK");
        assertEquals(StoryDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(v.get("desc").getAsString()));
    }

    @Test
    public void anActorsListShowsTheirOtherFilmsAndLeavesOutTheFilmShown() throws Exception {
        String actor = video("1001").get("act").getAsString().split(",")[0];
        RemoteControl host = open(intent(DetailActivity.class).putExtra("id", "1001"));
        for (int i = 0; i < 6 && !texts(host.focusedWindow().findFocus()).contains(actor); i++) host.perform("DOWN");
        host.perform("OK");
        assertEquals(ActorMovieDialog.class, ShadowDialog.getLatestDialog().getClass());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<JsonObject> films = videos(v -> Arrays.asList(v.get("act").getAsString().split(",")).contains(actor));
        assertTrue(films.size() > 2);
        for (JsonObject v : films) {
            assertEquals(v.get("title") + " in " + shown, !v.get("id").getAsString().equals("1001"), shown.contains(v.get("title").getAsString()));
        }
    }

    @Test
    public void partnerPlayerOpensTheVideoInTheInstalledPartnerApp() throws Exception {
        JsonObject app = data().getAsJsonArray("apps").get(1).getAsJsonObject();
        PackageInfo partner = new PackageInfo();
        partner.packageName = app.get("packname").getAsString();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        RemoteControl host = open(intent(DetailActivity.class).putExtra("id", "1001"));
        View partnerSlot = host.top().findViewById(R.id.view_detail_header_player_2);
        assertTrue(texts(partnerSlot).contains(video("1001").get("title").getAsString()));
        partnerSlot.requestFocus();

        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(partner.packageName, started.getComponent().getPackageName());
        assertEquals("1001", started.getStringExtra("programSeriesId"));

        // A series gets its episodes: from the player chooser (更多, four players serve 2003) the partner offers them first.
        host.top().startActivity(intent(DetailActivity.class).putExtra("id", "2003"));
        host.settle(10);
        host.top().findViewById(R.id.view_detail_header_player_more).requestFocus();
        keys(host, "OK", "RIGHT", "OK");
        assertEquals(EpisodeDialog.class, ShadowDialog.getLatestDialog().getClass());
        List<String> numbers = new ArrayList<>();
        for (int n = 1; n <= video("2003").get("eps").getAsInt(); n++) numbers.add(String.valueOf(n));
        assertEquals(numbers, texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(partner.packageName, started.getComponent().getPackageName());
        assertEquals("2003", started.getStringExtra("programSeriesId"));
    }

    @Test
    public void aMissingPartnerPlayerIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        RemoteControl host = open(intent(DetailActivity.class).putExtra("id", "1001"));
        host.top().findViewById(R.id.view_detail_header_player_2).requestFocus();

        // The install starts outside the app: watched here, before the host would hand it on.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50); // the download runs on its own threads; the check 500 ms after it ends
            shadowMainLooper().idleFor(java.time.Duration.ofMillis(100));
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void aPlayerTheAppDoesNotSupportOffersTheUpdateToTheServersNewerVersion() throws Exception {
        JsonObject app = null;
        for (JsonElement a : data().getAsJsonArray("apps")) if (app == null && a.getAsJsonObject().has("videos")) app = a.getAsJsonObject();
        String id = app.getAsJsonArray("videos").get(0).getAsString();
        RemoteControl host = open(intent(DetailActivity.class).putExtra("id", id));
        // after the built-in player and the partner app that plays every video
        View slot = host.top().findViewById(R.id.view_detail_header_player_3);
        assertTrue(texts(slot).contains(video(id).get("title").getAsString()));
        slot.requestFocus();

        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        host.perform("300");
        assertEquals(VersionErrorDialog.class, ShadowDialog.getLatestDialog().getClass());
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent update = null;
        for (int i = 0; i < 50 && update == null; i++) {
            Thread.sleep(100); // the check runs on its own thread, then hands the new version to the system
            shadowMainLooper().idle();
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString(), update.getDataString().contains("apk_update_" + data().getAsJsonObject("update").get("code").getAsString()));
    }

    @Test
    public void nearbyCinemasListTheServersCinemasForTheFallbackCity() throws Exception {
        RemoteControl host = open(intent(NearbyCinemaActivity.class));
        Activity screen = host.top();
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(data().getAsJsonObject("location").get("city").getAsString()));
        for (JsonElement c : data().getAsJsonArray("cinemas")) {
            JsonObject cinema = c.getAsJsonObject();
            assertTrue(shown.toString(), shown.contains(cinema.get("name").getAsString()));
            assertTrue(shown.contains("距离：" + cinema.get("distance").getAsString() + "米"));
        }
        JsonObject first = data().getAsJsonArray("cinemas").get(0).getAsJsonObject();
        for (JsonElement id : first.getAsJsonArray("films")) {
            assertTrue(shown.contains(video(id.getAsString()).get("title").getAsString()));
        }
        // DOWN from the cinema row to the covers, DOWN to 购票, OK: the ticket dialog.
        host.perform("DOWN");
        host.perform("DOWN");
        assertEquals(R.id.btn_buy_ticket, host.focusedWindow().findFocus().getId());
        host.perform("OK");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyTicketDialog);
        host.perform("BACK");

        // Up to the films, left to the first: it has more show times than the eight shown, and
        // MENU offers them all.
        host.perform("UP");
        host.perform("LEFT");
        host.perform("MENU");
        assertEquals(TimeTableDialog.class, ShadowDialog.getLatestDialog().getClass());
        List<String> times = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String film = first.getAsJsonArray("films").get(0).getAsString();
        for (JsonElement time : first.getAsJsonObject("times").getAsJsonArray(film)) assertTrue(times.toString(), times.contains(time.getAsString()));
    }
}
