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

/**
 * This is a left navigation tab. When data.isNormal() is false, the tab is the current one and
 * keeps its highlighted look even without focus.
 */
public final class CollectNavItemView extends LeanbackRelativeLayout<CollectLeftNavData> {

    private TextView tv1;
    private RelativeLayout root1;
    private ShortVideoSubscribeNavView v1;

    private ProgramFocusListener listener;
    private int position;

    public CollectNavItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_video_left_nav_view);
        tv1 = (TextView) findViewById(R.id.adapter_video_left_nav_view_tv_title_name);
        root1 = (RelativeLayout) findViewById(R.id.adapter_video_left_nav_view_rl_root);
        v1 = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_video_left_nav_view_tv_title);

        tv1.setTextColor(Color.parseColor("#99eeeeee"));

        l.a(root1, 220, 96);
        l.a(v1, 220, 96);

        l.a(tv1, 34.0f);
        l.b(tv1, 220, 70, 0, 20);
        tv1.setGravity(Gravity.CENTER);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(CollectNavItemView.this, 1.1f);
        l.a(tv1, 40.0f);
        tv1.setTextColor(Color.WHITE);
        v1.showFocus();
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(CollectNavItemView.this, 1.1f);
        l.a(tv1, 34.0f);
        // When focus leaves the current, non-normal tab, it keeps white text and the "move" style,
        // so the user can still see which tab is selected.
        if (data.isNormal()) {
            tv1.setTextColor(Color.parseColor("#99eeeeee"));
            v1.showNormal();
        } else {
            tv1.setTextColor(Color.WHITE);
            v1.showMove();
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
        if (data == null) {
            return;
        }

        tv1.setText(data.getName());
        // Only k.c() mode restyles from data here. Otherwise the look is driven by the focus
        // callbacks.
        if (k.c()) {
            if (data.isNormal()){
                l.a(tv1, 34.0f);
                tv1.setTextColor(Color.parseColor("#99eeeeee"));
                v1.showNormal();
            }else {
                l.a(tv1, 40.0f);
                tv1.setTextColor(Color.WHITE);
                v1.showFocus();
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
