/*
 * A poster-shaped grid cell that binds a SearchDataBean into a picture, a title, a score badge and
 * a pay or preview corner icon, and opens DetailActivity for the item's aid on confirm. Gaining
 * focus scales the cell up, swaps focusIcon to the sb_focus drawable and shows the bottom title
 * bar with a slide-in. Losing focus scales it down, restores sb_normal and hides the bar. The
 * constructor fixes the layout, and titleView's l.a arguments are the only ones that change with
 * k.c().
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.video.detail.DetailActivity;

/**
 * 类说明：海报形状的item
 */
public final class CollectPosterItemView extends LeanbackRelativeLayout<SearchDataBean> {

    private RelativeLayout rootLayout;
    private ImageView picImage;
    private TextView titleView;
    private TextView scoreView;

    private ImageView iconPay;

    private RelativeLayout bottomTitleRoot;

    private ImageView focusIcon;
    private TextView focusTitle;

    public CollectPosterItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_collect_item_view);
        focusTitle = (TextView) findViewById(R.id.adapter_collect_item_view_tv_focus_title);
        bottomTitleRoot = (RelativeLayout) findViewById(R.id.adapter_collect_item_view_rl_bottom_title_root);
        iconPay = (ImageView) findViewById(R.id.adapter_collect_item_view_iv_pay);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_collect_item_view_rl_root);
        focusIcon = (ImageView) findViewById(R.id.adapter_collect_item_view_iv_focus);
        picImage = (ImageView) findViewById(R.id.adapter_collect_item_view_iv_pic);
        titleView = (TextView) findViewById(R.id.adapter_collect_item_view_tv_title);
        scoreView = (TextView) findViewById(R.id.adapter_collect_item_view_tv_show_score);
        scoreView.setGravity(Gravity.CENTER);
        titleView.setGravity(Gravity.CENTER);
        focusTitle.setGravity(Gravity.CENTER);
        titleView.setPadding(l.b(18), 0, l.b(18), 0);

        l.a(rootLayout, 302, 454);
        l.b(picImage, 266, 350, 18, 14);
        l.a(focusIcon, -1, -1);
        // In k.c() mode titleView gets 12 instead of 18 in the third and fifth arguments; every
        // other argument is the same.
        if (k.c()) {
            l.a(titleView, 266, 62, 12, 0, 12, 28);
        } else {
            l.a(titleView, 266, 62, 18, 0, 18, 28);
        }
        l.a(scoreView, 52, 36, 232, 14, 18, 0);
        l.a(iconPay, 86, 86, 18, 14, 0, 0);
        l.a(titleView, 30.0f);
        l.a(focusTitle, 30.0f);
        l.a(scoreView, 26.0f);

        l.a(bottomTitleRoot, 266, 62, 0, 0, 0, 28);
        l.b(focusTitle, 266, 62, 0, 0);
        // The 1.1 factor is the same one onFocusEntered and onLoseFocus pass to FocusAnimator, so
        // change all three together.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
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

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        // The bottom title bar is shown only while focused and hidden again in onLoseFocus.
        focusIcon.setImageDrawable(k.e(R.drawable.sb_focus));
        bottomTitleRoot.setVisibility(VISIBLE);
        // focusTitle slides on Y from 62 to 0 over 300. The 62 matches the height that
        // bottomTitleRoot and focusTitle get in the constructor.
        FocusAnimator.slideInY(focusTitle, 62, 0, 300);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusIcon.setImageDrawable(k.e(R.drawable.sb_normal));
        bottomTitleRoot.setVisibility(INVISIBLE);
    }

    @Override
    public void onConfirm(boolean fastDoubleClick) {
        // Reads data.getAid() directly, so data must already be bound when confirm arrives.
        DetailActivity.startWithPayType(getContext(), data.getAid(), "");
    }

    @Override
    public void onDataChanged() {
        if (data == null) {
            return;
        }

        k.a(data.getPic(), picImage, R.drawable.normal_shu_argb);
        titleView.setText(data.getTitle());
        // focusTitle repeats the title so that the bar shown on focus carries the same text.
        focusTitle.setText(data.getTitle());

        String score = data.getScore();
        // Score rules: "-1" hides the badge. Null, empty, "0.0" and "0" all display as "6.0". Any
        // other string shows unchanged, so "8.5" displays 8.5 and "0" displays 6.0.
        if ("-1".equals(score)) {
            scoreView.setVisibility(GONE);
        } else {
            scoreView.setVisibility(VISIBLE);
            k.a(scoreView, R.drawable.list_film_score);
            scoreView.setTextColor(Color.parseColor("#f7a81f"));
            if (TextUtils.isEmpty(score)) {
                scoreView.setText("6.0");
            } else {
                if ("0.0".equals(score) || "0".equals(score)) {
                    scoreView.setText("6.0");
                } else {
                    scoreView.setText(score);
                }
            }
        }

        int vip = data.getVip();
        int preview = data.getPrevue();
        // vip takes priority: vip 1 shows tab_pay even when prevue is also 1. prevue 1 alone shows
        // tab_announce, and any other values hide the icon.
        if (1 == vip) {
            iconPay.setVisibility(VISIBLE);
            k.a(iconPay, R.drawable.tab_pay);
        } else if (1 == preview) {
            iconPay.setVisibility(VISIBLE);
            k.a(iconPay, R.drawable.tab_announce);
        } else {
            iconPay.setVisibility(GONE);
        }

        // In k.c() mode binding hides the focus frame. onFocusEntered still swaps its drawable but
        // never makes it visible again.
        if (k.c()) {
            focusIcon.setVisibility(GONE);
        }
    }
}
