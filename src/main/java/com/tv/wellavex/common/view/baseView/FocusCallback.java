package com.tv.wellavex.common.view.baseView;

/**
 * 仅仅向外提供焦点变化的回调接口
 */
public interface FocusCallback {
    /**
     * DelegatingLayout calls these when its own focus is lost or gained. Not onFocusLost: View calls
     * its own method of that name on every view when the window loses focus.
     */
    void onLoseFocus();

    void onFocusGained();
}
