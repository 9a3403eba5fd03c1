package com.tv.wellavex.ui.main.live.view;

/**
 * Notified when focus in a live row is already at its first or last item and the matching D-pad
 * key is pressed. That key press is consumed.
 */
public interface LiveRowKeyListener {
    /**
     * @param edge 1:条目焦点达到最右值 2:条目焦点达到最左值
     */
    void onRowFocusEdge(int edge);
}
