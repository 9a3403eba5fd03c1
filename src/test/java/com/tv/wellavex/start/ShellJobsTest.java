package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.collect.CollectView;
import com.tv.wellavex.ui.main.exit.ExitDialog;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell around the tabs: the splash (the ad stand-in answers no ad), the deferred start tasks, the exit dialog and the server statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class ShellJobsTest {
    private static JsonObject catalogue;

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
        catalogue = RemoteControl.catalogue();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    /** Title to id of the movies that the server recommends on exit. */
    private static Map<String, String> exitMovies() {
        Map<String, String> titles = new LinkedHashMap<>();
        for (JsonElement id : catalogue.getAsJsonArray("exit")) {
            for (JsonElement video : catalogue.getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("id").equals(id)) titles.put(video.getAsJsonObject().get("title").getAsString(), id.getAsString());
            }
        }
        return titles;
    }

    private static String focusedText(Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        return focus instanceof TextView ? ((TextView) focus).getText().toString() : String.valueOf(focus);
    }

    /** Starts the app and waits past the splash and the main screen's deferred tasks. */
    private static RemoteControl mainScreen() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("5000");
        assertEquals(NewMainActivity.class, host.top().getClass());
        return host;
    }

    /** Back on the main screen: the exit dialog, with its visible texts. */
    private static List<String> exitDialog(RemoteControl host) throws Exception {
        host.perform("BACK");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void splashWithNoAdCountsDownFromThreeIgnoringBackThenOpensTheMainScreen() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        Activity splash = host.top();
        assertEquals(SplashActivity.class, splash.getClass());
        TextView countdown = splash.findViewById(R.id.activity_splash_countdown_tv);
        assertEquals("3", countdown.getText().toString());
        host.perform("1000");
        assertEquals("2", countdown.getText().toString());
        host.press(KeyEvent.KEYCODE_BACK);
        assertFalse(splash.isFinishing());
        host.perform("1200");
        assertEquals(NewMainActivity.class, host.top().getClass());
    }

    @Test
    public void deferredStartTasksFetchTheWeChatKeysTwoSecondsAfterTheMainScreen() throws Exception {
        AppConstants.wxAppId = "";
        AppConstants.cachePath = "";
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("2500");
        assertEquals(NewMainActivity.class, host.top().getClass());
        assertEquals("", AppConstants.wxAppId);
        host.perform("2000");
        JsonObject wechat = catalogue.getAsJsonObject("wechat");
        assertEquals(wechat.get("appid").getAsString(), k.g(AppConstants.wxAppId));
        assertEquals(wechat.get("appsecret").getAsString(), k.g(AppConstants.cachePath));
    }

    @Test
    public void backOffersARecommendedMovieAndLeavingClosesTheApp() throws Exception {
        RemoteControl host = mainScreen();
        List<String> texts = exitDialog(host);
        assertTrue(texts.toString(), exitMovies().containsKey(texts.get(0)));
        assertTrue(texts.toString(), texts.contains("去看看"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.perform("UP");
        host.perform("DOWN");
        host.perform("LEFT");
        assertEquals("狠心离开", focusedText(dialog));
        host.perform("OK");
        assertFalse(dialog.isShowing());
        assertNull(host.top());
    }

    @Test
    public void stayKeepsTheMainScreenAndWatchOpensTheRecommendedMovie() throws Exception {
        RemoteControl host = mainScreen();
        Activity main = host.top();
        exitDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.perform("UP");
        host.perform("DOWN");
        assertEquals("再看一会儿", focusedText(dialog));
        host.perform("OK");
        assertFalse(dialog.isShowing());
        assertSame(main, host.top());

        String title = exitDialog(host).get(0);
        dialog = ShadowDialog.getLatestDialog();
        host.perform("UP");
        assertEquals("去看看", focusedText(dialog));
        host.perform("OK");
        assertFalse(dialog.isShowing());
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals(exitMovies().get(title), host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void theExitDialogsCollectButtonTogglesTheMovieAsAFavourite() throws Exception {
        RemoteControl host = mainScreen();
        exitDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.perform("UP");
        host.perform("RIGHT");
        assertTrue(dialog.getCurrentFocus() instanceof CollectView);
        host.perform("OK");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        host.perform("OK");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        host.perform("DOWN");
        assertEquals("再看一会儿", focusedText(dialog));
    }

    @Test
    public void offlineTheSplashSkipsTheAdAndExitOnlyAsksToLeave() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        RemoteControl host = mainScreen();
        List<String> texts = exitDialog(host);
        assertEquals("[狠心离开, 再看一会儿]", texts.toString());
    }

    @Test
    public void aShortVideoPlayIsReportedToTheStatsMethodsThatTheSplashFetched() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("3000");
        ShadowLog.clear();
        JsonObject video = catalogue.getAsJsonArray("shorts").get(0).getAsJsonObject();
        SeriesActivity.start(host.top(), video.get("id").getAsString(), video.get("serie").getAsString());
        host.perform("1000");
        assertEquals(SeriesActivity.class, host.top().getClass());
        List<String> posts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("http")) posts.add(item.msg);
        assertTrue(posts.toString(), posts.contains("request_post_url======>http://stats.videoapp.example/tongji"));
    }
}
