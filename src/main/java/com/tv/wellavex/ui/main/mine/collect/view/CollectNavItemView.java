/*
 * A focusable left-nav entry that shows the name from one CollectLeftNavData and restyles its
 * title and navView on focus, blur and data binding. The data's normal flag sets its resting look.
 * When focus leaves, a normal entry goes back to dim #99eeeeee text and navView.showNormal. A
 * non-normal entry keeps white text and navView.showMove. onConfirm reports the position stored by
 * setPosition to the listener stored by setListener, and only when k.c() is true.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;

public final class CollectNavItemView extends LeanbackRelativeLayout<CollectLeftNavData> {

    private TextView titleView;
    private RelativeLayout rootLayout;
    private ShortVideoSubscribeNavView navView;

    /**
     * Both start unset (null and 0) until setListener and setPosition are called, and only
     * onConfirm reads them.
     */
    private ProgramFocusListener listener;
    private int position;

    public CollectNavItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_video_left_nav_view);
        titleView = (TextView) findViewById(R.id.adapter_video_left_nav_view_tv_title_name);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_video_left_nav_view_rl_root);
        navView = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_video_left_nav_view_tv_title);

        // This is the same dim color that onLoseFocus and onDataChanged give a normal entry.
        titleView.setTextColor(Color.parseColor("#99eeeeee"));

        l.a(rootLayout, 220, 96);
        l.a(navView, 220, 96);

        l.a(titleView, 34.0f);
        l.b(titleView, 220, 70, 0, 20);
        titleView.setGravity(Gravity.CENTER);
        // The factor given here is 1.0f, while the focus handlers pass 1.1f to FocusAnimator.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(CollectNavItemView.this, 1.1f);
        l.a(titleView, 40.0f);
        titleView.setTextColor(Color.WHITE);
        navView.showFocus();
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(CollectNavItemView.this, 1.1f);
        l.a(titleView, 34.0f);
        // The normal flag picks the look after blur: true gives dim text and showNormal, false
        // gives white text and showMove. This lets the chosen tab stay marked after focus moves
        // into the grid.
        if (data.isNormal()) {
            titleView.setTextColor(Color.parseColor("#99eeeeee"));
            navView.showNormal();
        } else {
            titleView.setTextColor(Color.WHITE);
            navView.showMove();
        }
    }

    @Override
    public void onConfirm(boolean b) {
        // Confirm forwards the position only in k.c() mode. In the other mode,
        // PlayRecordActivity.onKeyEvent switches tabs on key-up instead.
        if (k.c() && listener!= null){
            listener.onItemSelected(position);
        }
    }

    @Override
    public void onDataChanged() {
        // With no data bound, the title and nav state stay as they were.
        if (data == null) {
            return;
        }

        titleView.setText(data.getName());
        // Only in k.c() mode does binding apply the normal or selected look; otherwise this method
        // sets just the title text. A non-normal entry gets the same 40.0f, white and showFocus
        // treatment as a focused one. A normal entry gets the 34.0f dim look.
        if (k.c()) {
            if (data.isNormal()){
                l.a(titleView, 34.0f);
                titleView.setTextColor(Color.parseColor("#99eeeeee"));
                navView.showNormal();
            }else {
                l.a(titleView, 40.0f);
                titleView.setTextColor(Color.WHITE);
                navView.showFocus();
            }
        }
    }

    @Override
    public void onUp() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    public void setListener(ProgramFocusListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
