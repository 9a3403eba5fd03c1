package com.tv.wellavex.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.BackendServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs of the main screen (jobs 6 to 12), each reached with the remote from the tab strip and
 * checked against the server's data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class MainTabsTest {
    private final RemoteControl host = new RemoteControl();
    private final JsonObject data = data();

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    private static JsonObject data() {
        try {
            return RemoteControl.catalogue();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<String> titles(String name, String key, Predicate<JsonObject> which) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (which.test(o)) out.add(o.get(key).getAsString());
        return out;
    }

    /** The strip's position of the tab with this id: Mine and Home, then the server's tabs. */
    private int position(String id) {
        List<String> ids = titles("tabs", "id", t -> true);
        return 2 + ids.indexOf(id);
    }

    private String tabTitle(String id) {
        return titles("tabs", "title", t -> t.get("id").getAsString().equals(id)).get(0);
    }

    /**
     * Starts the app, lets the splash pass, steps into the tab strip (the first focus is the search
     * icon or the Home tab, whichever comes first) and along it to the tab.
     */
    private List<String> reach(int tab) throws Exception {
        host.launch();
        host.perform("4000");
        ViewPager pager = (ViewPager) host.top().findViewById(R.id.view_pager);
        host.perform("RIGHT");
        for (int i = 0; i < 9 && pager.getCurrentItem() != tab; i++) host.perform(pager.getCurrentItem() < tab ? "RIGHT" : "LEFT");
        return page(tab);
    }

    /** The visible texts of the page that the tab shows. */
    private List<String> page(int tab) {
        Activity main = host.top();
        assertEquals(NewMainActivity.class, main.getClass());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(tab, pager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(pager, texts);
        return texts;
    }

    private List<String> screen() {
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(host.top().getWindow().getDecorView(), texts);
        return texts;
    }

    /** The catalogue's video titles among the texts, in the order shown, each once. */
    private Set<String> videosShown(List<String> texts) {
        Set<String> shown = new LinkedHashSet<>(texts);
        shown.retainAll(titles("videos", "title", v -> true));
        return shown;
    }

    @Test
    public void mineShowsTheServersUpdateCountAndHelperApps() throws Exception {
        JsonObject app = all("apps").get(0);
        install(app.get("packname").getAsString(), app.get("code").getAsInt() - 1);
        reach(0);
        // Mine loads on a visit after its first one (LazyFragment); on a device the pager's first
        // layout makes it the first page before the tabs arrive, here the server may answer first.
        host.perform("RIGHT");
        host.perform("LEFT");
        page(0);
        View update = host.top().findViewById(R.id.fragment_mine_layout_app_update_view);
        View count = update.findViewById(R.id.item_history_app_update_view_app_update_count_View);
        for (int i = 0; i < 30 && count.getVisibility() != View.VISIBLE; i++) host.perform("100"); // the answer may come late on a busy machine
        assertEquals(View.VISIBLE, count.getVisibility());
        JsonObject helpers = data.getAsJsonObject("helpers");
        assertEquals(helpers.getAsJsonObject("market").get("packname").getAsString(), update.getTag());
        assertEquals(helpers.getAsJsonObject("zhushou").get("packname").getAsString(),
                host.top().findViewById(R.id.fragment_mine_layout_deep_clean_view).getTag());
    }

    /** An installed app with a launcher activity, as the system lists third-party apps. */
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class) // keys as on a TV: the Home list takes BACK
    public void homeShowsTheServersTopVideoAndShortVideoSeries() throws Exception {
        List<String> texts = reach(1);
        List<JsonObject> videos = all("videos");
        videos.sort((a, b) -> b.get("score").getAsString().compareTo(a.get("score").getAsString()));
        assertTrue(texts.toString(), texts.contains(videos.get(0).get("title").getAsString()));
        String serie = all("series").get(0).get("id").getAsString();
        assertTrue(texts.toString(), texts.containsAll(titles("shorts", "title", s -> s.get("serie").getAsString().equals(serie))));

        host.perform("DOWN");
        host.perform("RIGHT");
        // MENU offers nothing here: no window opens, on the second press neither
        host.perform("MENU");
        host.perform("MENU");
        assertEquals(host.top().getWindow().getDecorView(), host.focusedWindow());
        List<String> tile = new ArrayList<>();
        RemoteControl.texts(host.focusedWindow().findFocus(), tile);
        assertTrue(tile.toString(), tile.contains(videos.get(0).get("title").getAsString()));
        host.perform("OK");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(videos.get(0).get("id").getAsString(), host.top().getIntent().getStringExtra("id"));

        // Back on Home the focused tile shows its title and description as before
        host.perform("BACK");
        assertEquals(tile, focusedTexts(tile));

        // BACK from a lower row takes the focus to the Home tab
        host.perform("DOWN");
        host.perform("DOWN");
        host.perform("BACK");
        assertEquals(Collections.singletonList("首页"), focusedTexts(Collections.singletonList("首页")));
    }

    /** The focused view's texts once they are the expected ones, or after a second. */
    private List<String> focusedTexts(List<String> expected) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 10 && !texts.equals(expected); i++) {
            host.perform("100");
            texts.clear();
            RemoteControl.texts(host.focusedWindow().findFocus(), texts);
        }
        return texts;
    }

    @Test
    public void classifyShowsTheServersCategoriesFirst() throws Exception {
        List<String> texts = reach(position("1"));
        List<String> categories = titles("categories", "name", c -> true);
        assertEquals(categories, texts.subList(0, categories.size()));

        host.perform("DOWN");
        host.perform("OK");
        assertEquals(VideosActivity.class, host.top().getClass());
        String cid = all("categories").get(0).get("id").getAsString();
        List<String> shown = screen();
        for (int row = 0; row < 2; row++) { // down the grid to its last row
            host.perform("DOWN");
            shown.addAll(screen());
        }
        assertEquals(new LinkedHashSet<>(titles("videos", "title", v -> v.get("cid").getAsString().equals(cid))), videosShown(shown));
    }

    @Test
    public void liveShowsTheServersSubjectsShoppingAndAreas() throws Exception {
        List<String> texts = reach(position("2"));
        assertTrue(texts.toString(), texts.containsAll(titles("subjects", "title", t -> true)));
        assertTrue(texts.toString(), texts.containsAll(titles("shopping", "name", g -> true)));
        assertTrue(texts.toString(), texts.contains(all("areas").get(0).get("name").getAsString()));
    }

    /** A tab of the server's that has no page here stays out of the strip, so each tab shows its own page. */
    @Test
    public void aServerTabWithNoPageIsLeftOut() throws Exception {
        JsonObject unknown = new JsonObject();
        unknown.addProperty("id", "9");
        unknown.addProperty("title", "游戏");
        JsonArray tabs = new JsonArray();
        tabs.add(unknown);
        tabs.addAll(data.getAsJsonArray("tabs"));
        JsonObject changed = data.deepCopy();
        changed.add("tabs", tabs);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, changed.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer server = BackendServer.start(0, file);
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        try {
            RemoteControl.proxyTo(server.port());
            assertTrue(reach(position("2")).containsAll(titles("subjects", "title", t -> true)));
            List<String> tab = Collections.singletonList(tabTitle("2"));
            assertEquals(tab, focusedTexts(tab));
        } finally {
            RemoteControl.proxyTo(port);
            server.stop();
        }
    }

    /** The area the user picked in the channel list (stored by the app) leads the live rows. */
    @Test
    public void liveRowsFollowTheStoredArea() throws Exception {
        List<String> areas = titles("areas", "name", a -> true);
        DataUtil.putString(SpKey.USER_SELECT_LOCAL_ID, all("areas").get(1).get("id").getAsString());
        List<String> texts = reach(position("2"));
        texts.retainAll(areas);
        assertEquals(areas.get(1), texts.get(0));
    }

    /** Focus on the top list plays its first video inline, signed; OK there fills the screen with it, BACK puts it back in its slot. */
    @Test
    public void shortVideoShowsTheServersTopListAndTags() throws Exception {
        DataUtil.putBoolean(SpKey.SP_KEY_MAIN_SHORT_REMINDED, true); // the first-visit hint was seen before
        List<String> texts = reach(position("3"));
        List<String> shorts = titles("shorts", "title", s -> true);
        List<String> shown = new ArrayList<>(texts);
        shown.retainAll(shorts);
        assertEquals(shorts.subList(0, Math.min(6, shorts.size())), shown);
        List<String> squeezed = new ArrayList<>();
        for (String t : texts) squeezed.add(t.replaceAll("\\s", ""));
        assertTrue(texts.toString(), squeezed.containsAll(titles("tags", "name", t -> true)));

        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(RemoteControl.url(source));
            return new ShadowMediaPlayer.MediaInfo(600000, 300);
        });
        host.perform("DOWN");
        assertTrue(played.toString(), !played.isEmpty()
                && played.get(played.size() - 1).contains("/s" + all("shorts").get(0).get("id").getAsString() + ".mp4?"));
        host.perform("OK");
        SimpleHalfScreenVideoView player = (SimpleHalfScreenVideoView) host.top().findViewById(R.id.short_video_top_video);
        assertTrue(player.isFullScreen() && player.isFocused() && player.isInState(12288));
        assertEquals(host.top().getWindow().getDecorView().getWidth(), player.getWidth());
        host.perform("BACK");
        View slot = (View) player.getParent();
        assertTrue(!player.isFullScreen() && slot.getId() == R.id.short_video_top_video_rl && slot.isFocused());
    }

    @Test
    public void filmTeleplayAndVarietyEachShowTheirCategorysVideos() throws Exception {
        reach(position("4") - 1);
        for (String id : new String[]{"4", "5", "6"}) {
            host.perform("RIGHT");
            String cid = titles("categories", "id", c -> c.get("name").getAsString().equals(tabTitle(id))).get(0);
            // the screen holds fewer than the film category's videos: those shown are the category's
            Set<String> shown = videosShown(page(position(id)));
            assertTrue(shown.toString(), !shown.isEmpty()
                    && titles("videos", "title", v -> v.get("cid").getAsString().equals(cid)).containsAll(shown));
        }
    }

    @Test
    public void vipShowsTheServersVipVideosAndItsMovieButtonListsThem() throws Exception {
        Set<String> vip = new LinkedHashSet<>(titles("videos", "title", v -> v.get("vip").getAsInt() == 1));
        assertEquals(vip, videosShown(reach(position("7"))));

        host.perform("DOWN");
        host.perform("OK");
        assertEquals(VideosActivity.class, host.top().getClass());
        assertEquals("vip", host.top().getIntent().getStringExtra("playerPayType"));
        assertEquals(new LinkedHashSet<>(titles("videos", "title", v -> v.get("vip").getAsInt() == 1
                && v.get("cid").getAsString().equals(data.getAsJsonObject("vip_lists").get("1969").getAsString()))), videosShown(screen()));
        // OK opened the list once: one BACK is home again
        host.perform("BACK");
        assertEquals(NewMainActivity.class, host.top().getClass());
    }
}
