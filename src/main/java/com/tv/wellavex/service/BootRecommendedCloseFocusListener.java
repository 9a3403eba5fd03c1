/*
 * Restyles the service's close button as its focus changes. When focused it gets white text and
 * passes the close-focus drawable to k.a. When unfocused it passes 0 to k.a and dims the text.
 */
package com.tv.wellavex.service;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;

/**
 * 关闭按钮的焦点事件监听
 */

final class BootRecommendedCloseFocusListener implements View.OnFocusChangeListener {
    
    private BootRecommendedService service;
    
    BootRecommendedCloseFocusListener(BootRecommendedService service){
        this.service = service;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.service.closeButton.setTextColor(Color.WHITE);
            k.a(this.service.closeButton, R.drawable.btn_recommend_close_fouce);
        } else {
            // The order is the reverse of the focus branch, and "#7fffffff" is white at roughly
            // half opacity.
            k.a(this.service.closeButton, 0);
            this.service.closeButton.setTextColor(Color.parseColor("#7fffffff"));
        }
    }
}
