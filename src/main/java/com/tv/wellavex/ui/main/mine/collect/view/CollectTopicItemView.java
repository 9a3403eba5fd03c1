/*
 * A wide topic-shaped cell on the collection page that binds a SearchDataBean into a picture and a
 * name. On confirm it opens SeriesActivity or AlbumActivity, chosen by the flag set through
 * setSeries. Gaining focus scales the cell up, shows the focus frame and slides in the bottom
 * title bar; losing focus scales it down and hides both. In k.c() mode onDataChanged never writes
 * focusTitle, so the bar shown on focus keeps whatever text the view already held.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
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
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 作用：作为收藏页中topic形状的item
 */
public final class CollectTopicItemView extends LeanbackRelativeLayout<SearchDataBean> {

    private RelativeLayout rootLayout;
    private ImageView focusIcon;
    private ImageView picImage;
    private TextView nameView;
    private TextView focusTitle;
    private RelativeLayout bottomTitleRoot;
    /**
     * Defaults to false, so the cell opens AlbumActivity unless setSeries(true) is called before
     * confirm.
     */
    private boolean series;

    public CollectTopicItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_topic_and_video_collect);

        rootLayout = (RelativeLayout) findViewById(R.id.adapter_topic_and_video_collect_rl_root);
        focusIcon = (ImageView) findViewById(R.id.adapter_topic_and_video_collect_iv_focus);
        picImage = (ImageView) findViewById(R.id.adapter_topic_and_video_collect_iv_pic);
        nameView = (TextView) findViewById(R.id.adapter_topic_and_video_collect_tv_video_name);
        focusTitle = (TextView) findViewById(R.id.adapter_topic_and_video_collect_tv_focus_title);
        bottomTitleRoot = (RelativeLayout) findViewById(R.id.adapter_topic_and_video_collect_rl_bottom_title_root);

        nameView.setGravity(Gravity.CENTER);
        focusTitle.setGravity(Gravity.CENTER);
        nameView.setPadding(l.b(18), 0, l.b(18), 0);

        l.a(rootLayout, 504, 372);
        l.b(picImage, 456, 256, 24, 25);
        l.a(focusIcon, -1, -1);

        // The nameView layout is the same in both branches. Only k.c() mode also calls l.a on picImage,
        // adding a trailing 24.
        if (k.c()){
            l.a(nameView, 456, 62, 24, 0, 24, 28);
            l.a(picImage, 456, 256, 24,25,24,0);
        }else {
            l.a(nameView, 456, 62, 24, 0, 24, 28);
        }

        l.a(nameView, 30.0f);
        l.a(focusTitle, 30.0f);

        l.a(bottomTitleRoot, 456, 62, 0, 0, 0, 28);
        l.b(focusTitle, 456, 62, 0, 0);

        // Uses the same 1.1f factor that the focus handlers pass to FocusAnimator.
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
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        // The frame is hidden here rather than swapped, and onFocusEntered makes it visible again.
        focusIcon.setVisibility(INVISIBLE);
        bottomTitleRoot.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        focusIcon.setVisibility(VISIBLE);
        // The focus frame is set and shown on every focus entry and hidden again in onLoseFocus.
        focusIcon.setImageDrawable(k.e(R.drawable.video_topic_focus_pic));
        bottomTitleRoot.setVisibility(VISIBLE);
        // The 62 start offset matches the height given to bottomTitleRoot and focusTitle.
        FocusAnimator.slideInY(focusTitle, 62, 0, 300);
    }

    @Override
    public void onConfirm(boolean fastDoubleClick) {
        // A series item logs a click event and opens SeriesActivity with id and sid. Any other
        // item opens AlbumActivity with aid and topId. Both paths read data, so it must already be
        // bound.
        if (series) {
            EventTracker.getInstance().trackEvent("click_history_xiaoshipin");
            SeriesActivity.start(getContext(), data.getId(), data.getSid());
        }else {
            AlbumActivity.start(getContext(), data.getAid(), data.getTopId());
        }
    }

    @Override
    public void onDataChanged() {
        if (data == null) {
            return;
        }

        k.a(data.getPic(), picImage, R.drawable.video_topic_default_pic);
        nameView.setText(data.getTitle());
        // Only outside k.c() mode does focusTitle get the title.
        if (!k.c()) {
            focusTitle.setText(data.getTitle());
        }
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

}
