/*
 * Keeps one shared set of UI state values: a tag, a position, and visible and enabled flags.
 * Callers reach it through getInstance, so all of them read and write the same object. The
 * defaults are tag "0", position -1 and both flags false.
 */
package com.tv.wellavex.ui.main.common.state;

/**
 * 单例模式
 */
public final class CommonState {
    private String tag = "0";
    private int position = -1;
    private boolean visible = false;
    private boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    //静态工厂方法
    public static CommonState getInstance() {
        return SingletonHolder.instance;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }
}
