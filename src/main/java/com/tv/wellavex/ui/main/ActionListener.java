/*
 * Action codes that pages pass to their host's onAction to move between pages or go back.
 */
package com.tv.wellavex.ui.main;

public abstract interface ActionListener {

    public static final int SHOW_NEXT = 0x01;
    public static final int SHOW_PREV = 0x02;
    public static final int PAGE_BACK = 0x09;
    public static final int RESTORE_FOCUS = 0x64;

    void onAction(int action);
}
