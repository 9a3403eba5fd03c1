/*
 * Shows one recommendation tile in a horizontal row: onDataChanged fills the title, badge, episode
 * line and poster from an ItemEntity, and the focus callbacks switch the tile between its focused
 * and normal look. The helper runnables and listener in this package keep a reference to the view
 * and read its package-visible titleFocus, data and recyclerView fields when they run. Left and
 * right presses only move the row's selection after setRecyclerView has been called and the item
 * is flagged as a left or right edge. Those moves are posted 50 ms later on the view's own
 * handler.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;

import java.util.ArrayList;
import java.util.List;

public final class DetailRecommendView2 extends LeanbackRelativeLayout<PgrecommendPageData.ItemEntity> {

    private ImageView picImage;
    private ImageView iconImage;
    /**
     * Package-visible so ResetTitleScrollRunnable and TitleScrollRunnable can switch its
     * horizontal scrolling.
     */
    MarqueeTextView titleFocus;
    private TextView titleFocusOne;
    private RelativeLayout moveLayout;
    private TextView episodeText;
    private View episodeIcon;
    private ImageView focusImage;
    /**
     * Stays null until setRecyclerView is called, and onLeft and onRight do nothing while it is
     * null.
     */
    DalsariaHorizontalRecyclerView recyclerView;

    public DetailRecommendView2(Context context) {
        super(context);
        inflateChild(R.layout.activity_detail_video_recommend);

        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.activity_detail_video_recommend_rl_root);
        com.bumptech.glide.k.a(rootView);
        picImage = (ImageView) findViewById(R.id.img_pic);
        titleFocus = (MarqueeTextView) findViewById(R.id.tv_title_focus);
        titleFocusOne = (TextView) findViewById(R.id.tv_title_focus_one);
        moveLayout = (RelativeLayout) findViewById(R.id.rl_move);

        episodeText = (TextView) findViewById(R.id.tv_episode);
        focusImage = (ImageView) findViewById(R.id.img_focus);

        episodeIcon = findViewById(R.id.v_episode_ic);

        episodeText.setPadding(com.bumptech.glide.l.b(15), 0, 0, 0);
        iconImage = (ImageView) findViewById(R.id.img_icon);

        com.bumptech.glide.l.a(rootView, 302, 454);
        com.bumptech.glide.l.a(episodeText, 25.0f);
        com.bumptech.glide.l.b(iconImage, 94, 58, 18, 14);
        com.bumptech.glide.l.a(episodeText, -2, 40, 18, 320, 0, 0);
        com.bumptech.glide.l.a(episodeIcon, 20, 40);

        com.bumptech.glide.k.a(focusImage, R.drawable.sb_normal);

        // Starts in the unfocused colours, so a tile that never gains focus looks the same as one
        // that has lost it.
        applyTitleFocus(false);

        // When focus inside the title changes, the listener turns marquee scrolling on or off on
        // the UI thread.
        titleFocus.setChildFocusListener(new TitleScrollListener2(this));
        // Uses the same 1.1 factor that onFocusEntered and onLoseFocus pass to scaleUp and
        // scaleDown.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    protected void onFocusEntered() {
        moveLayout.setVisibility(VISIBLE);
        com.bumptech.glide.k.a(focusImage, R.drawable.sb_focus);
        // Long titles can scroll sideways only while the tile is focused. onLoseFocus turns this
        // off again after a short delay.
        titleFocus.setHorizontallyScrolling(true);
        if (titleFocusOne != null) {
            // The one-line title fades from opaque to hidden over 300 ms, while the scrolling
            // title slides in 62 px on the Y axis over the same 300 ms.
            FocusAnimator.fadeInOut(titleFocusOne, 1.0f, 0.0f, 300);
        }
        if (moveLayout != null) {
            FocusAnimator.slideInY(titleFocus, 62, 0, 300);
        }
        FocusAnimator.scaleUp(this, 1.1f);
        applyTitleFocus(true);
    }

    @Override
    protected void onLoseFocus() {
        moveLayout.setVisibility(INVISIBLE);
        com.bumptech.glide.k.a(focusImage, R.drawable.sb_normal);
        FocusAnimator.scaleDown(this, 1.1f);
        // Scrolling is switched off 50 ms later through ResetTitleScrollRunnable rather than at
        // once. The text colours change straight away.
        titleFocus.postDelayed(new ResetTitleScrollRunnable(this), 50);
        applyTitleFocus(false);
    }

    /**
     * Picks the focused or the normal colour resource for both the text and the background of the
     * scrolling title.
     */
    private void applyTitleFocus(boolean isFocused) {
        titleFocus.setTextColor(com.bumptech.glide.k.d(isFocused ?
                R.color.home_recommend_txt_focus_color : R.color.home_recommend_txt_normal_color));
        titleFocus.setBackgroundColor(com.bumptech.glide.k.d(isFocused ?
                R.color.home_recommend_txt_bg_focus_color : R.color.home_recommend_txt_bg_normal_color));
    }

    @Override
    public void onDataChanged() {
        // Without data the views keep whatever they showed before.
        if (data == null) {
            return;
        }
        titleFocus.setText(data.getTitle());
        titleFocusOne.setText(data.getTitle());
        int vip = data.getVip();
        int prevue = data.getPrevue();
        // vip is checked before prevue, so vip=1 with prevue=1 still shows the pay label. When
        // neither is 1, resource id 0 is passed.
        if (vip == 1) {
            com.bumptech.glide.k.a((View) iconImage, R.drawable.lable_pay);
        } else if (prevue == 1) {
            com.bumptech.glide.k.a((View) iconImage, R.drawable.tab_announce1);
        } else {
            com.bumptech.glide.k.a((View) iconImage, 0);
        }

        String text = data.getEpupdnm();
        if (!TextUtils.isEmpty(text)) {
            episodeText.setVisibility(VISIBLE);
            episodeIcon.setVisibility(VISIBLE);
            TextView episodeView = episodeText;
            if (episodeView != null) {
                // Highlight every digit and dash of the episode text
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Positions are collected first, then each one gets its own span covering one
                // character [pos, pos+1). For "Ep 12-13" the positions are 3, 4, 5, 6 and 7.
                List<Integer> highlightPositions = new ArrayList<>();
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i)) || "-".equals(String.valueOf(text.charAt(i)))) {
                        highlightPositions.add(i);
                    }
                }
                for (int i = 0; i < highlightPositions.size(); i++) {
                    // A new span object is made for every position because one span instance can
                    // be attached only once.
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                    int position = highlightPositions.get(i);
                    builder.setSpan(span, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                episodeView.setText(builder);
            }
        } else {
            // INVISIBLE rather than GONE keeps the space they take up, so the rest of the tile
            // does not shift.
            episodeText.setVisibility(INVISIBLE);
            episodeIcon.setVisibility(INVISIBLE);
        }
        com.bumptech.glide.k.a(data.getImg(), picImage, R.drawable.normal_shu_argb);

        // Reads back the text set from getTitle above, so a null or empty title hides the
        // scrolling title.
        String titleValue = titleFocus.getText().toString();
        if (!TextUtils.isEmpty(titleValue)) {
            titleFocus.setVisibility(VISIBLE);
        } else {
            titleFocus.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLeft() {
        // Only an item flagged as a left edge, with a row attached, jumps to its recommend index.
        if (data != null && data.isLeft() && recyclerView != null) {
            handler.postDelayed(new ScrollToRecommendRunnable(this), 50);
        }
    }

    @Override
    public void onRight() {
        // On an item flagged as a right edge, the selection wraps back to position 0.
        if (data != null && data.isRight() && recyclerView != null) {
            handler.postDelayed(new ScrollToStartRunnable2(this), 50);
        }
    }

    @Override
    public void onConfirm(boolean isLongClick) {
        // Both short and long presses open the detail screen for this item's id.
        DetailActivity.start(getContext(), data.getId());
    }

    public void setRecyclerView(DalsariaHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onUp() {}

    @Override
    public void onDown() {}

    @Override
    public void onMenu() {}

    @Override
    public void onBack() {}

    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the view, so the
     * posted runnables run there.
     */
    private Handler handler = new Handler();
}
