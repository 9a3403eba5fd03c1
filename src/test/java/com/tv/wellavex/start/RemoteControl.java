package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Direct;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Implementation;
import android.content.res.Resources;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The start (README, tools/start.sh): the host's part only. Robolectric creates TV_application from
 * the manifest; this starts the replacement server (stubs/server) on a loopback port and points the
 * JVM's proxy setting at it, gives the media player media for every URL, starts the manifest's TV
 * launcher activity and then the activities and services the app starts, and drives the app like a
 * remote control with the steps read from the file or pipe named by -Dstart.keys. After each step it
 * prints the resumed activity, the focused view, the visible texts and the new toasts, and writes a
 * PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = RemoteControl.TV, shadows = RemoteControl.TvResources.class)
public class RemoteControl {
    /**
     * A TV's framework setting: windows start out of touch mode, so the app's touch-mode check
     * (BaseActivity) reads false as on a TV. Robolectric's framework resources are a phone's.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode && reflector(Real.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            boolean getBoolean(int id);
        }
    }

    static final String TV = "w960dp-h540dp-land-television-xhdpi-notouch-dpad";
    private static final Pattern STEP = Pattern.compile("\"[^\"]*\"|text:.*|\\S+");
    private static final Pattern REPEAT = Pattern.compile("(\\w+)\\*(\\d+)");
    /** Between the presses of a repeated key (MENU*5): a quick hand on the remote. */
    private static final long REPEAT_MS = 150;
    private static BackendServer server;
    /** The threads that run before the app does (the JVM's, the test runner's, the server's): not the app's work. */
    private static final Set<Thread> host = new HashSet<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedList<ActivityController<?>> tasks = new LinkedList<>();
    private final Map<ActivityController<?>, Object[]> requests = new HashMap<>();
    private final Map<ComponentName, ServiceController<?>> services = new HashMap<>();
    private int step, starts, toasts;
    private View focused;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(0);
        host.addAll(threads());
        proxyTo(server.port());
    }

    /** Sends the app's HTTP and HTTPS requests to the replacement server on this port. */
    static void proxyTo(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** The replacement server's data file, where the tests read what the screens should show. */
    static JsonObject catalogue() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/catalogue.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        launch();
        report("start");
        try (BufferedReader keys = new BufferedReader(new FileReader(System.getProperty("start.keys")))) {
            for (String line; (line = keys.readLine()) != null; ) {
                Matcher m = STEP.matcher(line.trim());
                while (m.find()) {
                    perform(m.group());
                    report(m.group());
                }
            }
        }
    }

    /** The URL that the app handed the host's media player. */
    static String url(DataSource source) {
        try {
            Field url = DataSource.class.getDeclaredField("dataSource");
            url.setAccessible(true);
            return (String) url.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the media player media for every URL (printing each as media: URL), then starts the
     * activity the manifest gives the TV launcher, as the launcher does.
     */
    void launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            System.out.println("media: " + url(source));
            return new ShadowMediaPlayer.MediaInfo(600000, 300);
        });
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        home();
    }

    /**
     * The step launch: the TV's home screen starts the launcher activity again, in the same process,
     * with the app's data, the installed packages and the server's state as they are.
     */
    void home() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        open(main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(0);
    }

    void perform(String step) throws Exception {
        String key = step.toUpperCase();
        Matcher repeat = REPEAT.matcher(key);
        if (step.matches("\\d+")) {
            waitFor(Long.parseLong(step));
        } else if (step.startsWith("\"") || step.startsWith("text:")) {
            type(step.startsWith("\"") ? step.substring(1, step.length() - 1) : step.substring(5));
        } else if (step.startsWith("broadcast:")) {
            String[] parts = step.split(":", 3);
            Intent intent = new Intent(parts[1]);
            if (parts.length > 2) intent.setData(Uri.fromParts("package", parts[2], null));
            app.sendBroadcast(intent);
        } else if (step.startsWith("install:")) {
            install(step.substring(8));
        } else if (key.equals("LAUNCH")) {
            if (tasks.isEmpty()) home(); // the app's open task is in front already, as the home screen would bring it
        } else if (keyCode(key) != 0) {
            press(keyCode(key));
        } else if (repeat.matches() && keyCode(repeat.group(1)) != 0) {
            for (int i = Integer.parseInt(repeat.group(2)); i > 0; i--) {
                press(keyCode(repeat.group(1)));
                if (i > 1) waitFor(REPEAT_MS);
            }
        } else {
            throw new IllegalArgumentException("unknown step " + step + ": UP DOWN LEFT RIGHT OK BACK MENU, a key"
                    + " repeated at remote speed (MENU*5), text:abc or \"abc\", a wait in ms, broadcast:ACTION[:package],"
                    + " install:PACKAGE, launch");
        }
        settle(step.matches("\\d+") ? 0 : 60);
    }

    /** The remote's key of a step's name, or 0. */
    static int keyCode(String key) {
        if (key.equals("OK")) return KeyEvent.KEYCODE_DPAD_CENTER;
        if (key.matches("UP|DOWN|LEFT|RIGHT")) return KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + key);
        if (key.matches("BACK|MENU")) return KeyEvent.keyCodeFromString("KEYCODE_" + key);
        return 0;
    }

    /**
     * Installs an app as the system does: the package (version code 1), with a launcher activity,
     * joins the package manager, and PACKAGE_ADDED is broadcast with its name.
     */
    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.versionName = "1.0";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
    }

    /** A remote key: down and up through the focused window's input queue, as the system sends it. */
    void press(int code) {
        focusWindow();
        View window = focused;
        if (window == null) throw new IllegalStateException("no window has the focus");
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (window.getViewRootImpl() == null) break;
            window.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, code, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD));
            shadowMainLooper().idle();
        }
    }

    /** Text as the keyboard commits it into the focused field. */
    void type(String text) {
        focusWindow();
        View field = focused == null ? null : focused.findFocus();
        InputConnection input = field == null ? null : field.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            System.out.println("no text field has the focus");
        } else {
            input.commitText(text, 1);
        }
    }

    /**
     * Moves the clock on in slices, following what the app starts; before each slice the app's
     * background work (network answers, parsing, files) is let finish, as it would in that time.
     */
    void waitFor(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 100) {
            awaitBackground();
            shadowMainLooper().idleFor(Duration.ofMillis(Math.min(100, left)));
            frame();
            follow();
        }
    }

    /**
     * Waits in real time until no thread of the app is running (a thread waiting on a socket is):
     * seen quiet twice 5 ms apart. A thread still running after 10 s is taken as the app's own
     * endless work and not waited for again.
     */
    public static void awaitBackground() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 2; ) {
            Thread.sleep(5);
            List<Thread> running = new ArrayList<>();
            for (Thread t : threads()) {
                if (t.getState() == Thread.State.RUNNABLE && t != Thread.currentThread() && !host.contains(t)) running.add(t);
            }
            quiet = running.isEmpty() ? quiet + 1 : 0;
            if (!running.isEmpty() && System.currentTimeMillis() > end) host.addAll(running);
        }
    }

    static List<Thread> threads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] all = new Thread[root.activeCount() + 32];
        return Arrays.asList(all).subList(0, root.enumerate(all));
    }

    /**
     * Runs the main looper a frame (16 ms) at a time, at least the given number of frames, until no
     * background thread (network to the local server, executors) has posted to it for 20 frames;
     * the clock stands while the app's background work runs.
     */
    void settle(int frames) throws Exception {
        for (int quiet = 0, i = 0; (quiet < 20 || i < frames) && i < 1000; i++) {
            frame();
            shadowMainLooper().idle();
            boolean changed = follow();
            awaitBackground();
            quiet = changed || !shadowMainLooper().isIdle() ? 0 : quiet + 1;
            shadowMainLooper().idleFor(Duration.ofMillis(16));
        }
    }

    /** Does what the system does with the activities and services that the app started or finished. */
    boolean follow() throws Exception {
        focusWindow();
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            open(intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            ServiceController<?> service = services.get(name);
            if (service == null) {
                services.put(name, service = Robolectric.buildService(
                        Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent).create());
            }
            service.withIntent(intent).startCommand(0, ++starts);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            ServiceController<?> service = services.remove(intent.getComponent());
            if (service != null) service.destroy();
        }
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
        for (ActivityController<?> done : new ArrayList<>(tasks)) {
            if (!done.get().isFinishing()) continue;
            boolean wasTop = done == tasks.peek();
            tasks.remove(done);
            Object[] request = requests.remove(done);
            if (wasTop) done.pause();
            if (request != null && tasks.contains(request[0])) {
                shadowOf(((ActivityController<?>) request[0]).get()).receiveResult((Intent) request[1],
                        shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (wasTop && !tasks.isEmpty()) showContent(tasks.peek().restart().resume().topActivityResumed(true), true);
            if (wasTop) done.stop();
            done.destroy();
            changed = true;
        }
        return changed;
    }

    /** Starts an activity of the app over the current one; other apps' activities are only named. */
    void open(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("started outside the app: " + intent);
            return;
        }
        ActivityController<?> caller = tasks.peek();
        boolean forResult = caller != null && shadowOf(top()).peekNextStartedActivityForResult() != null
                && shadowOf(top()).peekNextStartedActivityForResult().intent.filterEquals(intent);
        if (forResult) shadowOf(top()).getNextStartedActivityForResult();
        if (caller != null) caller.pause();
        // The new activity gets its own copy of the intent, parcelled as the system hands it on.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(app.getClassLoader());
        ActivityController<?> next;
        server.hold(true);
        try {
            next = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), copy).setup();
        } finally {
            server.hold(false);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!tasks.isEmpty()) tasks.pop().stop().destroy();
        } else if (caller != null) {
            showContent(caller.stop(), false);
        }
        if (forResult) requests.put(next, new Object[]{caller, intent});
        tasks.push(next);
    }

    /** As the system does, a stopped activity's window content is hidden and shown again when it restarts. */
    private static void showContent(ActivityController<?> activity, boolean shown) {
        activity.get().getWindow().getDecorView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    Activity top() {
        return tasks.isEmpty() ? null : tasks.peek().get();
    }

    /** The windows on screen, bottom first: the resumed activity's, its dialogs and popups, overlays. */
    List<View> windows() {
        List<IBinder> hidden = new ArrayList<>();
        for (ActivityController<?> c : tasks) {
            if (c.get() != top()) {
                hidden.add(c.get().getWindow().getAttributes().token);
                hidden.add(c.get().getWindow().getDecorView().getWindowToken());
            }
        }
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (root.isShown() && (token == null || !hidden.contains(token))) shown.add(root);
        }
        shown.sort(Comparator.comparingInt(root -> {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type < 1000 ? 1 : type < 2000 ? 2 : 3;
        }));
        return shown;
    }

    View focusedWindow() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            int flags = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return windows.get(i);
        }
        return null;
    }

    /** Gives the window focus to the top focusable window, as the window manager does. */
    void focusWindow() {
        View top = focusedWindow();
        if (top == focused) return;
        if (focused != null && focused.getViewRootImpl() != null) focused.getViewRootImpl().windowFocusChanged(false);
        if (top != null) top.getViewRootImpl().windowFocusChanged(true);
        focused = top;
    }

    /** The display: draws the windows on screen bottom first, each where its gravity puts it. */
    void draw(Canvas canvas) {
        for (View window : windows()) {
            // A device's window draws at its frame's time, which the views' own animations read
            // (View.getDrawingTime); left at 0, a started fade-in stays at its first frame.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            Rect frame = frame(window, canvas.getWidth(), canvas.getHeight());
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
    }

    /** Where the window manager puts a window on a screen of this size: by its gravity and offsets. */
    static Rect frame(View window, int width, int height) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect frame = new Rect();
        Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height), lp.x, lp.y, frame);
        return frame;
    }

    /** A frame of the display (scrolls and animations that run as the views draw move on). */
    void frame() {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        Picture picture = new Picture();
        draw(picture.beginRecording(screen.widthPixels, screen.heightPixels));
        picture.endRecording();
    }

    /**
     * Prints the resumed activity, the focused view, each window's visible texts and the toasts shown
     * since the step before; writes the PNG.
     */
    void report(String done) throws IOException {
        System.out.println("== step " + step + ": " + done);
        System.out.println("activity: " + (top() == null ? "none" : top().getClass().getName()));
        focusWindow();
        View focus = focused == null ? null : focused.findFocus();
        List<String> texts = new ArrayList<>();
        if (focus != null) texts(focus, texts);
        System.out.println("focus: " + (focus == null ? "none" : (focus.getId() == View.NO_ID ? "no id"
                : app.getResources().getResourceEntryName(focus.getId())) + " (" + focus.getClass().getSimpleName() + ") "
                + String.join(" | ", texts)));
        for (View window : windows()) {
            String name = top() != null && window == top().getWindow().getDecorView() ? "screen" : "window";
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.getWindow().getDecorView() == window) name = "dialog " + dialog.getClass().getName();
            }
            texts.clear();
            texts(window, texts);
            System.out.println(name + ": " + String.join(" | ", texts));
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        File png = new File(System.getProperty("start.out", "target/start"), String.format("step-%02d.png", step++));
        png.getParentFile().mkdirs();
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            into.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
