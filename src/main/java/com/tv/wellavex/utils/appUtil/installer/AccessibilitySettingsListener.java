/*
 * When the install prompt is dismissed, opens the system accessibility settings in a new task
 * using the AutoInstaller's context, then posts empty message 3 to that handler. Any exception is
 * swallowed.
 */
package com.tv.wellavex.utils.appUtil.installer;

import android.content.Intent;

import com.tv.wellavex.common.dialog.DismissCallback;

final class AccessibilitySettingsListener implements DismissCallback
{
    private AutoInstaller autoInstaller;

    AccessibilitySettingsListener(final AutoInstaller autoInstaller) {
        this.autoInstaller = autoInstaller;
    }

    @Override
    public final void onDismiss() {
        try {
            final Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.autoInstaller.context.startActivity(intent);
            this.autoInstaller.sendEmptyMessage(3);
        }
        catch (Exception ex) {}
    }
}
