/*
 * Renders one short-video play-history entry as a focusable TV card bound to an ItemsBean. The
 * constructor inflates the layout, looks up the child views and styles the title strip that is
 * always shown. onDataChanged fills the poster and both title views from the bound data and
 * chooses how the expanded title is aligned. Focus callbacks scale the card and swap the frame
 * drawable, showing an expanded title panel only while focused. Confirm opens the series screen
 * for the entry; direction, back and menu keys do nothing here.
 */
package com.tv.wellavex.ui.main.mine.playrecord.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo.ItemsBean;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

//短视频历史记录view
public final class ShortVideoRecordView extends LeanbackRelativeLayout<ItemsBean> {

    private ImageView       posterImage;
    private TextView        titleView;
    /**
     * Second copy of the title, inside focusTitleRoot, seen only while the card has focus.
     */
    private TextView        fullTitleView;
    private ImageView       focusImage;
    private RelativeLayout  rootLayout;
    /**
     * Panel holding fullTitleView; onFocusEntered makes it visible and onLoseFocus hides it.
     */
    private RelativeLayout  focusTitleRoot;

    /**
     * Builds a landscape poster card from adapter_short_video_info. The focus scale is registered
     * last as 1.1, the same factor onFocusEntered and onLoseFocus use, so the card returns to its
     * exact size.
     */
    public ShortVideoRecordView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_short_video_info);

        focusTitleRoot = (RelativeLayout) findViewById(R.id.adapter_short_video_info_rl_focus_title_root);
        fullTitleView = (TextView) findViewById(R.id.adapter_short_video_info_eetv_view);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_short_video_info_rl_root);
        posterImage = (ImageView) findViewById(R.id.adapter_short_video_info_iv_img);
        titleView = (TextView) findViewById(R.id.adapter_short_video_info_tv_title);
        focusImage = (ImageView) findViewById(R.id.adapter_short_video_info_iv_focus);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        // ARGB value with alpha 0x80 over black, so the white title stays readable on top of any
        // poster.
        titleView.setBackgroundColor(Color.parseColor("#80000000"));

        l.a(focusTitleRoot, 338, LayoutParams.WRAP_CONTENT, 24, 0, 24, 30);
        l.a(fullTitleView, 338, LayoutParams.WRAP_CONTENT);
        l.a(rootLayout, 386, 244);
        l.a(focusImage, -1, -1);
        // The two branches differ only in the width and margin numbers passed for the title strip.
        if (k.c())
            l.a(titleView, 339, 62, 12, 0, 0, 30);
        else
            l.a(titleView, 338, 62, 24, 0, 24, 30);
        l.b(posterImage, 338, 190, 24, 24);
        l.a(titleView, 30.0f);
        l.a(fullTitleView, 28.0f);
        titleView.setPadding(l.b(15), 0, l.b(15), 0);
        fullTitleView.setPadding(l.b(15), l.c(15), l.b(15), l
                .c(15));
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void onDataChanged() {
        // data is read here without a null check, so this must only run after an item has been
        // bound.
        k.b(data.getPic(), posterImage, R.drawable.normal_heng_argb);
        titleView.setText(data.getTitle());
        fullTitleView.setText(data.getTitle());
        // width stays 0 when the title is null or empty, which selects CENTER gravity below.
        String title = data.getTitle();
        int width = 0;
        if (!TextUtils.isEmpty(title)) {
            if (fullTitleView != null) {
                // Measures with fullTitleView's own Paint, so the text size set here is also the
                // one that view draws with.
                Paint paint = fullTitleView.getPaint();
                paint.setTextSize(l.c(30));
                width = (int) paint.measureText(title);
            }
        }
        if (!k.c())
            focusImage.setImageDrawable(k.e(R.drawable.short_video_subscribe_detail_normal));

        // Titles wider than the l.b(308) limit are left-aligned so their start stays visible,
        // while shorter ones are centred. For example, an empty title gives width 0, which gives
        // CENTER.
        fullTitleView.setGravity(width > l.b(308) ? Gravity.LEFT :
                Gravity.CENTER);
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onRight() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onDown() {
    }

    @Override
    public void onConfirm(boolean isLongPress) {
        // Opens the series screen using this entry's vid and sid; isLongPress makes no difference.
        SeriesActivity.start(getContext(), data.getVid(), data.getSid());
    }



    @Override
    public void onBack() {
    }

    @Override
    public void onMenu() {
    }

    @Override
    protected void onLoseFocus() {
        // Shrinks by the same factor onFocusEntered grew by. INVISIBLE keeps the panel's layout
        // space, so the card does not reflow.
        FocusAnimator.scaleDown(this, 1.1f);
        focusImage.setImageDrawable(k.e(R.drawable.short_video_subscribe_detail_normal));
        focusTitleRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        // Swaps the frame to its focused drawable; onLoseFocus restores the normal one.
        focusImage.setImageDrawable(k.e(R.drawable.short_video_subscribe_detail_focus));
        focusTitleRoot.setVisibility(View.VISIBLE);

        // Restarts the slide-in of the expanded title each time focus arrives.
        FocusAnimator.slideInY(fullTitleView, fullTitleView.getHeight(), 0, 300);
        focusTitleRoot.setVisibility(View.VISIBLE);
        FocusAnimator.slideInY(fullTitleView, 62, 0, 300);

    }
}
