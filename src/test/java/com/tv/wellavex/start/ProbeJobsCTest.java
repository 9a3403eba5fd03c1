package com.tv.wellavex.start;

import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class ProbeJobsCTest {
    @BeforeClass public static void s() throws Exception { RemoteControl.startServer(); }
    @AfterClass public static void t() { RemoteControl.stopServer(); }

    static void dump(android.view.View v, String indent) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " v" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " g=" + vis + r + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }
    static void rep(RemoteControl host, String k) throws Exception { host.report(k); if (System.getProperty("dump") != null) for (android.view.View w : host.windows()) dump(w, ""); }

    @Test
    public void probe() throws Exception {
        System.setProperty("start.out", "target-jobsC/probe");
        RemoteControl host = new RemoteControl();
        host.launch();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        host.perform("4000");
        String what = System.getProperty("probe", "search");
        if (what.equals("search")) { SearchActivity.start(host.top()); host.settle(10); rep(host, "search");
            for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
        if (what.equals("detail")) { DetailActivity.start(host.top(), System.getProperty("id", "2001")); host.settle(10); rep(host, "detail");
            for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
        if (what.equals("album")) { AlbumActivity.start(host.top(), "51", "1"); host.settle(10); rep(host, "album");
            for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
        if (what.equals("cinema")) { host.top().startActivity(new Intent(host.top(), NearbyCinemaActivity.class)); host.settle(10); rep(host, "cinema");
            for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
        if (what.equals("videos")) { android.content.Intent i = new android.content.Intent(host.top(), com.tv.wellavex.ui.video.classify.VideosActivity.class);
            i.putExtra("topId", "1"); i.putExtra("catName", "科幻"); i.putExtra("vodid", "102"); i.putExtra("isAutoLocationLeftnav", true);
            i.putExtra("homeclassify", true); i.putExtra("isAlbum", false); i.putExtra("playerPayType", "not_vip");
            host.top().startActivity(i); host.settle(10); rep(host, "videos");
            for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
        if (what.equals("keys")) { for (String k : System.getProperty("keys", "").split(",")) if (!k.isEmpty()) { host.perform(k); rep(host, k); } }
    }
}
