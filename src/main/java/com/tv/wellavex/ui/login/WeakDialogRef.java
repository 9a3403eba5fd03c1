/*
 * Holds the dialog weakly, so a callback that outlives the dialog gets null instead of keeping it
 * alive.
 */
package com.tv.wellavex.ui.login;

import java.lang.ref.WeakReference;

/**
 * 弱引用Holder，防止内存泄漏
 */
final class WeakDialogRef {
    WeakReference<QrLoginDialog> dialogRef;

    WeakDialogRef(QrLoginDialog qrLoginDialog) {
        dialogRef = new WeakReference<>(qrLoginDialog);
    }
}
