/*
 * A Handler that, on message 9 carrying an APK file path, shows a centered, non-cancelable
 * InstallPromptDialog. Dismissing the dialog leads to the accessibility settings through
 * AccessibilitySettingsListener, and confirming it passes the path to ApkInstallConfirmListener.
 * If showing or setting up the dialog throws, the same path is opened with the system
 * package-installer VIEW intent instead.
 */
package com.tv.wellavex.utils.appUtil.installer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.dialog.InstallPromptDialog;

import java.io.File;

public final class AutoInstaller extends Handler {
	public static String TAG;
	/**
	 * Package-visible so AccessibilitySettingsListener can start activities with it; the dialog
	 * and the fallback intent also use it.
	 */
	Context context;

	static {
		AutoInstaller.TAG = "auto_s";
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 9: {
			// message.obj must be the APK path as a String; it reaches both the confirm listener
			// and the fallback intent.
			final String s = (String) message.obj;
			final InstallPromptDialog installPromptDialog = new InstallPromptDialog(this.context);
			try {
				installPromptDialog.show();
				// With cancel disabled, the back key cannot close the prompt.
				installPromptDialog.setCancelable(false);
				final WindowManager.LayoutParams attributes = installPromptDialog.getWindow().getAttributes();
				attributes.width = l.b(670);
				attributes.height = l.c(400);
				attributes.gravity = Gravity.CENTER;
				installPromptDialog.getWindow().setAttributes(attributes);
				installPromptDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
				installPromptDialog.setDismissListener(new AccessibilitySettingsListener(this));
				// Listeners are attached last, so an exception in any earlier step skips them and
				// the fallback install runs instead.
				installPromptDialog.setConfirmListener(new ApkInstallConfirmListener(this, s));
			}
			catch (Exception ex) {
				// Fall back to the system package installer
				final Uri fromFile = Uri.fromFile(new File(s));
				final Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
				// A new task is needed when the stored context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.context.startActivity(intent);
				return;
			}
			break;
		}
		}
	}


	public enum MODE {
		ROOT_ONLY,
		AUTO_ONLY,
		BOTH;
	}
}
