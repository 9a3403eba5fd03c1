package com.tv.wellavex.start;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.home.view.HomeTopFunctionCommonView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;
import com.tv.wellavex.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from the start: each control that the walk
 * touches or reads has a size, lies on the screen and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi-finger")
public class PhoneTouchTest {
    private final RemoteControl host = new RemoteControl();

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @Test
    public void signInCinemaAndDetailAreUsableByTouch() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        host.home();
        host.perform("4000");
        assertEquals(NewMainActivity.class, host.top().getClass());

        touch(text("历史"));
        touch(view(R.id.fragment_mine_layout_login_view));
        assertEquals(WXEntryActivity.class, host.top().getClass());
        usable(view(R.id.tv_login_describe));
        usable(view(R.id.iv_wx_loin));
        host.perform("BACK");

        touch(text("首页"));
        List<View> functions = new ArrayList<>();
        all(host.focusedWindow(), HomeTopFunctionCommonView.class, functions);
        touch(functions.get(1)); // 附近影院, after 搜索
        assertEquals(NearbyCinemaActivity.class, host.top().getClass());
        usable(view(R.id.tv_film_synopsis));
        usable(view(R.id.activity_cinema_time_table_gv));
        usable(view(R.id.btn_buy_ticket));
        host.perform("BACK");

        touch(text(RemoteControl.catalogue().getAsJsonArray("videos").get(0).getAsJsonObject().get("title").getAsString()));
        assertEquals(DetailActivity.class, host.top().getClass());
        List<View> shorts = new ArrayList<>();
        all(host.focusedWindow(), DetailShortVideoRecommendView.class, shorts);
        assertTrue("short-video tiles shown: " + shorts.size(), shorts.size() > 1);
        for (View tile : shorts) usable(tile);
        touch(view(R.id.view_detail_header_synopsis_more));
        usable(text("剧情简介"));
    }

    /** The shown view with this id, in the top window that has one. */
    private View view(int id) {
        List<View> windows = host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(id);
            if (found != null && found.isShown()) return found;
        }
        throw new AssertionError("no view " + host.top().getResources().getResourceEntryName(id));
    }

    /** The shown text view that reads this, in the top window that has one. */
    private View text(String text) {
        List<View> windows = host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> texts = new ArrayList<>();
            all(windows.get(i), TextView.class, texts);
            for (View view : texts) {
                if (view.isShown() && ((TextView) view).getText().toString().trim().equals(text)) return view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private static void all(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    /**
     * Fails unless the view has a size, lies whole on the screen (its window placed where the window
     * manager puts it) and a touch at its centre reaches it, an inner view of it or the clickable view that holds it.
     */
    private void usable(View view) {
        String name = view.getClass().getSimpleName() + (view instanceof TextView ? " " + ((TextView) view).getText() : "");
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        View window = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        Rect frame = RemoteControl.frame(window, screen.widthPixels, screen.heightPixels);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        place.offset(frame.left, frame.top);
        assertTrue(name + " at " + place + " is off the screen", new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(place));
        View hit = hit(window, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        assertTrue(name + " is covered by " + hit, hit == null || inside(hit, view) || inside(view, hit));
    }

    private static boolean inside(View view, View group) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) if (v == group) return true;
        return false;
    }

    /** The view that a touch at this point of the window goes to: the top clickable one, as ViewGroup dispatches it. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** A finger's tap at the view's centre, through its window's input queue, once the view is usable. */
    private void touch(View view) throws Exception {
        usable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().getViewRootImpl().dispatchInputEvent(event);
            shadowMainLooper().idle();
        }
        host.perform("100");
    }
}
