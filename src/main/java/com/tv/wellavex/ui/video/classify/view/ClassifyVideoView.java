/*
 * A poster cell for a SearchDataBean in a channel grid, showing a picture, a centered title, a
 * score badge and a pay or trailer marker. A title bar slides in while the cell has focus.
 * onDataChanged fills the views from the bound bean. The focus callbacks swap the focus frame
 * drawable and show or hide the sliding title bar. onConfirm opens either a live app list (topic
 * mode) or the detail screen, chosen by the topicMode flag that the owner sets through
 * setTopicMode.
 */
package com.tv.wellavex.ui.video.classify.view;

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
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情的Item
 */
public final class ClassifyVideoView extends LeanbackRelativeLayout<SearchDataBean> {
    /* 控件 */
    private RelativeLayout root;
    private ImageView pic;
    private ImageView focusIcon;
    private TextView title;
    private TextView score;
    private TextView focusTitle;
    private ImageView payIcon;
    private RelativeLayout bottomTitleRoot;
    /**
     * False by default, so unless setTopicMode(true) is called, a confirm opens DetailActivity.
     */
    private boolean topicMode;  // 是否是专题模式


    public ClassifyVideoView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_classify_videos);


        focusTitle = (TextView) findViewById(R.id.adapter_classify_videos_tv_focus_title);
        bottomTitleRoot = (RelativeLayout) findViewById(R.id.adapter_classify_videos_rl_bottom_title_root);
        payIcon = (ImageView) findViewById(R.id.adapter_classify_videos_iv_pay);
        root = (RelativeLayout) findViewById(R.id.adapter_classify_videos_rl_root);
        focusIcon = (ImageView) findViewById(R.id.adapter_classify_videos_iv_focus);
        pic = (ImageView) findViewById(R.id.adapter_classify_videos_iv_pic);
        title = (TextView) findViewById(R.id.adapter_classify_videos_tv_title);
        score = (TextView) findViewById(R.id.adapter_classify_videos_tv_show_score);

        //文字居中
        score.setGravity(Gravity.CENTER);
        title.setGravity(Gravity.CENTER);

        //两边间距
        title.setPadding(l.b(18), 0, l.b(18), 0);

        l.a(root, 302, 454);
        l.b(pic, 266, 350, 18, 14);
        l.a(focusIcon, -1, -1);
        //标题
        if (k.c()) {
            l.a(title, 266, 62, 12, 0, 12, 28);
        } else {
            l.a(title, 266, 62, 18, 0, 18, 28);
        }
        //分数
        l.a(score, 52, 36, 232, 14, 18, 0);
        //付费标记
        l.a(payIcon, 86, 86, 18, 14, 0, 0);

        l.a(title, 30f);
        l.a(focusTitle, 30f);
        l.a(score, 26f);

        // The bottom title bar gets the same 266 by 62 size and 28 bottom value as the resting
        // title. focusTitle fills the bar at that size.
        l.a(bottomTitleRoot, 266, 62, 0, 0, 0, 28);
        l.b(focusTitle, 266, 62, 0, 0);

        /* 默认焦点是可获焦的 */
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }


    @Override
    public void onDataChanged() {
        // With no bean bound, nothing changes and the views keep whatever they showed before.
        if (null != data) {
            //显示图片
            k.a(data.getPic(), pic, R.drawable.normal_shu_argb);

            //显示文字
            title.setText(data.getTitle());
            focusTitle.setText(data.getTitle());

            // 分数
            String tempScore = data.getScore();
            // A score of exactly "-1" hides the badge. Any other value, including null, shows it.
            if ("-1".equals(tempScore)) {
                score.setVisibility(GONE);
            } else {
                score.setVisibility(VISIBLE);
                k.a(score, R.drawable.list_film_score);
                score.setTextColor(Color.parseColor("#f7a81f"));
                // Empty or null, "0.0" and "0" all display "6.0". For example, "8.5" is shown as
                // is, while "" and "0" both show 6.0. Other spellings such as "0.00" pass through
                // unchanged.
                if (TextUtils.isEmpty(tempScore)) {
                    score.setText("6.0");
                } else if ("0.0".equals(tempScore) || "0".equals(tempScore)) {
                    score.setText("6.0");
                } else {
                    score.setText(tempScore);
                }
            }

            int vip = data.getVip();
            int prevue = data.getPrevue();
            // vip is checked first, so a bean with vip 1 and prevue 1 shows the pay tab, not the
            // announce tab. With neither set, the marker is GONE, so a reused cell does not keep
            // an old marker.
            if (1 == vip) {
                payIcon.setVisibility(VISIBLE);
                k.a(payIcon, R.drawable.tab_pay);
            } else if (1 == prevue) {
                payIcon.setVisibility(VISIBLE);
                k.a(payIcon, R.drawable.tab_announce);
            } else {
                payIcon.setVisibility(GONE);
            }

            // When k.c() is true the focus frame is hidden for every bound item. Nothing in this
            // class makes it visible again; the focus callbacks only swap its drawable.
            if (k.c()) {
                focusIcon.setVisibility(GONE);
            }
        }
    }


    @Override
    public void onUp() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onConfirm(boolean isLongClick) {
        // Builds a one-element AppEntity list with a fixed app id and product name. The bean's aid
        // goes in as param2 and is also passed separately to the launcher, together with the
        // product name.
        if (topicMode){
            List<AppEntity> entityList = new ArrayList<>();
            AppEntity entity = new AppEntity();
            entity.setAppid("5198");
            entity.setProduct_name("小学同步课堂");
            entity.setParam2(data.getAid());

            entityList.add(entity);
            IntentLauncher.launchLiveAppList(getContext(), entityList, data.getAid(), entity.getProduct_name());
        }else {
            // The bean's player value decides the payment type used by the detail screen.
            DetailActivity.startWithPayType(getContext(), data.getAid(), data.getPlayer());
        }
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    @Override
    protected void onFocusEntered() {
        // The factor 1.1 matches the one passed to applyFocusType. onLoseFocus scales down by the
        // same 1.1 to return to normal size.
        FocusAnimator.scaleUp(this, 1.1f);
        // Sets the focused frame drawable; onLoseFocus swaps back to sb_normal.
        focusIcon.setImageDrawable(k.e(R.drawable.sb_focus));

        bottomTitleRoot.setVisibility(VISIBLE);
        // The bar is made visible before the slide so the animation can be seen. The 62 equals the
        // bar height given in the constructor.
        FocusAnimator.slideInY(focusTitle, 62, 0, 300);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusIcon.setImageDrawable(k.e(R.drawable.sb_normal));

        // INVISIBLE rather than GONE keeps the bar's layout space, so the cell does not reflow on
        // each focus change.
        bottomTitleRoot.setVisibility(INVISIBLE);
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }
}
