/*
 * Renders one long-video play-history entry (a SearchDataBean) as a portrait focusable card.
 * onDataChanged binds the poster, the title, a score badge and a single corner icon, and does
 * nothing when no data is bound. Focus callbacks scale the card by 1.1, swap the frame drawable
 * and show a bottom title that slides in. Confirm opens the detail screen for the entry's aid, and
 * the other keys are no-ops.
 */
package com.tv.wellavex.ui.main.mine.playrecord.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

//视频历史记录view
public final class VideoRecordView extends LeanbackRelativeLayout<SearchDataBean> {

    private ImageView       posterImage;
    private TextView        titleView;
    private RelativeLayout  rootLayout;
    /**
     * Score badge, hidden entirely when the score is "-1".
     */
    private TextView        scoreView;
    private ImageView       focusImage;
    /**
     * One corner icon, used for either the VIP tag or the trailer tag, never both.
     */
    private ImageView       payIcon;
    /**
     * Title copy shown only while focused, inside bottomTitleRoot.
     */
    private TextView        focusTitleView;
    private RelativeLayout  bottomTitleRoot;

    /**
     * Builds a portrait poster card from adapter_video_play_record. The 1.1 focus scale must match
     * the factor used in onFocusEntered and onLoseFocus.
     */
    public VideoRecordView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_video_play_record);
        focusTitleView = ((TextView) findViewById(R.id.adapter_video_play_record_tv_focus_title));
        bottomTitleRoot = (RelativeLayout) findViewById(R.id
                .adapter_video_play_record_rl_bottom_title_root);
        payIcon = ((ImageView) findViewById(R.id.adapter_video_play_record_iv_pay));
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_video_play_record_rl_root);
        focusImage = (ImageView) findViewById(R.id.adapter_video_play_record_iv_focus);
        posterImage = ((ImageView) findViewById(R.id.adapter_video_play_record_iv_pic));
        titleView = ((TextView) findViewById(R.id.adapter_video_play_record_tv_title));
        scoreView = ((TextView) findViewById(R.id.adapter_video_play_record_tv_show_score));

        scoreView.setGravity(Gravity.CENTER);
        titleView.setGravity(Gravity.CENTER);
        focusTitleView.setGravity(Gravity.CENTER);
        titleView.setPadding(l.b(18), 0, l.b(18), 0);
        l.a(rootLayout, 302, 454);
        l.b(posterImage, 266, 350, 18, 14);
        l.a(focusImage, -1, -1);
        if (k.c())
            l.a(titleView, 266, 62, 12, 0, 12, 28);
        else
            l.a(titleView, 266, 62, 18, 0, 18, 28);
        l.a(scoreView, 52, 36, 232, 14, 18, 0);
        l.a(payIcon, 86, 86, 18, 14, 0, 0);
        l.a(titleView, 30.0f);
        l.a(focusTitleView, 30.0f);
        l.a(scoreView, 26.0f);
        l.a(bottomTitleRoot, 266, 62, 0, 0, 0, 28);
        l.b(focusTitleView, 266, 62, 0, 0);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void onDataChanged() {
        // Without bound data nothing is touched, so the views keep whatever they showed before.
        if (data != null) {
            k.a(data.getPic(), posterImage, R.drawable.normal_shu_argb);
            titleView.setText(data.getTitle());
            focusTitleView.setText(data.getTitle());
            String score = data.getScore();
            // "-1" hides the badge. A null, empty, "0" or "0.0" score shows "6.0", and any other
            // text is shown as is. For example, "8.5" shows 8.5 and "0" shows 6.0, while "0.00" is
            // not matched and shows 0.00.
            if ("-1".equals(score))
                scoreView.setVisibility(View.GONE);
            else {
                scoreView.setVisibility(View.VISIBLE);
                k.a(scoreView, R.drawable.list_film_score);
                scoreView.setTextColor(Color.parseColor("#f7a81f"));
                if (TextUtils.isEmpty(score))
                    scoreView.setText("6.0");
                else if ("0.0".equals(score) || "0".equals(score))
                    scoreView.setText("6.0");
                else
                    scoreView.setText(score);
            }

            int prevue = data.getPrevue();
            int vip = data.getVip();
            // VIP is checked first, so an entry with vip 1 and prevue 1 shows only tab_pay.
            if (1 == vip) {
                //会员
                payIcon.setVisibility(VISIBLE);
                k.a(payIcon, R.drawable.tab_pay);
            } else if (1 == prevue) {
                //预告
                payIcon.setVisibility(VISIBLE);
                k.a(payIcon, R.drawable.tab_announce);
            } else {
                payIcon.setVisibility(GONE);
            }

            // When k.c() is true the focus frame is hidden, and nothing in this class makes it
            // visible again.
            if (k.c())
                focusImage.setVisibility(View.GONE);
        }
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
        // Opens the detail screen with the entry's aid and an empty second argument; isLongPress
        // is ignored.
        DetailActivity.startWithPayType(getContext(), data.getAid(), "");
    }



    @Override
    public void onBack() {
    }

    @Override
    public void onMenu() {
    }

    @Override
    protected void onLoseFocus() {
        // Must use the same 1.1 factor as scaleUp, or the card would not return to its original
        // size.
        FocusAnimator.scaleDown(this, 1.1f);
        focusImage.setImageDrawable(k.e(R.drawable.sb_normal));
        // INVISIBLE rather than GONE keeps the bottom title's space reserved.
        bottomTitleRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        focusImage.setImageDrawable(k.e(R.drawable.sb_focus));
        bottomTitleRoot.setVisibility(View.VISIBLE);

        // Only the focus title slides in; the poster and badges stay where they are.
        FocusAnimator.slideInY(focusTitleView, 62, 0, 300);

    }

}
