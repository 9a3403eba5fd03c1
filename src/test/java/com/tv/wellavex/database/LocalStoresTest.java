package com.tv.wellavex.database;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoresTest {

    @Test
    public void playedVideoIdsAreKeptOnceEachNewestFirstUntilCleared() {
        VideoSourceDao dao = new VideoSourceDao(RuntimeEnvironment.getApplication());
        dao.addPlayedVideoId("101");
        dao.addPlayedVideoId("202");
        dao.addPlayedVideoId("101");
        assertEquals(Arrays.asList("101", "202"), dao.getPlayedVideoIds());

        dao.clearPlayedVideoIds();
        assertEquals(Collections.emptyList(), dao.getPlayedVideoIds());
    }

    @Test
    public void updateTimeIsTheLastOneSaved() {
        VideoUpdateDao dao = new VideoUpdateDao(RuntimeEnvironment.getApplication());
        assertEquals("", dao.getUpdateTime());
        dao.saveUpdateTime("1700000000");
        dao.saveUpdateTime("1700000600");
        assertEquals("1700000600", dao.getUpdateTime());
    }
}
