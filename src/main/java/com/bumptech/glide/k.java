package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalsaria.update.Update;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.payment.PaymentSdk;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.base64.Base64Codec;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Random;

/**
 * The app's own helpers (not Glide): backgrounds, resources, toasts, image loading, bitmaps,
 * device state and a few app actions.
 */
public final class k {
    /** External storage is mounted. */
    public static boolean a;
    /** The download directory. */
    public static String b;
    /** The app may write to external storage. */
    public static boolean c;

    private static boolean touchMode;
    private static final Random random = new Random();

    private static Context app() {
        return TV_application.getInstance();
    }

    /** Background resource; an id of 0 or below clears it. */
    public static void a(View view, int resId) {
        view.setBackgroundResource(resId > 0 ? resId : 0);
    }

    /** Image resource; an id of 0 or below clears it. */
    public static void a(ImageView view, int resId) {
        if (resId > 0) view.setImageResource(resId);
        else view.setImageDrawable(null);
    }

    public static void a(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void a(View view, int w, int h) {
        l.a(view, w, h);
    }

    public static void a(View view, int left, int top, int right, int bottom) {
        l.a(view, left, top, right, bottom);
    }

    public static void a(View view, int w, int h, int left, int top, int right, int bottom) {
        l.a(view, w, h, left, top, right, bottom);
    }

    public static void a(View root) {
        l.a(root);
    }

    /** RelativeLayout params at a design position and size. */
    public static RelativeLayout.LayoutParams b(int left, int top, int w, int h, boolean unused) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w > 0 ? l.b(w) : w, h > 0 ? l.c(h) : h);
        lp.leftMargin = l.b(left);
        lp.topMargin = l.c(top);
        return lp;
    }

    /** The list can still scroll up, so focus stays inside it. */
    public static boolean a(RecyclerView list) {
        return list.canScrollVertically(-1);
    }

    public static Drawable e(int resId) {
        return resId > 0 ? app().getResources().getDrawable(resId) : null;
    }

    public static int d(int colorRes) {
        return app().getResources().getColor(colorRes);
    }

    /** Shows a toast; a thread without a Looper hands it to the main thread. */
    public static void d(final String text) {
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(() -> d(text));
        } else {
            Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void f(int strRes) {
        d(app().getString(strRes));
    }

    public static void a(String url, ImageView view, int placeholder) {
        Glide.with(app()).load(url).placeholder(e(placeholder)).error(e(placeholder)).into(view);
    }

    public static void b(String url, ImageView view, int placeholder) {
        Glide.with(app()).load(url).placeholder(e(placeholder)).error(e(placeholder)).dontAnimate().into(view);
    }

    public static void a(String url, ImageView gifView) {
        Glide.with(app()).load(url).asGif().into(gifView);
    }

    /** A black-on-white QR code of the text, or null when it can't be encoded. */
    public static Bitmap a(String text, int w, int h) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** A blurred copy: shrunk by 8, then box-blurred twice. */
    public static Bitmap b(Bitmap source) {
        if (source == null) return null;
        int w = Math.max(1, source.getWidth() / 8), h = Math.max(1, source.getHeight() / 8);
        int[] px = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            int[] out = new int[px.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int sa = 0, sr = 0, sg = 0, sb = 0, n = 0;
                    for (int yy = Math.max(0, y - 2); yy <= Math.min(h - 1, y + 2); yy++) {
                        for (int xx = Math.max(0, x - 2); xx <= Math.min(w - 1, x + 2); xx++) {
                            int p = px[yy * w + xx];
                            sa += p >>> 24; sr += (p >> 16) & 255; sg += (p >> 8) & 255; sb += p & 255; n++;
                        }
                    }
                    out[y * w + x] = Color.argb(sa / n, sr / n, sg / n, sb / n);
                }
            }
            px = out;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A drawable of its own copy: the blur tasks recycle the bitmap once the drawable is made. */
    public static BitmapDrawable a(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(app().getResources(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static void a(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }

    /** Encodes a request value: Base64 of its UTF-8 bytes. */
    public static String f(String value) throws UnsupportedEncodingException {
        return Base64Codec.encode(value.getBytes("UTF-8"));
    }

    /** Decodes a value the server sends encoded with {@link #f(String)}. */
    public static String g(String value) {
        try {
            return new String(Base64Codec.decode(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A network is connected. */
    public static boolean b() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The UI runs in touch mode. */
    public static boolean c() {
        return touchMode;
    }

    public static void setTouchMode(boolean inTouchMode) {
        touchMode = inTouchMode;
    }

    /** Stores the decode mode the players read (true: DXVA, hardware). */
    public static void a(boolean dxva) {
        DataUtil.putBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, dxva);
    }

    /** The channel name from the application meta-data "UMENG_CHANNEL", or null. */
    public static String b(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A network failure rather than a server or data error. */
    public static boolean a(Throwable e) {
        return e instanceof IOException;
    }

    /** A duration in ms as HH:mm:ss. */
    public static String a(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A random long in [0, bound). */
    public static long b(long bound) {
        return (random.nextLong() & Long.MAX_VALUE) % bound;
    }

    /** The app may write to external storage. */
    public static boolean d() {
        return app().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Records the focused position of a row, by the row's key. */
    public static void a(String rowKey, int position) {
        DataUtil.saveSetting(app(), "row_" + rowKey, String.valueOf(position));
    }

    /** The retry control, child 1 of the no-network layout, restarts the activity. */
    public static void a(ViewGroup noNetLayout, final Activity activity) {
        noNetLayout.getChildAt(1).setOnClickListener(v -> activity.recreate());
    }

    /** Checks for an app update; a user-started check also offers the new version. */
    public static void a(Activity activity, boolean userStarted, Update.UpdateCallback callback) {
        Update update = new Update(activity, "YOUR_UPDATE_APP_KEY");
        update.setChannel(ChannelHelper.getChannel());
        update.setUpdateCallback(callback);
        update.startUpdate(userStarted);
    }

    /** Starts the payment of a product; the result comes back to the activity's onActivityResult. */
    public static void a(Activity activity, String pId, String pName, String fee, String pDesc, String outTradeNo) {
        PaymentSdk.pay(activity, pId, pName, fee, pDesc, outTradeNo);
    }

    /** Reports that the download of an app started. */
    public static void h(String packageName) {
        EventTracker.trackEvent("download_start_" + packageName);
    }

    /** Reports that the download of a live app started. */
    public static void i(String packageName) {
        EventTracker.trackEvent("live_download_start_" + packageName);
    }
}
