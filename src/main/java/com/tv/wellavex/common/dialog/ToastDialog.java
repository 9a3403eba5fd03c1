/*
 * A process-wide singleton dialog used as a toast. showMessage shows the dialog if needed and sets
 * the text, then restarts a Timer that fires a HideToastTask after duration milliseconds. Each
 * call cancels the pending timer and task first, so a new message extends the display time and
 * hide calls do not stack up. The task posts the dismissal back to the message view's thread, and
 * show() replays a scale-up animation on the message each time the dialog appears.
 */
package com.tv.wellavex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

import java.util.Timer;
import java.util.TimerTask;

public final class ToastDialog extends Dialog {
    /**
     * Created by the first getInstance call and then kept; later calls ignore the context they are
     * given.
     */
    private static ToastDialog instance;
    /**
     * Package-private so HideToastTask can post through it; null until onCreate has run.
     */
    TextView messageView;
    private ScaleAnimation scaleAnimation;
    private TimerTask hideTask;
    private Timer timer;
    /**
     * Display time in ms for each message. Example: a message at 0 ms would hide at 3000 ms, but a
     * second message at 2000 ms cancels that hide and reschedules it for 5000 ms.
     */
    private int duration = 3000;

    private ToastDialog(Context context, int theme) {
        super(context, R.style.DialogStyle);
        // Grows from 60% to 100% around the view's own center (RELATIVE_TO_SELF 0.5) over 200 ms.
        this.scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.scaleAnimation.setDuration(200);
    }

    public static ToastDialog getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ToastDialog(context, R.style.DialogStyle);
            Window window = instance.getWindow();
            // Not focusable, shown as a system window at the bottom center
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            instance.setCanceledOnTouchOutside(true);
            // The platform requires the SYSTEM_ALERT_WINDOW permission for this window type.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            window.setGravity(81);
        }
        return instance;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_custom_toast);
        this.messageView = (TextView) findViewById(R.id.tv_custom_toast_message);
        l.a(this.messageView, 26.0f);
        l.a((Space) findViewById(R.id.view_custom_toast_space), -2, 60);
    }

    public final void showMessage(String message) {
        // Cancelling both the timer and the task stops a pending hide left from an earlier
        // message; a cancelled Timer's thread ends.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.hideTask != null) {
            this.hideTask.cancel();
        }
        this.timer = null;
        this.hideTask = null;
        // The first show() triggers onCreate, which assigns messageView before the text is written
        // below.
        if (!isShowing()) {
            show();
        }
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
        // A fresh Timer is needed because a cancelled Timer cannot schedule tasks again.
        this.timer = new Timer();
        this.hideTask = new HideToastTask(this);
        this.timer.schedule(this.hideTask, this.duration);
    }

    @Override
    public final void show() {
        super.show();
        // messageView is assigned only in onCreate, which super.show() triggers on first display,
        // so the animation must come after that call.
        this.messageView.startAnimation(this.scaleAnimation);
    }
}
