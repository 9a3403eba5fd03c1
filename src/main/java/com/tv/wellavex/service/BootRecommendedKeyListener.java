/*
 * Handles remote keys for the recommendation view. It acts on key-down only. Back dismisses, Up
 * hides all indicators except the selected one, and Left moves focus to the close button. Every
 * other key returns false so default handling goes on.
 */
package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

/**
 * 开机推荐的键盘监听
 */

final class BootRecommendedKeyListener implements View.OnKeyListener {
    
    private BootRecommendedService service;
    
    BootRecommendedKeyListener(BootRecommendedService service) {
        this.service = service;
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Ignoring ACTION_UP means each press acts once rather than on both down and up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.service.dismiss();
                return true;
            
            case KeyEvent.KEYCODE_DPAD_UP:
                // 初始化指示图标的焦点
                this.service.noRemindButton.setFocusable(false);
                this.service.hideIndicators();
                // selectedIndex must be a valid index into indicatorViews, or get throws.
                this.service.indicatorViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                return true;
            
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // requestFocus fails on a view that is not focusable, so the close button is made
                // focusable first.
                this.service.closeButton.setFocusable(true);
                this.service.closeButton.requestFocus();
                return true;
        }
        return false;
    }
}
