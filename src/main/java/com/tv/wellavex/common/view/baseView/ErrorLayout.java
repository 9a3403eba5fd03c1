/*
 * A black error screen inflated from a layout, with a message and a retry button. It reports retry
 * clicks and directional keys to an ErrorActionListener. attachTo adds it to a parent only once
 * and gives the retry button focus. While a listener is set, up, left and right key-downs call the
 * matching listener method and are consumed. Down is consumed with no action. Other keys, center
 * and enter included, go through normal dispatch, so they reach the focused retry button.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

public class ErrorLayout extends RelativeLayout implements View.OnClickListener {


    private ErrorActionListener listener;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView messageView;
    private Button retryButton;

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(getContext(), R.layout.layout_error, this);
        messageView = (TextView) findViewById(R.id.layout_error_msg_tv);
        l.b(messageView, -2, -2, 0, 474);
        l.a(messageView, 38.0F);
        retryButton = (Button) findViewById(R.id.layout_error_retry_btn);
        l.b(retryButton, -2, -2, 0, 40);
        l.a(retryButton, 38.0F);
        retryButton.setOnClickListener(this);
    }

    public final void attachTo(ViewGroup parent) {
        // A second call while the layout is still attached does nothing, and it does not refocus
        // the button either.
        if (this.getParent() == null) {
            parent.addView(this);
            l.a(this, -1, -1);
            retryButton.requestFocus();
        }
    }

    /**
     * Repeats the constructor's call with a different last value; the constructor passes 474.
     */
    public final void setMessageTop(int topMargin) {
        l.b(messageView, -2, -2, 0, topMargin);
    }


    @Override
    public void onClick(View v) {
        // Only the retry button registers this listener, so that id is the only case.
        switch (v.getId()) {
            case R.id.layout_error_retry_btn:
                if (listener != null) {
                    listener.onRetry();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a listener, every key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    listener.onUp();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Consuming down keeps default focus search from moving focus away from the
                    // retry button.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    listener.onLeft();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    listener.onRight();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void setErrorListener(ErrorActionListener errorListener) {
        this.listener = errorListener;
    }

    /**
     * Also true when a descendant of the button has focus.
     */
    public final boolean hasRetryFocus() {
        return retryButton.hasFocus();
    }
}
