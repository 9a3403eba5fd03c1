/*
 * A wide topic cell for a SearchDataBean, showing a picture, a title and a title bar that slides
 * in on focus. Confirm picks one route. Outside topic mode it opens AlbumActivity. In topic mode,
 * a non-empty play URL plays directly; a matching topic id and channel with vip 1 starts payment;
 * ismv "1" launches an external app by package; anything else opens the detail screen. For
 * payment, TopicPayCallback stores the chosen link in selectedLink and runs a PaymentPresenter on
 * this view, and playHdUrl uses that link to start HD playback.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 频道详情的Item
 */
public final class TopicClassifyVideoView extends LeanbackRelativeLayout<SearchDataBean> {
    /* 控件 */
    private RelativeLayout root;
    private ImageView pic;
    private ImageView focusIcon;
    private TextView title;
    private TextView focusTitle;
    private RelativeLayout bottomTitleRoot;
    private boolean topicMode;          // 是否是专题模式
    /**
     * Package-private so TopicPayCallback can write it. playHdUrl reads it and does nothing while
     * it is null.
     */
    PaymentVideoInfo.LinkBean selectedLink; // 支付时选中的link
    /**
     * Null until setChannelId is called. Until then the payment branch never matches, because
     * "152".equals(null) is false.
     */
    private String channelId;


    public TopicClassifyVideoView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_topic_classify_videos);


        root = (RelativeLayout) findViewById(R.id.adapter_topic_classify_videos_rl_root);
        focusIcon = (ImageView) findViewById(R.id.adapter_topic_classify_videos_iv_focus);
        pic = (ImageView) findViewById(R.id.adapter_topic_classify_videos_iv_pic);
        title = (TextView) findViewById(R.id.adapter_topic_classify_videos_tv_video_name);
        focusTitle = (TextView) findViewById(R.id.adapter_topic_classify_videos_tv_focus_title);
        bottomTitleRoot = (RelativeLayout) findViewById(R.id.adapter_topic_classify_videos_rl_bottom_title_root);

        //文字居中
        title.setGravity(Gravity.CENTER);
        focusTitle.setGravity(Gravity.CENTER);

        //两边间距
        title.setPadding(l.b(18), 0, l.b(18), 0);

        l.a(root, 504, 372);
        l.b(pic, 456, 256, 24, 25);
        l.a(focusIcon, -1, -1);
        //标题
        l.a(title, 456, 62, 24, 0, 24, 30);
        l.a(title, 30f);

        // Runs after the l.b call on pic, so when k.c() is true the picture also gets this
        // six-argument call with the same size and first offsets.
        if (k.c()){
            l.a(pic, 456, 256, 24, 25, 24, 0);
        }

        l.a(focusTitle, 30f);
        l.a(bottomTitleRoot, 456, 62, 0, 0, 0, 28);
        l.b(focusTitle, 456, 62, 0, 0);

        /* 默认焦点是可获焦的 */
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }


    @Override
    public void onDataChanged() {
        // With no bean bound, the previous picture and title stay.
        if (null != data) {
            //显示图片
            k.a(data.getPic(), pic, R.drawable.video_topic_default_pic);

            //显示文字
            title.setText(data.getTitle());
            focusTitle.setText(data.getTitle());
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
        if (topicMode) {
            // A play URL is checked first, so a bean with both a URL and vip 1 goes straight to
            // playback without payment.
            if (!TextUtils.isEmpty(data.getPlayUrl())) {
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_caihong");
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_waibudiaoyong");

                Anthology anthology = new Anthology();
                // Only the URL, title and aid are filled. Unlike playHdUrl, clarity is left at the
                // Anthology default.
                anthology.playUrlHd = data.getPlayUrl();
                anthology.anthologyName = data.getTitle();
                anthology.aid = data.getAid();
                VideoActivity.start(getContext(), anthology);

            } else if ("2264".equals(data.getTopId()) && "152".equals(channelId)) {
                // A non-vip bean in this branch does nothing at all; it does not fall through to
                // the detail screen.
                if (null == data || data.getVip() != 1) {
                    return;
                }

                // An empty string is used when no user id is stored.
                String userId = DataUtil.getString(SpKey.USER_ID, "");
                // The callback holds this view so it can store the chosen link and start
                // verification for it.
                PayLogicActivity.start(getContext(), data.getGoods(), userId,
                        data.getPic(), new TopicPayCallback(this));
            } else if ("1".equals(data.ismv)) {
                IntentLauncher.startAppByPackage(getContext(), "com.yusi.app.mv4tv", data.getUuid13(), data.getAid(), data.getTitle());
            } else {
                DetailActivity.startWithPayType(getContext(), data.getAid(), data.getPlayer());
            }
        } else {
            // Outside topic mode, every confirm opens the album screen with the bean's aid and top
            // id.
            AlbumActivity.start(getContext(), data.getAid(), data.getTopId());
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
        FocusAnimator.scaleUp(this, 1.1f);
        // The focus icon is visible only while focused. onLoseFocus hides it again.
        focusIcon.setVisibility(VISIBLE);
        focusIcon.setImageDrawable(k.e(R.drawable.video_topic_focus_pic));

        bottomTitleRoot.setVisibility(VISIBLE);
        FocusAnimator.slideInY(focusTitle, 62, 0, 300);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        // INVISIBLE keeps the frame's and bar's layout space, so the cell does not reflow when
        // focus leaves.
        focusIcon.setVisibility(INVISIBLE);

        bottomTitleRoot.setVisibility(INVISIBLE);
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Builds an HD Anthology from the given URL plus selectedLink's aid, epid, epname and id. It
     * is ignored until TopicPayCallback has stored a link.
     */
    public void playHdUrl(String hdUrl) {
        if (null != selectedLink) {
            Anthology anthology = new Anthology();
            anthology.playUrlHd = hdUrl;
            anthology.clarity = Anthology.Clarity.HD;
            anthology.aid = selectedLink.aid;
            anthology.anthologyId = selectedLink.epid;
            anthology.anthologyName = selectedLink.epname;
            anthology.id = selectedLink.id;
            VideoActivity.start(getContext(), anthology);
        }
    }
}
