/*
 * Chooses one directory for cached files, preferring a folder on external storage and falling back
 * to the context's internal cache directory. initCacheDir must run before getCacheDir returns
 * anything but null, and it decides only on its first call. The external folder is created if
 * missing and then probed by creating and deleting a temp file. A failure anywhere on that path
 * picks the internal cache.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.os.Environment;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;

import java.io.File;

/**
 * 缓存目录工具类
 * 外部存储可写时使用外部存储目录，否则使用应用内部缓存目录
 * 
 */
public final class CacheDirUtil {

	/**
	 * 缓存目录
	 * 初始化之前为null
	 */
	private static String cacheDir;

	/**
	 * Read from the application instance when the class loads, so TV_application must already
	 * exist before any member here is touched.
	 */
	public static final String packageName;
	public static boolean ready = false;
	public static boolean enabled = false;

	/**
	 * 当前是否有可以用的外部存储
	 */
	private static boolean externalStorageMounted = false;
	static {
		packageName = TV_application.getInstance().getPackageName();
	}

	public static String name;
	public static HistoryListData historyData;
	
	/**
	 * 获取缓存目录
	 */
	public static String getCacheDir() {
		return cacheDir;
	}

	/**
	 * 初始化缓存目录
	 */
	public static void initCacheDir(Context context) {

		// Once a directory is chosen, later calls do nothing, even with another context.
		if (cacheDir == null) {

			externalStorageMounted = Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED);

			if (externalStorageMounted) {

				cacheDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/MVWellaVex/";

				File cacheDirFile = new File(cacheDir);
				if (!cacheDirFile.exists()) {

					boolean directorysMade = cacheDirFile.mkdirs();

					if (directorysMade) {
						try {
							File checkFile = new File(cacheDir, "temp");

							// createNewFile also gives false when a temp file is already there,
							// which here selects the internal cache.
							boolean checkFileCreated = checkFile
									.createNewFile();
							if (checkFileCreated) {// 目录可写
								checkFile.delete();
							} else {
								cacheDir = context.getCacheDir().toString()
										+ "/";
							}

						} catch (Exception e) {
							e.printStackTrace();
							cacheDir = context.getCacheDir().toString() + "/";
						}

					} else {
						cacheDir = context.getCacheDir().toString() + "/";
					}

				} else {// 目录已存在

					try {
						File checkFile = new File(cacheDir, "temp");

						boolean checkFileCreated = checkFile.createNewFile();
						if (checkFileCreated) {// 目录可写
							checkFile.delete();
						} else {
							cacheDir = context.getCacheDir().toString() + "/";
						}

					} catch (Exception e) {
						e.printStackTrace();
						cacheDir = context.getCacheDir().toString() + "/";
					}
				}

			} else {
				cacheDir = context.getCacheDir().toString() + "/";
			}

		}

	}

}
