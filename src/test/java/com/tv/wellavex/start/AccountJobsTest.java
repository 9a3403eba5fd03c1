package com.tv.wellavex.start;

import android.view.View;
import android.webkit.WebView;

import com.tv.wellavex.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.ForType;
import android.content.res.Resources;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV)
public class AccountJobsTest {

    /** A TV's framework setting: windows start out of touch mode (Robolectric's default is a phone's). */
    @Implements(Resources.class)
    public static class TvView extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode && reflector(Direct.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            boolean getBoolean(int id);
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @Test
    @Config(shadows = TvView.class)
    public void qr() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        host.perform("DOWN");
        host.perform("DOWN");
        host.perform("OK");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WebView web = d.findViewById(R.id.dialog_login_qrcode_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(readAll(in), "UTF-8");
        }
        shadowOf(web).getWebViewClient().onLoadResource(web, url);
        System.out.println("JS " + shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("java_obj");
        Thread t = new Thread(() -> { try { java.lang.reflect.Method m = bridge.getClass().getMethod("getSource", String.class); m.setAccessible(true); m.invoke(bridge, "<head>" + html + "</head>"); } catch (Throwable e) { e.printStackTrace(System.out); } });
        t.start(); t.join();
        host.perform("1000");
        host.settle(40);
        System.out.println("tip " + d.findViewById(R.id.dialog_login_qrcode_tv_load_qrcode_text_tip).getVisibility() + " bg " + d.findViewById(R.id.dialog_login_qrcode_iv_login_bg).getVisibility()
          + " img " + ((android.widget.ImageView) d.findViewById(R.id.dialog_login_qrcode_iv_show_qrcode_pic)).getDrawable());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        host.perform("1000");
        host.report("after");
        System.out.println("login " + com.tv.wellavex.utils.dataUtil.DataUtil.getBoolean2(com.tv.wellavex.utils.dataUtil.SpKey.IS_LOGIN, false) + " root " + d.findViewById(R.id.dialog_login_qrcode_rl_login_root).getVisibility());
    }

    @Test
    @Config(shadows = TvView.class)
    public void tiles() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        for (String k : "4000 DOWN DOWN RIGHT OK BACK RIGHT OK BACK RIGHT OK BACK DOWN OK BACK LEFT OK BACK LEFT OK 3000 BACK".split(" ")) {
            host.perform(k);
            host.report(k);
        }
    }

    static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
