package com.tv.wellavex.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.shortvideo.subscribe.ShortVideoSubscribeDialog;
import com.tv.wellavex.ui.main.exit.ExitDialog;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.item.ClassifyItemView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.item.ExtraItemView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailActivity;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter.ShortVideoAdapter;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.ShortFullscreenActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Short-video jobs: the series player, subscribing to tags, browsing a subscribed tag, and the
 * short-video detail with its full screen, each started as its caller starts it, with the
 * replacement server answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class ShortVideoJobsTest {
    private static final String MEDIA = "http://media.vendor.example/media/";
    private final List<String> played = new CopyOnWriteArrayList<>();
    private int length = 600000;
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
            played.add(RemoteControl.url(source));
            return new ShadowMediaPlayer.MediaInfo(length, 300);
        });
        host.perform("4000");
    }

    @Test
    public void seriesPlaysTheChosenVideoAmongItsSeriesEpisodes() throws Exception {
        JsonObject serie = data.getAsJsonArray("series").get(0).getAsJsonObject();
        List<String> episodes = titles(shortsOf(serie.get("id").getAsString()));
        String vid = shortsOf(serie.get("id").getAsString()).get(1).get("id").getAsString();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SeriesActivity.start(host.top(), vid, serie.get("id").getAsString());
        host.perform("500");
        ShadowMediaPlayer.setCreateListener(null);
        Activity page = host.top();
        assertEquals(SeriesActivity.class, page.getClass());
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains(serie.get("title").getAsString()));
        assertTrue(shown.containsAll(episodes));
        for (JsonObject v : shortsOf(serie.get("id").getAsString())) {
            assertTrue(shown.toString(), shown.contains(page.getString(R.string.play_count, v.get("plays").getAsString())));
        }
        for (JsonElement r : data.getAsJsonArray("series")) assertTrue(r == serie || shown.contains(r.getAsJsonObject().get("title").getAsString()));
        assertTrue(played.toString(), played.get(played.size() - 1).startsWith(MEDIA + "s" + vid + ".mp4"));

        // Its related videos are films: OK on the first opens that film's detail page.
        JsonObject film = null;
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").equals(serie.getAsJsonArray("films").get(0))) film = v.getAsJsonObject();
        }
        assertTrue(shown.contains(film.get("title").getAsString()));
        page.findViewById(R.id.activity_series_recommend_recycler_view).requestFocus();
        host.perform("OK");
        host.perform("500");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(film.get("id").getAsString(), host.top().getIntent().getStringExtra("id"));
        assertTrue(texts(host.top().getWindow().getDecorView()).contains(film.get("desc").getAsString()));
        // The series page, no longer in front, has released its player
        assertTrue(!players.isEmpty());
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void seriesGoesOnToTheNextVideoAndFromTheLastBackToTheFirst() throws Exception {
        length = 2000;
        JsonObject serie = data.getAsJsonArray("series").get(0).getAsJsonObject();
        List<JsonObject> videos = shortsOf(serie.get("id").getAsString());
        String last = MEDIA + "s" + videos.get(videos.size() - 1).get("id").getAsString() + ".mp4";
        SeriesActivity.start(host.top(), videos.get(videos.size() - 1).get("id").getAsString(), serie.get("id").getAsString());
        host.perform("3000");
        for (int i = 0; i < 50 && playedAfter(last) == null; i++) host.perform("100");
        assertTrue(played.toString(), playedAfter(last).startsWith(MEDIA + "s" + videos.get(0).get("id").getAsString() + ".mp4"));
    }

    /** What the player played next after the first play of the given URL, or null. */
    private String playedAfter(String url) {
        for (int i = 0; i < played.size() - 1; i++) if (played.get(i).startsWith(url)) return played.get(i + 1);
        return null;
    }

    @Test
    public void subscribeDialogSendsTheChosenTagsAndShowsThemSubscribedNextTime() throws Exception {
        reachShortVideoTab();
        find(host.top().getWindow().getDecorView(), ClassifyItemView.class,
                data.getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString()).requestFocus();
        host.perform("MENU");
        ShortVideoSubscribeDialog dialog = (ShortVideoSubscribeDialog) ShadowDialog.getLatestDialog();
        String shown = String.join("|", texts(dialog.getWindow().getDecorView())).replace(" ", "");
        for (JsonElement t : data.getAsJsonArray("tags")) assertTrue(shown.contains(t.getAsJsonObject().get("name").getAsString()));

        host.perform("RIGHT");
        host.perform("OK");
        host.perform("BACK");
        assertTrue(!dialog.isShowing());
        String chosen = data.getAsJsonArray("tags").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(chosen, AppConstants.channelName);

        AppConstants.channelName = "";
        // The tab now shows its hint popup, whose MENU opens the dialog and closes the popup.
        host.perform("MENU");
        host.perform("300");
        assertEquals(chosen, AppConstants.channelName);

        // Left with 狠心离开 and launched again, the tab has the tag's row: OK on its first video plays it in its series.
        for (int i = 0; i < 5 && !(ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing()); i++) host.perform("BACK");
        for (String key : new String[]{"UP", "DOWN", "LEFT", "OK"}) host.perform(key); // as ShellJobsTest reaches 狠心离开
        assertNull(host.top());
        host.perform("launch");
        host.perform("4000");
        reachShortVideoTab();
        for (int i = 0; i < 5 && !(host.focusedWindow().findFocus() instanceof ExtraItemView); i++) host.perform("DOWN");
        JsonObject first = null;
        for (JsonElement r : data.getAsJsonArray("series")) {
            if (first == null && r.getAsJsonObject().get("tag").getAsString().equals(chosen)) first = shortsOf(r.getAsJsonObject().get("id").getAsString()).get(0);
        }
        View tile = host.focusedWindow().findFocus();
        assertTrue(String.valueOf(tile), tile instanceof ExtraItemView && texts(tile).contains(first.get("title").getAsString()));
        host.perform("OK");
        assertEquals(SeriesActivity.class, host.top().getClass());
        assertTrue(played.toString(), played.get(played.size() - 1).startsWith(MEDIA + "s" + first.get("id").getAsString() + ".mp4"));
    }

    @Test
    public void tagTileOpensTheTagsVideosAndAVideoOpensItsSeries() throws Exception {
        reachShortVideoTab();
        JsonObject tag = data.getAsJsonArray("tags").get(0).getAsJsonObject();
        ClassifyItemView tile = find(host.top().getWindow().getDecorView(), ClassifyItemView.class,
                tag.get("name").getAsString());
        tile.requestFocus();
        host.perform("OK");
        Activity page = host.top();
        assertEquals(ShortVideoSubscribeInfoActivity.class, page.getClass());
        List<String> column = new ArrayList<>();
        for (String t : texts(page.findViewById(R.id.activity_short_video_info_drv_view))) column.add(t.replace(" ", ""));
        List<String> tags = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("tags")) tags.add(t.getAsJsonObject().get("name").getAsString());
        assertEquals(tags, column);
        List<JsonObject> shorts = new ArrayList<>();
        for (JsonElement r : data.getAsJsonArray("series")) {
            if (r.getAsJsonObject().get("tag").getAsString().equals(tag.get("id").getAsString())) shorts.addAll(shortsOf(r.getAsJsonObject().get("id").getAsString()));
        }
        List<String> grid = texts(page.findViewById(R.id.activity_short_video_info_vertical_recycler_view));
        assertTrue(grid.containsAll(titles(shorts)));

        // Down the column and back, only the focused tag is drawn as the current one (white).
        for (String key : new String[]{"DOWN", "DOWN", "UP", "UP"}) host.perform(key);
        for (String name : tags) {
            TextView title = find(page.findViewById(R.id.activity_short_video_info_drv_view), TextView.class, name);
            assertEquals(name, name.equals(tag.get("name").getAsString()), title.getCurrentTextColor() == Color.WHITE);
        }

        host.perform("RIGHT");
        host.perform("OK");
        assertEquals(SeriesActivity.class, host.top().getClass());
        assertTrue(played.toString(), played.get(played.size() - 1).startsWith(MEDIA + "s" + shorts.get(0).get("id").getAsString() + ".mp4"));
    }

    /** No screen of the app starts this one: it is started from the extras its onCreate reads. */
    @Test
    public void orphanedDetailShowsTheVideoAndItsListThenGoesFullScreen() throws Exception {
        JsonObject video = data.getAsJsonArray("shorts").get(2).getAsJsonObject();
        Intent intent = new Intent(host.top(), ShortVideoDetailActivity.class);
        intent.putExtra("extra_vid", video.get("id").getAsString());
        intent.putExtra("extra_sid", video.get("serie").getAsString());
        host.top().startActivity(intent);
        host.perform("1000");
        Activity page = host.top();
        assertEquals(ShortVideoDetailActivity.class, page.getClass());
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains(video.get("title").getAsString()));
        assertTrue(shown.contains(video.get("publisher").getAsString()));
        assertTrue(played.toString(), played.get(played.size() - 1).startsWith(MEDIA + "s" + video.get("id").getAsString() + ".mp4"));

        // OK on the playing item goes full screen: wait until the focused item is the one playing.
        Field adapter = ShortVideoDetailActivity.class.getDeclaredField("videoAdapter");
        adapter.setAccessible(true);
        List<ShortVideoListModel.ItemsBean> items = ((ShortVideoAdapter) adapter.get(page)).getItems();
        RecyclerView list = page.findViewById(R.id.activity_short_video_detail_drv_view);
        for (int i = 0; i < 50 && !focusedItemPlays(list, items); i++) {
            host.perform("100");
        }
        host.perform("OK");
        assertEquals(ShortFullscreenActivity.class, host.top().getClass());
        assertTrue(texts(host.top().getWindow().getDecorView()).contains(video.get("title").getAsString()));
    }

    private static boolean focusedItemPlays(RecyclerView list, List<ShortVideoListModel.ItemsBean> items) {
        int position = list.getFocusedChild() == null ? -1 : list.getChildAdapterPosition(list.getFocusedChild());
        return position >= 0 && position < items.size() && items.get(position).isPlaying;
    }

    /** Moves right along the tab strip until the short-video tab has the focus. */
    private void reachShortVideoTab() throws Exception {
        String tab = null;
        for (JsonElement t : data.getAsJsonArray("tabs")) if ("3".equals(t.getAsJsonObject().get("id").getAsString())) tab = t.getAsJsonObject().get("title").getAsString();
        for (int i = 0; i < 8 && !texts(host.focusedWindow().findFocus()).contains(tab); i++) host.perform("RIGHT");
        host.perform("300");
    }

    private List<JsonObject> shortsOf(String serie) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("shorts")) if (s.getAsJsonObject().get("serie").getAsString().equals(serie)) out.add(s.getAsJsonObject());
        return out;
    }

    private static List<String> titles(List<JsonObject> items) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : items) out.add(o.get("title").getAsString());
        return out;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(view, texts);
        return texts;
    }

    /** The view of the type whose text, spaces aside, is the given one. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && String.join("", texts(view)).replace(" ", "").equals(text)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
