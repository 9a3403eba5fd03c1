/*
 * Base class for focusable, key-driven TV item views. Each constructor calls the subclass's
 * buildViews, makes the view focusable, and installs a focus listener that forwards to
 * onChildFocus and a touch listener that confirms on release. onKeyDown maps back, menu, the four
 * directions, and enter or center to the ViewEventListener methods. Up moves focus immediately.
 * Left, right and down post a runnable that moves focus to the matching FocusNeighbors entry. When
 * the target is a KeyNavigationView with locked focus, its opposite entry is pointed back at this
 * view.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.common.view.focus.FocusNeighbors;
import com.tv.wellavex.common.view.listener.FocusAwareView;
import com.tv.wellavex.common.view.listener.ViewEventListener;

public abstract class KeyNavigationView<Data> extends CinemaItemLayout implements
        FocusAwareView, ViewEventListener {

    /**
     * Static, so every KeyNavigationView shares it. Each handled directional key records the time
     * after its callback runs.
     */
    private static long lastKeyTime = 0;
    /*焦点锁定*/
    private boolean focusLocked = false;
    protected Data data;
    /**
     * Always this view. The focus runnables read it to write back-links into a locked neighbor.
     */
    View selfView;
    /**
     * Starts with every direction null. Until neighbors are set, directional keys are consumed
     * without moving focus.
     */
    protected FocusNeighbors focusNeighbors = new FocusNeighbors(null,
            null, null, null);


    public KeyNavigationView(Context context) {
        super(context);
        selfView = this;
        buildViews();
        setFocusable(true);
        // The Parent and Child listener pairs installed by the two constructors contain the same
        // code.
        setOnFocusChangeListener(new ParentFocusListener(this));
        super.setOnTouchListener(new ParentTouchListener(this));
    }

    public final boolean isFocusLocked() {
        return focusLocked;
    }

    /**
     * While locked, any neighbor that moves focus into this view overwrites this view's opposite
     * entry so that it points back at that neighbor.
     */
    public final void lockFocus(boolean lock) {
        this.focusLocked = lock;
    }

    public KeyNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selfView = this;
        buildViews();
        setFocusable(true);
        setOnFocusChangeListener(new ChildFocusListener(this));
        super.setOnTouchListener(new ChildTouchListener(this));
    }

    /**
     * Unlike DataLayout, null is stored here and clears the data, but onBind is not called for it.
     */
    public final void setData(Data data) {
        this.data = data;
        if (data != null) {
            onBind();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Called from the constructors, before the subclass's own field initializers run. Fields the
     * subclass initializes in their declarations are therefore reset after buildViews returns.
     */
    public abstract void buildViews();

    public abstract void onBind();

    public final FocusNeighbors getFocusNeighbors() {
        return focusNeighbors;
    }

    /**
     * The onX methods tolerate null. handleKeyCode, however, then throws inside its try, prints
     * the trace and reports directional keys as unhandled.
     */
    public final void setFocusNeighbors(FocusNeighbors focusNeighbors) {
        this.focusNeighbors = focusNeighbors;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.handleKeyCode(keyCode) ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * Back, menu, and enter or center always return true. For left, right and down, the callback
     * only posts the focus move. The key then returns false when a neighbor is set, so
     * super.onKeyDown also sees it, and true when none is set, so it is consumed. Up always
     * returns true.
     */
    private boolean handleKeyCode(int keyCode) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.onBack();
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                this.onMenu();
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if ((System.currentTimeMillis() - lastKeyTime) >= 0) {
                    this.onLeft();
                    lastKeyTime = System.currentTimeMillis();
                    if (this.focusNeighbors.getLeft() != null) {
                        return false;
                    }
                }
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if ((System.currentTimeMillis() - lastKeyTime) >= 0) {
                    this.onRight();
                    lastKeyTime = System.currentTimeMillis();
                    if (this.focusNeighbors.getRight() != null) {
                        return false;
                    }
                }
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if ((System.currentTimeMillis() - lastKeyTime) >= 0) {
                    this.onUp();
                    lastKeyTime = System.currentTimeMillis();
                }
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if ((System.currentTimeMillis() - lastKeyTime) >= 0) {
                    this.onDown();
                    lastKeyTime = System.currentTimeMillis();
                    if (this.focusNeighbors.getDown() != null) {
                        return false;
                    }
                }
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Passes false so that implementations can tell a key confirm from a touch
                // release, which passes true.
                this.onConfirm(false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return false;
    }


    @Override
    public final void onUp() {
        // Unlike the other directions, up moves focus synchronously, within the key event.
        if (focusNeighbors != null && focusNeighbors.getUp() != null) {
            focusNeighbors.getUp().requestFocus();
            if (focusNeighbors.getUp() instanceof KeyNavigationView &&
                    ((KeyNavigationView) focusNeighbors.getUp()).focusLocked) {
                // 目标锁定焦点时，让其向下回到当前 view
                ((KeyNavigationView) focusNeighbors.getUp
                        ()).getFocusNeighbors().setDown(this.selfView);
            }
        }
    }

    @Override
    public void onLeft() {
        if (focusNeighbors != null && focusNeighbors.getLeft() != null) {
            // postDelayed with a delay of 0 runs the focus change after the current key event
            // finishes. new Handler() binds to the calling thread's looper.
            new Handler().postDelayed(new FocusLeftRunnable(this), 0);
        }
    }

    @Override
    public void onDown() {
        if (focusNeighbors != null && focusNeighbors.getDown() != null) {
            new Handler().postDelayed(new FocusDownRunnable(this), 0);
        }
    }

    @Override
    public void onRight() {
        if (focusNeighbors != null && focusNeighbors.getRight() != null) {
            new Handler().postDelayed(new FocusRightRunnable(this), 0);
        }
    }


}
