/*
 * Background startup step that picks a storage directory and then creates the app's VideoSourceDao
 * and configures the downloader. The directory is chosen only while k.b is null. It is the public
 * Downloads folder plus /wellavex_app/ when k.a and k.c both hold and that folder exists or can be
 * made. Otherwise it is the app cache directory.
 */
package com.tv.wellavex;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.k;
import com.dangbeimarket.downloader.DownloadConfig;
import com.tv.wellavex.database.VideoSourceDao;
import com.tv.wellavex.utils.CacheDirUtil;

import java.io.File;

final class InitTask implements Runnable {
  private TV_application application;

  InitTask(TV_application tv_application) {
    application = tv_application;
  }

  @Override
  public final void run() {
    Context context = TV_application.getInstance();
    if (k.b == null) {
      k.a = Environment.getExternalStorageState().equals("mounted");
      k.c = k.d();

      if (k.a && k.c) {
        k.b = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/wellavex_app/";
        File file = new File(k.b);
        if (!file.exists()) {
          if (!file.mkdirs()) {
            k.b = context.getCacheDir().toString();
          }
        }
      } else {
        k.b = context.getCacheDir().toString();
      }
    }

    CacheDirUtil.initCacheDir(TV_application.getInstance());
    // dataCenter is assigned from this background thread, so readers see null until this line has
    // run.
    application.dataCenter = new VideoSourceDao(TV_application.getInstance());

    DownloadConfig.context = TV_application.getInstance();
    DownloadConfig.getConfig().setMinOperateInterval(200);
  }
}
