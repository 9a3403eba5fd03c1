package com.tv.wellavex.start;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.NewMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The start job: from the launcher activity the app reaches its main screen, whose tab strip shows
 * the fixed tabs and then the tabs that the server's data gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class StartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @Test
    public void splashLeadsToTheMainScreenWithTheServersTabs() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        Activity main = host.top();
        assertEquals(NewMainActivity.class, main.getClass());

        List<String> expected = new ArrayList<>(Arrays.asList(main.getString(R.string.mainacti_history),
                main.getString(R.string.mainacti_home)));
        for (JsonElement tab : RemoteControl.catalogue().getAsJsonArray("tabs")) {
            expected.add(tab.getAsJsonObject().get("title").getAsString());
        }
        List<String> tabs = new ArrayList<>();
        RemoteControl.texts(main.findViewById(R.id.hgv_tab), tabs);
        assertEquals(expected, tabs);
    }
}
