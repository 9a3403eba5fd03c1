/*
 * Shows the settings tile. Confirm records an event and starts MySetActivity through its start
 * method, and up moves focus to focusTarget. Only the two-argument constructor looks up the child
 * views, sets the settings icon and registers the key handler and focus callbacks; the
 * one-argument constructor only inflates the layout.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.mySet.MySetActivity;
import com.tv.wellavex.utils.stat.EventTracker;

public class SettingView extends MineFocusItem {
    private TextView messageText;
    private ImageView iconView;
    private View backgroundView;
    private RelativeLayout rootLayout;
    
    /**
     * Only inflates the layout, leaving the fields null and no key handler registered.
     */
    public SettingView(Context context) {
        super(context);
        inflateView(R.layout.item_history_setting_view);
    }

    /**
     * Looks up the children, centers a light message, sets the settings icon, registers handlers,
     * then sizes the root, background, message and icon.
     */
    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(R.layout.item_history_setting_view);
        
        messageText = (TextView) findViewById(R.id.item_history_setting_view_tv_setting_msg);
        iconView = (ImageView) findViewById(R.id.item_history_setting_view_iv_setting);
        backgroundView = findViewById(R.id.item_history_setting_view_v_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.item_history_setting_view_rl_root);
        
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.parseColor("#eeeeee"));
        com.bumptech.glide.k.a((View) iconView, R.drawable.mine_setting_icon);

        setKeyHandler(this);
        registerFocusCallbacks();

        com.bumptech.glide.l.a(rootLayout, 388, 420);
        com.bumptech.glide.l.a(backgroundView, 340, 366, 24, 27, 24, 27);
        com.bumptech.glide.l.a(messageText, 34.0F);
        com.bumptech.glide.l.b(messageText, -1, -2, 0, 300);
        com.bumptech.glide.l.b(iconView, 150, 150, 119, 97);
    }
    
    @Override
    public final boolean onConfirm() {
        EventTracker.getInstance().trackEvent("click_shezhi");
        MySetActivity.start(getContext());
        return true;
    }

    @Override
    public final boolean onUp() {
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
        
        return true;
    }
}
