package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.login.WxLoginDialog;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.ui.mySet.MySetActivity;
import com.tv.wellavex.ui.mySet.about.AboutDialog;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.album.view.AlbumCollectView;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.VideoPlayStats;
import com.tv.wellavex.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Account and personal jobs, driven from the Mine tab with the remote control: sign-in on a TV
 * (QR) and on a touch device (WeChat), my collection, play records, settings, about, helper apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    /** Starts the app and moves the focus to the Mine tab's login tile. */
    static RemoteControl mine() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        // Left along the tab strip to its first tab, Mine.
        String mine = host.top().getString(R.string.mainacti_history);
        for (int i = 0; i < 12 && !(host.focusedWindow().findFocus() instanceof TextView
                && mine.equals(((TextView) host.focusedWindow().findFocus()).getText().toString())); i++) {
            host.press(KeyEvent.KEYCODE_DPAD_LEFT);
            host.waitFor(100);
            Thread.sleep(200); // the main screen drops a key repeated within 200 ms
        }
        host.perform("500");
        moveTo(host, "DOWN", R.id.fragment_mine_layout_login_view);
        return host;
    }

    /** Presses the key until the view has the focus, as a user does (at most three times). */
    static void moveTo(RemoteControl host, String key, int id) throws Exception {
        for (int i = 0; i < 3 && focus(host) != id; i++) host.perform(key);
        assertEquals(id, focus(host));
    }

    static int focus(RemoteControl host) {
        View focus = host.focusedWindow().findFocus();
        return focus == null ? View.NO_ID : focus.getId();
    }

    static JsonObject video(String id) throws IOException {
        for (JsonElement v : RemoteControl.catalogue().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject();
        }
        throw new AssertionError("no video " + id);
    }

    static String title(String id) throws IOException {
        return video(id).get("title").getAsString();
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        RemoteControl.texts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static boolean signedIn() {
        return DataUtil.getBoolean(SpKey.IS_LOGIN, false);
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void signInOnTvShowsTheServersQrCodeAndStaysSignedOut() throws Exception {
        RemoteControl host = mine();
        host.perform("OK");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QrLoginDialog);
        WebView web = dialog.findViewById(R.id.dialog_login_qrcode_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the login url's page is loaded", page);

        // The web view's part: load the page, run the script the app injects, which hands the
        // page's HTML to the app's bridge on a background thread, then report the page finished.
        String html;
        try (InputStream in = new URL(page).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        shadowOf(web).getWebViewClient().onLoadResource(web, page);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.java_obj.getSource("));
        Object bridge = shadowOf(web).getJavascriptInterface("java_obj");
        Method getSource = bridge.getClass().getMethod("getSource", String.class);
        getSource.setAccessible(true);
        Thread script = new Thread(() -> {
            try {
                getSource.invoke(bridge, "<head>" + html + "</head>");
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
        script.start();
        script.join();
        host.perform("1000");
        assertEquals("the QR code replaces the loading tip", View.INVISIBLE,
                dialog.findViewById(R.id.dialog_login_qrcode_tv_load_qrcode_text_tip).getVisibility());
        File[] cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wellavex").listFiles();
        assertEquals(1, cached.length);
        assertTrue(cached[0].length() > 0);

        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        host.perform("1000");
        assertFalse(signedIn());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_login_qrcode_rl_unlogin_root).getVisibility());

        host.perform("BACK");
        assertFalse(dialog.isShowing());
        assertEquals("登录账号", ((TextView) host.top().findViewById(R.id.item_history_login_view_tv_login_account)).getText().toString());
    }

    @Test
    public void signInOnTouchDevicesGoesThroughWeChatAndStaysSignedOut() throws Exception {
        RemoteControl host = mine();
        host.perform("OK");
        Activity entry = host.top();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog);
        host.perform("OK");

        // WeChat's answer: a sign-in code, which the WeChat server refuses.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "code-from-wechat";
        ((IWXAPIEventHandler) entry).onResp(answer);
        host.perform("1000");
        assertFalse(signedIn());

        host.perform("BACK");
        assertTrue(entry.isFinishing());
        assertTrue(host.top() instanceof NewMainActivity);
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void collectionListsTheCollectedFilmsAndClearsThem() throws Exception {
        // Collected as the detail page does.
        ApiRequests.postVideoCollect("test", "1001", "1", new HttpCallback<CollectData>() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(CollectData data) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
        RemoteControl host = mine();
        host.perform("RIGHT");
        host.perform("OK");
        Activity collect = host.top();
        assertTrue(collect instanceof CollectActivity);
        assertTrue(texts(collect).contains(title("1001")));

        host.perform("MENU");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteVideoDialog);
        host.perform("OK");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(texts(collect).contains(title("1001")));
        // MENU with nothing to delete opens nothing, the second time too
        host.perform("MENU");
        host.perform("MENU");
        assertEquals(collect.getWindow().getDecorView(), host.focusedWindow());

        host.perform("BACK");
        host.perform("OK");
        assertTrue(host.top() instanceof CollectActivity);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.activity_collect_iv_no_data_tip).getVisibility());
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void aTopicCollectedOnItsAlbumStaysCollectedAndIsListedUnderTopics() throws Exception {
        JsonObject album = RemoteControl.catalogue().getAsJsonArray("albums").get(0).getAsJsonObject();
        RemoteControl host = mine();
        AlbumActivity.start(host.top(), album.get("id").getAsString(), album.get("topId").getAsString());
        host.perform("1000");
        host.perform("UP"); // from the first film to the collect button
        host.perform("OK");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        host.perform("BACK");
        AlbumActivity.start(host.top(), album.get("id").getAsString(), album.get("topId").getAsString());
        host.perform("1000");
        assertTrue(((AlbumCollectView) host.top().findViewById(R.id.activity_album_collect)).isCollected());
        host.perform("BACK");

        host.perform("RIGHT");
        host.perform("OK");
        assertTrue(host.top() instanceof CollectActivity);
        host.perform("DOWN"); // from the films tab to the topics tab
        assertTrue(texts(host.top()).contains(album.get("title").getAsString()));
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void playRecordsListTheFilmsPlayedAndClearThem() throws Exception {
        // Played as the detail page records it, signed out.
        VideoPlayStats.reportVideoClickWithSource("1002", title("1002"), 1);
        RemoteControl host = mine();
        host.perform("RIGHT");
        host.perform("RIGHT");
        host.perform("OK");
        Activity records = host.top();
        assertTrue(records instanceof PlayRecordActivity);
        assertTrue(texts(records).contains(title("1002")));

        host.perform("MENU");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteVideoDialog);
        host.perform("OK");
        assertFalse(texts(records).contains(title("1002")));
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void settingsSwitchTheDecodeModeAndClearThePlayHistory() throws Exception {
        RemoteControl host = mine();
        host.perform("RIGHT");
        host.perform("RIGHT");
        host.perform("RIGHT");
        host.perform("OK");
        Activity settings = host.top();
        assertTrue(settings instanceof MySetActivity);
        TextView mode = settings.findViewById(R.id.my_set_decode_mode_text);
        assertEquals(settings.getString(R.string.set_decode_mode_soft), mode.getText().toString());

        assertEquals(R.id.rl_my_set_decode_mode, focus(host));
        host.perform("RIGHT");
        assertEquals(settings.getString(R.string.set_decode_mode_dxva), mode.getText().toString());
        assertTrue(DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false));
        host.perform("OK");
        assertEquals(settings.getString(R.string.set_decode_mode_soft), mode.getText().toString());
        assertFalse(DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, true));

        moveTo(host, "DOWN", R.id.rl_my_set_clear_history);
        host.perform("OK");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteVideoDialog);
        host.perform("OK");
        assertEquals(settings.getString(R.string.set_clear_history_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void aboutShowsTheVersionAndChecksForAnUpdate() throws Exception {
        RemoteControl host = mine();
        host.perform("RIGHT");
        host.perform("RIGHT");
        host.perform("RIGHT");
        host.perform("OK");
        assertTrue(host.top().findViewById(R.id.rl_my_set_clear_history).requestFocus());
        moveTo(host, "DOWN", R.id.rl_my_set_about);
        host.perform("OK");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutDialog);
        assertEquals(host.top().getString(R.string.current_version, "2.1.6"),
                ((TextView) about.findViewById(R.id.txt_about_current_version)).getText().toString());

        for (int i = 0; i < 5; i++) host.press(KeyEvent.KEYCODE_MENU);
        assertEquals("release_2.1.6_106_" + ChannelHelper.getChannel(), ShadowToast.getTextOfLatestToast());

        // The server names a newer version than the app's: the check hands its apk to the system.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent update = null;
        for (int i = 0; i < 50 && update == null; i++) {
            Thread.sleep(100); // the check runs on its own thread
            shadowMainLooper().idle();
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString(), update.getDataString().contains(
                "apk_update_" + RemoteControl.catalogue().getAsJsonObject("update").get("code").getAsString()));
        assertFalse(about.isShowing());
    }

    @Test
    @Config(shadows = RemoteControl.TvResources.class)
    public void helperAppTileDownloadsTheAppAndStartsItsInstall() throws Exception {
        RemoteControl host = mine();
        host.perform("RIGHT");
        moveTo(host, "DOWN", R.id.fragment_mine_layout_app_update_view);
        View tile = host.focusedWindow().findFocus();
        for (int i = 0; i < 50 && tile.getTag() == null; i++) host.perform("100"); // the server's app info, tagged on the tile
        // The install starts outside the app: watched here, before the host would hand it on.
        Intent install = null;
        for (int tries = 0; tries < 2 && install == null; tries++) { // a second press if the app info was not in yet
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                shadowMainLooper().idleFor(Duration.ofMillis(100));
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull("the downloaded app is installed", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
    }
}
