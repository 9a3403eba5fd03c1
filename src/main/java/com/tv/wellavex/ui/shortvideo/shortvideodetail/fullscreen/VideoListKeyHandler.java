/*
 * Key hook for the list in the video panel: a D-pad left key down moves focus to the list tab and
 * is reported as consumed, while any other event is left for the list to handle.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.view.KeyEvent;

import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;

final class VideoListKeyHandler implements ItemSelectedListener {

    private VideoListDialog dialog;

    VideoListKeyHandler(VideoListDialog dialog) {
        this.dialog = dialog;

    }


    @Override

    public final boolean onKeyEvent(KeyEvent event) {

        boolean needConsume = false;


        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

            dialog.menuList.requestFocus();

            needConsume = true;

        }

        return needConsume;

    }
}
