package com.tv.wellavex.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = RemoteControl.TV)
public class TrialTest {
    static StringBuilder log = new StringBuilder();

    public static class First extends Activity {
        TextView result;
        @Override protected void onCreate(Bundle b) {
            super.onCreate(b);
            log.append("create1 ");
            LinearLayout l = new LinearLayout(this);
            l.setOrientation(LinearLayout.VERTICAL);
            EditText e = new EditText(this); e.setId(android.R.id.edit); l.addView(e);
            Button dlg = new Button(this); dlg.setText("dialog"); dlg.setId(android.R.id.button1); l.addView(dlg);
            dlg.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("Exit?").setMessage("really").setPositiveButton("Yes", (d, w) -> finish()).setNegativeButton("No", null).show());
            Button next = new Button(this); next.setText("next"); next.setId(android.R.id.button2); l.addView(next);
            next.setOnClickListener(v -> startActivityForResult(new Intent(this, Second.class), 7));
            result = new TextView(this); result.setText("no result"); l.addView(result);
            setContentView(l);
            registerReceiver(new BroadcastReceiver() {
                @Override public void onReceive(Context c, Intent i) { result.setText("got " + i.getAction() + " " + i.getData()); }
            }, withScheme(new IntentFilter(Intent.ACTION_PACKAGE_ADDED)));
            new Thread(() -> { try { Thread.sleep(300); } catch (InterruptedException ex) { } runOnUiThread(() -> result.setText("from thread")); }).start();
        }
        static IntentFilter withScheme(IntentFilter f) { f.addDataScheme("package"); return f; }
        @Override public boolean dispatchKeyEvent(android.view.KeyEvent e) { log.append("key" + e.getKeyCode() + "/" + e.getAction() + " "); return super.dispatchKeyEvent(e); }
        @Override protected void onRestart() { super.onRestart(); log.append("restart1 "); }
        @Override protected void onStart() { super.onStart(); log.append("start1 "); }
        @Override protected void onResume() { super.onResume(); log.append("resume1 "); }
        @Override protected void onActivityResult(int rq, int rc, Intent d) { log.append("result1 " + rq + "/" + rc + " "); result.setText("result " + rc + " " + d.getStringExtra("x")); }
    }

    public static class Second extends Activity {
        @Override protected void onCreate(Bundle b) {
            super.onCreate(b);
            Button done = new Button(this); done.setText("done"); setContentView(done);
            done.setOnClickListener(v -> { setResult(RESULT_OK, new Intent().putExtra("x", "yes")); finish(); });
        }
        @Override protected void onDestroy() { super.onDestroy(); log.append("destroy2 "); }
    }

    @BeforeClass public static void s() throws Exception { RemoteControl.startServer(); }
    @AfterClass public static void t() { RemoteControl.stopServer(); }

    @Test
    public void trial() throws Exception {
        for (Class<?> c : new Class<?>[]{First.class, Second.class}) {
            ActivityInfo ai = new ActivityInfo(); ai.name = c.getName(); ai.packageName = RuntimeEnvironment.getApplication().getPackageName();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(ai);
        }
        RemoteControl rc = new RemoteControl();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        rc.open(new Intent(RuntimeEnvironment.getApplication(), First.class), null);
        rc.settle();
        rc.report("start");
        android.view.View d = rc.top().getWindow().getDecorView();
        Object vri = d.getViewRootImpl();
        for (String f : new String[]{"mAdded", "mStopped", "mPausedForTransition"}) { java.lang.reflect.Field fl = vri.getClass().getDeclaredField(f); fl.setAccessible(true); System.out.println(f + "=" + fl.get(vri)); }
        System.out.println("hasWindowFocus=" + d.hasWindowFocus() + " touch=" + d.isInTouchMode());
        for (String k : new String[]{"text:hello", "DOWN", "OK", "BACK", "DOWN", "DOWN", "OK", "OK", "BACK"}) {
            rc.perform(k); rc.report(k);
        }
        System.out.println("LOG " + log);
        System.out.println("http: " + System.getProperty("http.proxyPort"));
    }
}
