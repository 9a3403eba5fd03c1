package com.tv.wellavex.start;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static com.tv.wellavex.start.AccountJobsTest.moveTo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV, shadows = AccountJobsTest.TvResources.class)
public class PayJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @Test
    public void vip() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        DetailActivity.start(host.top(), "2002");
        host.perform("1000");
        host.perform("UP");
        moveTo(host, "LEFT", R.id.view_detail_header_player_1);
        for (String k : "OK OK 3000 MENU 1000 BACK 1000".split(" ")) {
            host.perform(k);
            host.report(k);
        }
    }
}
