/*
 * Downloads a URL into the app cache folder "wellavex", remembers the last file written, and
 * writes crash stack traces to external storage. initCacheDir must run first: it sets cachePath
 * and then deletes that folder with everything in it, and writeStreamToFile recreates the folder
 * before every write. downloadFile opens the connection and writeStreamToFile copies the stream.
 * The result is published through lastDownloadedFile for getCachePath.
 */
package com.tv.wellavex.utils.dataUtil;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.www.okhttp.ssl.SslContextFactory;
import com.tv.wellavex.TV_application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

/**
 * 缓存文件工具类
 */
public class FileCacheUtil {

    /**
     * Reassigned after each write attempt and set to null when writeStreamToFile fails. A
     * connection error before the write leaves the previous value in place.
     */
    private static File lastDownloadedFile = null;

    /**
     * Absolute path of the cache folder, null until initCacheDir succeeds; with it null, new
     * File(cachePath) throws and downloads return -1.
     */
    private static String cachePath;

    /**
     * 获取最新下载的文件的路径
     */
    public static String getCachePath() {
        return lastDownloadedFile != null ? lastDownloadedFile.getAbsolutePath() : "";
    }

    /**
     * 创建主要路径,并且删除路径下的所有文件
     */
    public static void initCacheDir() {
        try {
            File dir = TV_application.getInstance().getCacheDir();
            if (dir != null) {
                File wdd = new File(dir, "wellavex");
                wdd.mkdir();
                cachePath = wdd.getAbsolutePath();
                // Deletes the folder just created, along with its contents, so no folder remains;
                // writeStreamToFile's mkdirs brings it back.
                deleteRecursively(new File(cachePath));
            }
        } catch (Exception e) {
            Log.e(FileCacheUtil.class.getSimpleName(), "createPathAndDeletePic", e);
        }
    }

    /**
     * 下载文件
     * @param url 文件路径
     * @param fileName  文件名
     */
    public static int downloadFile(String url, String fileName) {
        // Returns 0 when the body was written to cachePath + fileName. Returns -1 for an empty
        // url, a connection or read error, or a failed write.
        InputStream in = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https:")) {
                    HttpsURLConnection connection = null;
                    if (!TextUtils.isEmpty(url)) {
                        // setDefaultSSLSocketFactory is process-wide, so this factory also applies
                        // to HttpsURLConnections opened later elsewhere in the app.
                        HttpsURLConnection.setDefaultSSLSocketFactory(SslContextFactory.getSslContext().getSocketFactory());
                        connection = (HttpsURLConnection) new URL(url).openConnection();
                    }
                    // Allows 3 s to connect and 5 s per read; a stalled transfer throws and ends
                    // as -1.
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(5000);
                    in = connection.getInputStream();
                } else {
                    HttpURLConnection connection = null;
                    if (!TextUtils.isEmpty(url)) {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                    }
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(5000);
                    in = connection.getInputStream();
                }
            }
            File file = writeStreamToFile(fileName, in);
            lastDownloadedFile = file;
            if (null != file) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Children are deleted before their folder because File.delete only removes empty folders. A
     * path that is a file, or whose listing is null or empty, is deleted directly. For a dir
     * holding a.apk and sub/b, both files go before sub, and sub goes before dir.
     */
    private static void deleteRecursively(File f) {
        if (null != f) {
            if (f.isFile() || null == f.list() || f.list().length == 0) {
                f.delete();
            } else {
                File[] fs = f.listFiles();
                for (int i = 0; i < fs.length; i++) {
                    deleteRecursively(fs[i]);
                    // The child is normally gone already after the recursive call, so this delete
                    // just returns false.
                    fs[i].delete();
                }
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * cachePath and fileName are joined with no separator, so fileName must start with "/", e.g.
     * ".../wellavex" + "/a.apk".
     */
    private static File writeStreamToFile(String fileName, InputStream is) {
        File f = null;
        FileOutputStream fos = null;
        try {
            new File(cachePath).mkdirs();

            // the file is only returned once it has been created
            File created = new File(cachePath + fileName);
            // createNewFile does nothing if the file exists, and FileOutputStream then truncates
            // it, so reusing a name overwrites the earlier download.
            created.createNewFile();
            f = created;
            fos = new FileOutputStream(f);

            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            // Any failure makes the result null, even when the file was already created, and
            // downloadFile turns that into -1.
            f = null;
            e.printStackTrace();
        } finally {
            try {
                // The input stream is closed here as well, so the caller's own close in its
                // finally block acts on an already closed stream.
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Writes the stack trace of ex and of each cause in its chain to /sdcard/crash. The file name
     * is the formatted local time, a dash, then epoch milliseconds, as in <time>-<millis>.log.
     * Nothing is written unless external storage is "mounted", and any I/O error is silently
     * dropped.
     */
    public static void saveCrashLog(Throwable ex) {
        final StringBuilder sb = new StringBuilder();
        final Writer writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        ex = ex.getCause();
        while (ex != null) {
            ex.printStackTrace(printWriter);
            ex = ex.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            final long timestamp = System.currentTimeMillis();
            final String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            final String fileName = time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals("mounted")) {
                File crashDir = new File("/sdcard/crash/");
                if (!crashDir.exists()) {
                    crashDir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream("/sdcard/crash/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
        }
    }
}
