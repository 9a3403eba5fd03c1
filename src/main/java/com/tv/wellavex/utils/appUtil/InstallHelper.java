/*
 * Installs a downloaded APK by two routes in sequence. When the external installer package is
 * present, it is sent a start-service intent with the APK's package name and file URI. The system
 * package installer activity is then started for the same file, whether or not that service call
 * happened. Before that, installApk records the install and silent modes in DataUtil settings
 * under "ins" and "sil" and mirrors them in static fields. readMetaData reads this app's manifest
 * meta-data.
 */
package com.tv.wellavex.utils.appUtil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.dataUtil.DataUtil;

import java.io.File;

public final class InstallHelper {
    private static int installMode;
    private static int silentMode;
    private static boolean installEnabled = true;

    public static void installApk(File path, String apkPackage, boolean haveFileProvider) {
        // A failure here is only logged, so the activity route below still runs.
        try {
            if (isTclInstallServiceEnabled(TV_application.getInstance())) {
                Context context = TV_application.getInstance();
                Intent intent = new Intent("com.tcl.packageinstaller.service.PackageInstallerService");
                intent.setPackage("com.tcl.packageinstaller.service");
                intent.putExtra("back_door_apk", true);
                intent.putExtra("packagename", apkPackage);
                intent.putExtra("uri", Uri.fromFile(path).toString());
                intent.putExtra("install_flag", "data");
                context.startService(intent);
            }
        } catch (Exception e) {
            Log.e("AndroidUtil", "install", e);
        }
        try {
            if (installEnabled) {
                installMode = 1;
                DataUtil.saveSetting(TV_application.getInstance(), "ins", "1");
                setSilentMode(2);
            }
            // Runs only while installMode is still 0. The stored strings must parse as integers;
            // otherwise the NumberFormatException lands in the catch below.
            if (installMode == 0) {
                String mode = DataUtil.getSetting(TV_application.getInstance(), "ins");
                if (mode != null) {
                    installMode = Integer.parseInt(mode);
                    String silMode = DataUtil.getSetting(TV_application.getInstance(), "sil");
                    if (silMode != null) {
                        silentMode = Integer.parseInt(silMode);
                    }
                }
            }
            startInstallActivity(TV_application.getInstance(), path);
        } catch (Exception e2) {
            // Whatever failed above, the installer activity is still started once.
            startInstallActivity(TV_application.getInstance(), path);
            e2.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or missing file. FLAG_ACTIVITY_NEW_TASK is required because callers
     * pass an Application context, not an Activity.
     */
    public static void startInstallActivity(Application context, File apkFile) {
        if (apkFile != null && apkFile.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(apkFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-string value under the key also yields null, since Bundle.getString returns null for
     * other types.
     */
    public static String readMetaData(String key) {
        Bundle bundle = null;
        try {
            // Without GET_META_DATA, metaData is null. The method returns null when
            // the key or the bundle is absent.
            ApplicationInfo ai = TV_application.getInstance().getPackageManager().getApplicationInfo(TV_application.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                bundle = ai.metaData;
            }
            if (bundle != null) {
                return bundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Persists the mode as its decimal string under "sil", the key installApk reads back into
     * silentMode.
     */
    public static void setSilentMode(int mode) {
        silentMode = mode;
        DataUtil.saveSetting(TV_application.getInstance(), "sil", mode + "");
    }

    /**
     * Reports whether the external installer package targeted by installApk's service intent is
     * known to the package manager.
     */
    private static boolean isTclInstallServiceEnabled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // MATCH_UNINSTALLED_PACKAGES also matches a package uninstalled with its data kept. A
            // lookup failure leaves packageInfo null, which reports false.
            packageInfo = context.getPackageManager().getPackageInfo("com.tcl.packageinstaller.service", PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("install", "tclInstallServiceEnable  is false");
        }
        if (packageInfo == null || !"com.tcl.packageinstaller.service".equals(packageInfo.packageName)) {
            return false;
        }
        return true;
    }
}
