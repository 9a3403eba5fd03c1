/*
 * A focusable RelativeLayout that hands events to pluggable callbacks: key events go to a
 * KeyHandler, and changes in its own focus go to a FocusCallback. Once a KeyHandler is set, every
 * key-down event is answered by handleKey and super.dispatchKeyEvent is skipped, so keys the
 * handler does not take still never reach children or default navigation. Key-up events keep the
 * normal dispatch. A click is treated as the center key.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class DelegatingLayout extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private FocusCallback focusCallback;
    private KeyHandler keyHandler;

    public DelegatingLayout(Context context) {
        // The shorter constructors chain to the three-argument one so that its listener and focus
        // setup runs.
        this(context, null);
    }

    public DelegatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelegatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout registers itself for both its own clicks and its own focus changes.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DelegatingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    protected void inflateView(int layoutRes) {
        // A null root means the inflated view's XML layout parameters are dropped, and addView
        // supplies defaults.
        View v = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        addView(v);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is routed, so each key press reaches the handler once rather than on
        // both press and release.
        if (keyHandler != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleKey(event.getKeyCode());
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusCallback != null) {
            if (hasFocus) {
                focusCallback.onFocusGained();
            } else {
                focusCallback.onLoseFocus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no KeyHandler set, the call inside handleKey throws a NullPointerException.
        // handleKey catches and prints it, so the click has no effect.
        handleKey(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    public final void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public final void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    /**
     * Maps key codes to KeyHandler methods and returns the result. Menu, down and unlisted codes
     * return false. Any exception thrown by the handler is printed, and the key counts as
     * unhandled.
     */
    private boolean handleKey(int keyCode) {
        boolean handled = false;

        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handled = keyHandler.onBack();
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                handled = keyHandler.onLeft();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                handled = keyHandler.onRight();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                handled = keyHandler.onUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                handled = keyHandler.onConfirm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }
}
