/*
 * A navigation tab that shows a classify name and switches between a plain style and a highlighted
 * style. The constructor builds the layout in the plain style. onDataChanged sets the name and,
 * when k.c() is true, picks the style from the item's isNormal flag. Gaining focus enlarges and
 * highlights the tab; losing focus restores the plain style for normal items, while other items
 * keep white text and use showMove. A confirm reports the position stored by onItemSelected to the
 * listener, but only when k.c() is true; arrow, menu and back keys do nothing.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.OnNavSelectListener;

public final class ClassifyNavItemView extends LeanbackRelativeLayout<ShortVideoClassifyInfo> {
    private ShortVideoSubscribeNavView navView;
    private RelativeLayout rootView;
    private TextView titleView;

    private OnNavSelectListener listener;
    /**
     * The row index set by the adapter on each bind; it stays 0 until the first bind.
     */
    private int position;

    public ClassifyNavItemView(Context context) {
        super(context);
        this.position = 0;

        inflateChild(R.layout.adapter_short_video_left_nav);
        titleView = (TextView) findViewById(R.id.adapter_short_video_left_nav_tv_title_name);
        rootView = (RelativeLayout) findViewById(R.id.adapter_short_video_left_nav_rl_root);
        navView = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_short_video_left_nav_tv_title);

        // This is the same unfocused grey that onDataChanged and onLoseFocus restore.
        titleView.setTextColor(Color.parseColor("#99eeeeee"));
        titleView.setGravity(Gravity.CENTER);

        l.a(rootView, 220, 96);
        l.a(navView, 220, 96);
        l.a(titleView, 34.0F);
        l.b(titleView, 220, 70, 0, 20);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // With no bound item, the previous text and style stay in place.
        if (data == null) {
            return;
        }

        String name = data.getName();
        // An empty or null name leaves the text from an earlier bind, since this view may be
        // recycled.
        if (!TextUtils.isEmpty(name)) {
            // two-character names get spaced out
            if (name.length() == 2) {
                titleView.setText(name.substring(0, 1) + "  " + name.subSequence(1, 2));
            } else {
                titleView.setText(name);
            }
        }

        // When k.c() is false, the style left by the constructor or by focus changes stays as it
        // was.
        if (k.c()) {
            if (!data.isNormal()) {
                l.a(titleView, 40.0F);
                titleView.setTextColor(Color.WHITE);
                navView.showFocus();
            } else {
                l.a(titleView, 34.0F);
                titleView.setTextColor(Color.parseColor("#99eeeeee"));
                navView.showNormal();
            }
        }
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        l.a(titleView, 40.0F);
        titleView.setTextColor(Color.WHITE);
        navView.showFocus();
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        l.a(titleView, 34.0F);

        // Reads data without a null check, so an item must be bound before focus leaves.
        // Non-normal items keep white text and use showMove instead of showNormal, so they stay
        // marked after focus moves away.
        if (data.isNormal()) {
            titleView.setTextColor(Color.parseColor("#99eeeeee"));
            navView.showNormal();
        } else {
            titleView.setTextColor(Color.WHITE);
            navView.showMove();
        }
    }

    @Override
    public final void onUp() {

    }

    @Override
    public final void onLeft() {

    }

    @Override
    public final void onDown() {

    }

    @Override
    public final void onRight() {

    }

    @Override
    public final void onConfirm(boolean longClick) {
        // When k.c() is false, a confirm is swallowed.
        if (k.c()) {
            if (this.listener != null) this.listener.onNavSelect(position);
        }
    }

    @Override
    public final void onMenu() {

    }

    @Override
    public final void onBack() {

    }

    public final void setListener(OnNavSelectListener listener) {
        this.listener = listener;
    }

    public final void onItemSelected(int position) {
        this.position = position;
    }
}
