/*
 * A mutable holder for the four views that a KeyNavigationView moves focus to. A null in any
 * direction means there is no neighbor that way. getFocusNeighbors hands out this same instance,
 * and the focus runnables and onUp write back-links into it through the setters, so every holder
 * of the reference sees those changes.
 */
package com.tv.wellavex.common.view.focus;

import android.view.View;

/**
 * 将焦点对象封装为对象进行传递
 */
public final class FocusNeighbors {

    private View left;
    private View up;
    private View right;
    private View down;

    // 第三个参数不使用，上方焦点总是初始化为 null
    public FocusNeighbors(View left, View right, View up, View down) {
        this.left = left;
        this.right = right;
        this.up = null;
        this.down = down;
    }

    public final View getLeft() {
        return left;
    }

    public final void setLeft(View left) {
        this.left = left;
    }

    public final View getUp() {
        return up;
    }

    /**
     * Set after construction, and it is the only way to give up a non-null value; the focus code
     * also calls it to link a locked neighbor back down.
     */
    public final void setUp(View up) {
        this.up = up;
    }

    public final View getDown() {
        return down;
    }

    public final void setDown(View down) {
        this.down = down;
    }

    public final View getRight() {
        return right;
    }

    public final void setRight(View right) {
        this.right = right;
    }
}
