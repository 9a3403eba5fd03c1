/*
 * Reacts to focus changes on the menu button by passing the activity's menuIcon to k.a with
 * classify_menu_focus while focused and classify_menu otherwise. It depends on menuIcon being
 * package-private in the activity.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;

final class MenuFocusListener implements View.OnFocusChangeListener {
    private TvChannelsActivity activity;

    MenuFocusListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            k.a((View) activity.menuIcon, R.drawable.classify_menu_focus);
        } else {
            k.a((View) activity.menuIcon, R.drawable.classify_menu);
        }
    }
}
