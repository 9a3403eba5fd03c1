/*
 * A focusable tile for one category entry of a differentiated channel list: it shows the entry's
 * image and category name, and on confirm opens either a live subject or a list of live apps. Two
 * flags set from outside decide the picture. useDefaultBg keeps a fixed background, and
 * imageLoaded skips loading the entry image again. Focus enlarges the tile, swaps the frame image
 * and slides in the shadow title; losing focus shrinks it, restores the frame and hides the bottom
 * root.
 */
package com.tv.wellavex.ui.live.channel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.LiveChannelsData.LiveChannelsEntity;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.utils.IntentLauncher;

/**
 * 差异化频道的条目
 */
public final class StarTvItemView extends LeanbackRelativeLayout<LiveChannelsEntity> {
    /**
     * When true, onDataChanged sets a fixed background and leaves the entry image and the default
     * picture's visibility untouched.
     */
    private boolean useDefaultBg;
    private ImageView picture;
    private TextView titleView;
    private RelativeLayout rootLayout;
    private RelativeLayout bottomFocusRoot;
    /**
     * When true, onDataChanged neither hides the default picture nor sets the entry image, so
     * whatever picture is already shown stays.
     */
    private boolean imageLoaded;
    private ImageView focusImage, defaultPic;
    private TextView titleShadowView;

    public StarTvItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_live_channel_star_tv_item_view);
        // The default picture is found first because it is styled and sized separately from the
        // entry picture below.
        this.defaultPic = (ImageView) findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_default_pic);
        this.titleShadowView = (TextView) findViewById(R.id.adapter_live_channel_star_tv_item_view_eetv_view);
        this.bottomFocusRoot = (RelativeLayout) findViewById(R.id.adapter_live_channel_star_tv_item_view_rl_bottom_focus_title_root);
        this.rootLayout = (RelativeLayout) findViewById(R.id.adapter_live_channel_star_tv_item_view_rl_root);
        this.picture = (ImageView) findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_pic);
        this.focusImage = (ImageView) findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_focus);
        this.titleView = (TextView) findViewById(R.id.adapter_live_channel_star_tv_item_view_tv_title);

        this.titleView.setGravity(Gravity.CENTER);
        this.titleShadowView.setGravity(Gravity.CENTER);
        this.titleView.setPadding(l.b(15), 0, l.b(15), 0);
        this.titleShadowView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        k.a((View) this.defaultPic, R.drawable.normal_heng_argb);

        l.a(this.rootLayout, 456, 338);
        l.b(defaultPic, 420, 236, 18, 14);
        l.b(this.picture, 190, 190, 133, 34);
        if (k.c()) {
            l.b(this.defaultPic, 412, 236, 18, 14);
        }
        l.a(this.titleView, 420, 62, 18, 0, 18, 28);
        l.a(this.titleView, 30.0F);
        l.a(this.titleShadowView, 30.0F);
        l.a(this.bottomFocusRoot, 420, -2, 18, 0, 18, 30);
        l.a(this.titleShadowView, 420, -2);

        // The 1.1 factor matches the one used by scaleUp and scaleDown in the focus callbacks.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }


    @Override
    public final void onDataChanged() {
        // Without data nothing is bound, and the previous texts and images stay.
        if (data == null) return;

        // Both flags are read here on each bind, so setDefaultBg and setImageLoaded must be called
        // before onDataChanged runs to have any effect.
        if (useDefaultBg) {
            k.a((View) defaultPic, R.drawable.live_le_tv_default_bg);
        } else {
            if (!imageLoaded) {
                // The default picture is hidden only on the path that sets the entry image; with
                // useDefaultBg it stays visible.
                defaultPic.setVisibility(View.GONE);
                k.a(data.getImage(), picture, 0);
            }
        }
        // The category name is the title on both text views.
        titleView.setText(data.getCatname());
        titleShadowView.setText(data.getCatname());
        // Resets the frame to the normal drawable so a rebind starts in the unfocused look.
        focusImage.setImageDrawable(k.e(R.drawable.hb_normal));
    }

    /**
     * 为 true 时不再加载图片
     */
    public final void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    //使用默认背景
    public final void setDefaultBg(boolean bUse) {
        // Takes priority over imageLoaded in onDataChanged.
        useDefaultBg = bUse;
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1F);
        focusImage.setImageDrawable(k.e(R.drawable.hb_focus));
        bottomFocusRoot.setVisibility(View.VISIBLE);
        // Slides the shadow title along Y from 62 to 0 over 300 on each focus entry.
        FocusAnimator.slideInY(titleShadowView, 62, 0, 300);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1F);
        // Only hides the bottom root; the slide is replayed on the next focus.
        bottomFocusRoot.setVisibility(View.INVISIBLE);
        focusImage.setImageDrawable(k.e(R.drawable.hb_normal));
    }

    @Override
    public final void onConfirm(boolean isLongClick) {
        // Only category "2248" opens a live subject, built from its view entry. Every other
        // category opens its partner live apps.
        if (!"2248".equals(data.getCatid())) {
            IntentLauncher.launchLiveAppList(getContext(), data.getApp(), data.getCatid(), data.getCatname());
        } else {
            // Calls getView() without a null check, so a "2248" entry must carry a view entry; its
            // numeric catid is passed as text through String.valueOf.
            IntentLauncher.openLiveSubject(getContext(), String.valueOf(data.getView().getCatid()), data.getView().getId(), data.getView().getUrl());
        }
    }

    /**
     * Keys other than confirm are left unhandled by the tile.
     */
    @Override
    public final void onMenu() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onBack() {
    }
}
