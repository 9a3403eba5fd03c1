package com.tv.wellavex.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailActivity;
import com.tv.wellavex.utils.IntentLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class JobsDProbeTest {
    @BeforeClass public static void s() throws Exception { RemoteControl.startServer(); }
    @AfterClass public static void t() { RemoteControl.stopServer(); }

    void show(RemoteControl host, String what) {
        Activity a = host.top();
        List<String> texts = new ArrayList<>();
        for (View w : host.windows()) RemoteControl.texts(w, texts);
        View f = host.focusedWindow() == null ? null : host.focusedWindow().findFocus();
        System.out.println("PROBE " + what + ": " + (a == null ? null : a.getClass().getSimpleName()) + " " + texts + " focus=" + f + " apps=" + com.tv.wellavex.utils.appUtil.FindAppsCache.apps);
    }

    @Test
    public void probe() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        IntentLauncher.openLiveSubject(host.top(), "71", 0, "row");
        host.perform("1000");
        show(host, "subject");
        host.perform("OK");
        show(host, "subject ok");
        host.perform("BACK");
        show(host, "back");
        SeriesActivity.start(host.top(), "9002", "91");
        host.perform("3000");
        show(host, "series");
        host.perform("BACK");
        Intent d = new Intent(host.top(), ShortVideoDetailActivity.class);
        d.putExtra("extra_vid", "9003"); d.putExtra("extra_sid", "92");
        host.top().startActivity(d);
        host.perform("3000");
        show(host, "detail");
        host.perform("OK");
        show(host, "detail ok");
    }
}
