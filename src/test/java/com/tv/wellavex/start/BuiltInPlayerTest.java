package com.tv.wellavex.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.bumptech.glide.k;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.database.WellavexDbHelper;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.dialog.AnthologyDialog;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The built-in player (jobs 18, 19): episodes chosen on the detail page play full screen when
 * free; a VIP episode plays only its preview and then asks for payment; the clarity dialog and the
 * resume point that double Back saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class BuiltInPlayerTest {
    private static final String MEDIA = "http://media.vendor.example/media/";

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    /** The detail page of a video, with the anthology dialog opened from its episode row. */
    private static RemoteControl episodes(String id) throws Exception {
        RemoteControl host = FindAndWatchTest.open(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(DataSource.toDataSource(MEDIA + "v" + id + "_prevue.mp4")) ? 3000 : 600000, 300));
        DetailActivity.start(host.top(), id);
        host.settle(10);
        FindAndWatchTest.keys(host, "DOWN", "OK");
        return host;
    }

    @SuppressWarnings("unchecked")
    private static Anthology playing(Activity player) {
        Intent intent = player.getIntent();
        return ((List<Anthology>) intent.getSerializableExtra("anthology_list")).get(intent.getIntExtra("anthology_pos", 0));
    }

    @Test
    public void aFreeEpisodeChosenOnTheDetailPagePlaysFullScreen() throws Exception {
        JsonObject v = FindAndWatchTest.video("2001");
        RemoteControl host = episodes("2001");
        assertEquals(AnthologyDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertTrue(FindAndWatchTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("第1集"));

        FindAndWatchTest.keys(host, "OK", "1000");
        Activity player = host.top();
        assertEquals(VideoActivity.class, player.getClass());
        Anthology episode = playing(player);
        assertEquals(v.get("id").getAsString() + "_1", episode.id);
        assertEquals(MEDIA + "v2001_1_st.mp4", episode.playUrlSt);
        assertEquals(View.GONE, player.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void aVipEpisodePlaysOnlyItsPreviewThenAsksForPayment() throws Exception {
        RemoteControl host = episodes("2002");
        FindAndWatchTest.keys(host, "OK");
        Activity player = host.top();
        assertEquals(VideoActivity.class, player.getClass());
        assertEquals("1", player.getIntent().getStringExtra("extra_prevue_id"));
        Anthology episode = playing(player);
        assertEquals(MEDIA + "v2002_prevue.mp4", episode.playUrlHd);
        assertTrue(episode.playUrlSt.isEmpty() && episode.playUrlFhd.isEmpty());

        // The host's framework gives unattached views touch mode, which a TV box does not: the app
        // reads it in each screen's onCreate, so the TV's value is set again here.
        k.setTouchMode(false);
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayLogicActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(episode.goods.pId, ((Anthology.GoodsBean) pay.getSerializableExtra("EXTRA_GOODS")).getpId());
    }

    @Test
    public void doubleBackSavesTheEpisodeAndClarityAsTheResumePoint() throws Exception {
        RemoteControl host = episodes("2001");
        FindAndWatchTest.keys(host, "RIGHT", "OK", "2000", "MENU");
        int episode = host.top().getIntent().getIntExtra("anthology_pos", -1);
        assertEquals(ClarityDialog.class, ShadowDialog.getLatestDialog().getClass());
        FindAndWatchTest.keys(host, "LEFT", "RIGHT");
        assertEquals(R.id.dialog_clarity_select_definition_fhd, host.focusedWindow().findFocus().getId());
        FindAndWatchTest.keys(host, "OK", "1000", "BACK", "BACK", "BACK");
        assertEquals(DetailActivity.class, host.top().getClass());

        List<AnthologyRecord> records = new WellavexDbHelper(RuntimeEnvironment.getApplication())
                .getDao(AnthologyRecord.class).queryForEq("aid", "2001");
        assertEquals(1, records.size());
        assertEquals(episode, records.get(0).anthologyPos);
        assertEquals(Anthology.Clarity.FHD.toString(), records.get(0).clarity);
        DetailActivity.start(host.top(), "2001");
        host.settle(10);
        assertTrue(FindAndWatchTest.texts(host.top().findViewById(R.id.view_detail_header_player_1_episode)).contains("续播"));
    }
}
