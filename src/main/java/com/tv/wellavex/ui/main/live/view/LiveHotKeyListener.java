package com.tv.wellavex.ui.main.live.view;

/**
 * Notified when focus in the hot row is at an end and the matching D-pad key is pressed. That key
 * press is consumed.
 */
public interface LiveHotKeyListener {
    /**
     * @param edge 1:条目焦点达到最右值 2:条目焦点达到最左值
     */
    void onHotFocusEdge(int edge);
}
