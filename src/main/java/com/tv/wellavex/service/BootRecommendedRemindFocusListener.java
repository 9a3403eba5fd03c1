/*
 * Mirrors the close-button styling for the no-remind button. It shows white text when focused and
 * half-transparent white text when not. It passes either its focus drawable or 0 to k.a.
 */
package com.tv.wellavex.service;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;

/**
 * 进入后不提醒的焦点事件监听
 */

final class BootRecommendedRemindFocusListener implements View.OnFocusChangeListener {
    
    private BootRecommendedService service;
    
    BootRecommendedRemindFocusListener(BootRecommendedService service){
        this.service = service;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.service.noRemindButton.setTextColor(Color.WHITE);
        } else {
            this.service.noRemindButton.setTextColor(Color.parseColor("#7fffffff"));
        }
        // Passing 0 on blur undoes the focus drawable given on focus, so the two states stay
        // paired.
        k.a(this.service.noRemindButton, hasFocus ? R.drawable.btn_no_remind_fouce : 0);
    }
}
