package com.tv.wellavex.utils.appUtil.installer;

import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.common.dialog.ConfirmCallback;

import java.io.File;

/**
 * Either answer to the install prompt hands the APK to the system package installer.
 */
final class ApkInstallConfirmListener implements ConfirmCallback {
    private AutoInstaller autoInstaller;
    private String apkPath;

    ApkInstallConfirmListener(AutoInstaller autoInstaller, String apkPath) {
        this.autoInstaller = autoInstaller;
        this.apkPath = apkPath;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK, because the installer's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        autoInstaller.context.startActivity(intent);
    }
}
