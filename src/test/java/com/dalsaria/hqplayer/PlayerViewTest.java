package com.dalsaria.hqplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalsaria.hqplayer.a.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
 * The player rule under the app's player views, through a view that extends a_2 as
 * ShoppingVideoView does (the app's own views need the whole app started).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerViewTest {

    private static final String URL = "http://video.example/clip.mp4";

    static final class RecordingView extends a_2 {
        final List<Integer> states = new ArrayList<>();
        int ticks;

        RecordingView(Context context) {
            super(context, null);
        }

        @Override
        protected int a() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void a(int state) {
            super.a(state);
            states.add(state);
        }

        @Override
        protected void c(int step) {
            ticks++;
        }
    }

    private RecordingView view;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 500));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RecordingView(activity);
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
        assertEquals(Integer.valueOf(8192), view.states.get(0));
        assertEquals(Integer.valueOf(12289), view.states.get(1));
        idle(3000);
        assertTrue(view.ticks > 0);

        view.pause();
        assertTrue(view.isFlagSet(16384));
        assertFalse(view.isFlagSet(12288));
        view.n();
        assertTrue(view.isFlagSet(12288));

        idle(60000);
        assertTrue(view.isFlagSet(28672));
        assertEquals(Integer.valueOf(28672), view.states.get(view.states.size() - 1));
    }

    @Test
    public void playingThePausedUrlAgainResumesWhereItStopped() {
        view.play(URL);
        idle(10600);
        view.pause();
        long position = view.getPosition();
        assertTrue(position >= 10000);

        view.play(URL);
        assertTrue(view.isFlagSet(12288));
        assertTrue(view.getPosition() >= position);
    }
}
