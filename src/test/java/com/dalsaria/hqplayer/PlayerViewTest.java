package com.dalsaria.hqplayer;

import android.app.Activity;

import com.tv.wellavex.ui.video.playvideo.view.ClarityFullscreenVideoView;
import com.tv.wellavex.ui.video.playvideo.view.FullscreenMenuCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The player rule under VideoActivity's fullscreen view, which extends hqplayer's a_2.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    private static final String URL = "http://video.example/clip.mp4";

    private final List<String> events = new ArrayList<>();
    private ClarityFullscreenVideoView view;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 500));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ClarityFullscreenVideoView(activity);
        view.setMenuListener(new FullscreenMenuCallback() {
            @Override
            public boolean interceptSeek(int progress) {
                return false;
            }

            @Override
            public void onPlayFinished() {
                events.add("finished");
            }

            @Override
            public void onPlaying() {
                events.add("playing");
            }

            @Override
            public void onPreparing() {
                events.add("preparing");
            }

            @Override
            public void onProgressUpdated() {
                events.add("progress");
            }

            @Override
            public void onClarityClick() {
            }
        });
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void urlGoesThroughPreparingAndPlayingToCompletion() {
        view.play(URL);
        assertTrue(view.isFlagSet(8192));
        idle(600);
        assertTrue(view.isFlagSet(12288));
        assertEquals("preparing", events.get(0));
        assertEquals("playing", events.get(1));
        idle(3000);
        assertTrue(events.contains("progress"));

        view.pause();
        assertTrue(view.isFlagSet(16384));
        assertFalse(view.isFlagSet(12288));
        view.n();
        assertTrue(view.isFlagSet(12288));

        idle(60000);
        assertTrue(view.isFlagSet(28672));
        assertEquals("finished", events.get(events.size() - 1));
    }

    @Test
    public void playingThePausedUrlAgainResumesWhereItStopped() {
        view.play(URL);
        idle(10600);
        view.pause();
        long position = view.readPosition();
        assertTrue(position >= 10000);

        view.play(URL);
        assertTrue(view.isFlagSet(12288));
        assertTrue(view.readPosition() >= position);
    }
}
