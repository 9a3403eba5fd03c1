/*
 * TV screen for a live subject: it fetches the subject data, lays out one ChannelItemView per
 * subject in a horizontal row and, for the chosen subject, up to 60 upcoming programme views in a
 * second row. Programme lists are cached per subject index in channelCache, filled by
 * PrependCallback (today) and LoadMoreCallback (tomorrow) through filterChannels, which drops
 * programmes already started and then calls renderChannelViews. currentIndex and previousIndex are
 * shared with the handler and callbacks: switching subject cancels the previous index's requests
 * and posts message 101 to LiveSubjectHandler. dispatchKeyEvent moves focus between the two rows
 * with DPAD up and down, remembering which subject to return to.
 */
package com.tv.wellavex.ui.live.subject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.focus.FocusNeighbors;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.subject.channel.ChannelFocusListener;
import com.tv.wellavex.ui.live.subject.channel.ChannelItemView;
import com.tv.wellavex.ui.live.subject.channel.ChannelSelectListener;
import com.tv.wellavex.ui.live.subject.channel.ItemClickListener;
import com.tv.wellavex.ui.live.subject.channel.ItemFocusListener;
import com.tv.wellavex.ui.live.subject.channel.ItemReadyListener;
import com.tv.wellavex.ui.live.subject.channel.TimeChannelView;
import com.tv.wellavex.ui.live.subject.channel.TimeSelectListener;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.dataUtil.DataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveSubjectVideoActivity extends BaseActivity implements com.dalsaria.mvparchitecture.listener.Releasable,
        ItemFocusListener, ItemReadyListener, ItemClickListener, ChannelSelectListener, ChannelFocusListener,
        TimeSelectListener {

    private ViewGroup rootLayout;
    private LoadingView loadingHelper;
    private RelativeLayout noNetLayout;

    private ImageView arrowLeft, arrowRight;
    private TvHorizontalScrollView timeScrollView;

    /**
     * Programme views of the currently rendered subject, rebuilt on each renderChannelViews;
     * position i holds the view tagged with i.
     */
    private List<TimeChannelView> channelViews;
    List<LiveSubjectChannel> subjects;
    /**
     * Built by SubjectDataCallback; each view's tag is its index as a string, which
     * dispatchKeyEvent parses into selectedChannelIndex.
     */
    List<ChannelItemView> subjectViews;

    private String tid = "";
    private ImageView bgImage;
    /**
     * True after DPAD up left the subject row; renderChannelViews then hands focus to the first
     * programme view once a list is rendered.
     */
    private boolean channelFocused;
    /**
     * The subject view that held focus when DPAD up was pressed; onItemReady later passes the
     * default drawable for it.
     */
    private View selectedChannelView;
    TvHorizontalScrollView channelScrollView;
    /**
     * Defaults to -1 when the intent carries no "position" extra, which skips the call guarded by
     * initialPosition >= 0.
     */
    private int initialPosition;

    /**
     * Index of the subject whose programmes are loaded and shown; callbacks read it when their
     * response arrives, not when the request was made.
     */
    int currentIndex = 0;
    /**
     * Keyed by subject index; SubjectDataCallback puts a null entry for every subject so the map's
     * size equals the subject count, which renderChannelViews checks. Non-null entries are the
     * ArrayLists built by filterChannels, so callbacks can addAll into them in place.
     */
    Map<Integer, List<LiveChannel>> channelCache = new LinkedHashMap<>();
    String todayKeyPrefix = "today";
    String tomorrowKeyPrefix = "tommory";
    /**
     * Set to currentIndex when a load starts so its requests can be cancelled on the next switch.
     */
    int previousIndex = 0;
    Map<Integer, Boolean> loadedFlags = new HashMap<>();

    private String row = "";
    /**
     * Handles message 101, the delayed load of currentIndex's programmes.
     */
    private Handler handler = new LiveSubjectHandler(this);
    /**
     * Position in subjectViews to refocus when DPAD down leaves the programme row; parsed from the
     * focused subject view's tag, 0 if the tag is not a number.
     */
    private int selectedChannelIndex = 0;
    /**
     * Last position reported to onTimeSelected, -1 until one is reported; onChannelFocused
     * compares it with the new position to tell the direction of movement.
     */
    private int lastScrollPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_subject_video);
        channelViews = new ArrayList<>();

        // An absent "tid" extra leaves tid null, which TextUtils.isEmpty treats as empty, so the
        // addLiveSubject call is skipped.
        Intent intent = getIntent();
        if (intent != null) {
            tid = intent.getStringExtra("tid");
            initialPosition = intent.getIntExtra("position", -1);
            row = intent.getStringExtra("row");
        }
        if (!TextUtils.isEmpty(tid)) {
            ApiClient.addLiveSubject(tid, getClass().getSimpleName()
                    , new NoOpCallback());
        }
        if (initialPosition >= 0 && !TextUtils.isEmpty(row)) {
            k.a(row, initialPosition);
        }

        bgImage = (ImageView) findViewById(R.id.iv_bg);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        l.a(bgImage, -1, -1, 0, 0, 0, 0);

        arrowLeft = (ImageView) findViewById(R.id.iv_arrow_left);
        arrowRight = (ImageView) findViewById(R.id.iv_arrow_right);
        k.a((View) arrowRight, R.drawable.live_subject_arrpw_right);
        arrowRight.setVisibility(View.INVISIBLE);
        k.a((View) arrowLeft, R.drawable.live_subject_arrow_left);
        l.a(arrowLeft, 39, 68, 26, 634, 0, 0);
        l.a(arrowRight, 39, 68, 0, 634, 26, 0);

        channelScrollView = (TvHorizontalScrollView) findViewById(R.id.hsv_select_channel);
        timeScrollView = (TvHorizontalScrollView) findViewById(R.id.hsv_select_time);
        timeScrollView.setFillViewport(false);
        channelScrollView.setFillViewport(true);
        l.a(timeScrollView, -1, 146, 71, 594, 71, 0);
        l.a(channelScrollView, -1, 304, 71, 734, 0, 0);

        rootLayout = (ViewGroup) findViewById(R.id.rl_live_subject);
        k.a(rootLayout, R.color.home_bg);

        // Both rows start unfocusable; FocusFirstItemTask makes the subject row focusable once its
        // views exist.
        timeScrollView.setFocusable(false);
        channelScrollView.setFocusable(false);

        noNetLayout = (RelativeLayout) findViewById(R.id.layout_no_net);
        noNetLayout.setVisibility(View.INVISIBLE);
        k.a(noNetLayout, this);
        // The retry button is taken as the second child of the no-network layout, so the child
        // order in that layout matters.
        View retryBtn = noNetLayout.getChildAt(1);
        retryBtn.setOnClickListener(new RetryClickListener(this));

        loadingHelper = new LoadingView(this);
        // Shows the loading view and starts the subject request; SubjectDataCallback continues
        // from there.
        reloadData();
    }

    /**
     * 重新加载数据：重试点击和初始请求都调用此方法。
     */
    final void reloadData() {
        // Hides any earlier no-network view so a retry starts from the loading state.
        noNetLayout.setVisibility(View.INVISIBLE);
        loadingHelper.showIn(rootLayout);
        ApiRequests.getLiveSubject(this, tid, new SubjectDataCallback(this));
    }

    /**
     * 显示无网络视图：请求失败或没有专题数据时调用。
     */
    public final void showNoNet() {
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载视图：加载完成或失败时调用。
     */
    public final void hideLoadingView() {
        loadingHelper.hideFrom(rootLayout);
    }

    /**
     * 刷新当前频道列表。
     */
    public final void refreshCurrentChannel() {

        List<LiveChannel> cached = channelCache.get(currentIndex);
        if (cached != null && !cached.isEmpty()) {
            filterChannels(cached);
        }
    }

    /**
     * 过滤节目列表，仅保留开始时间晚于当前时间的节目，并更新缓存后刷新界面。
     */
    public final void filterChannels(List<LiveChannel> channelList) {
        // 当前时间（精确到分钟）
        long nowMillis = DataUtil.parseDateToMillis(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));

        List<LiveChannel> filtered = new ArrayList<>();
        if (channelList != null && !channelList.isEmpty()) {
            for (int i = 0; i < channelList.size(); i++) {
                LiveChannel ch = channelList.get(i);
                if (ch != null) {
                    long startMillis = DataUtil.parseDateToMillis(ch.getTime());
                    // The start must be strictly later: with now at 20:15, a programme starting
                    // 20:15 is dropped and one at 20:16 kept; null entries are skipped.
                    if (startMillis > nowMillis) {
                        filtered.add(ch);
                    }
                }
            }
        }

        // 缓存过滤后的频道列表
        channelCache.put(currentIndex, filtered);
        // The list is stored even when empty, so renderChannelViews hides both arrows for a
        // subject whose programmes have all started; the key is currentIndex at the time of the
        // call.
        renderChannelViews();
    }

    /**
     * 安全地应用频道列表，检查非空后调用 filterChannels。
     */
    public final void applyChannels(List<LiveChannel> channels) {
        // A null or empty list leaves cache and views untouched.
        if (channels != null && !channels.isEmpty()) {
            filterChannels(channels);
        }
    }

    /**
     * 取消指定索引对应的今日、明日节目单请求。
     */
    private void clearCacheKeys(int index) {
        // Negative indexes are skipped, and exceptions from HttpManager.cancel are swallowed so a
        // subject switch never fails on cancellation.
        if (index >= 0) {
            try {
                HttpManager.cancel(todayKeyPrefix + index);
                HttpManager.cancel(tomorrowKeyPrefix + index);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 显示专题背景图。
     */
    public final void showBackground(LiveSubjectItemtData itemData) {
        if (TextUtils.isEmpty(itemData.getImg())) {
            k.a((View) bgImage, R.color.home_bg);
        } else {
            ImageLoader.getInstance();
            k.a(itemData.getImg(), bgImage, 0);
        }
    }

    /**
     * Rebuilds the programme row for currentIndex: clears the old views, returns early when the
     * index has no cache slot or its list is empty, creates at most 60 TimeChannelViews, places
     * them, links their focus neighbours and sets the arrows.
     */
    final void renderChannelViews() {
        channelViews.clear();
        if (timeScrollView != null) {
            RelativeLayout timeLayout = (RelativeLayout) timeScrollView.getChildAt(0);
            if (timeLayout != null) {
                timeLayout.removeAllViews();
            }
        }

        // Before subject data arrives the map is empty, so any index returns here and the row
        // stays empty.
        if (currentIndex >= channelCache.size()) {
            return;
        }

        List<LiveChannel> channels = channelCache.get(currentIndex);
        if (channels == null || channels.isEmpty()) {
            arrowRight.setVisibility(View.INVISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            return;
        }

        // Caps the row at 60 views; e.g. 75 programmes yield views for the first 60 only.
        int maxItems = channels.size() > 60 ? 60 : channels.size();
        for (int i = 0; i < maxItems; i++) {
            TimeChannelView timeView = new TimeChannelView(this);
            // The tag is the position as a string, matching the index in channelViews.
            timeView.setTag(String.valueOf(i));
            timeView.setChannelListener(this);
            timeView.setSelectListener(this);
            timeView.timeListener = this;
            timeView.setData(channels.get(i));
            channelViews.add(timeView);
        }

        int currentX = 0;
        int itemWidth = 266;
        int itemHeight = 146;
        for (int i = 0; i < maxItems; i++) {
            timeScrollView.addContent(
                    channelViews.get(i),
                    currentX, 0, itemWidth, itemHeight
            );
            // Each view is 266 wide but the next starts 216 later, so neighbours overlap by 50: x
            // runs 0, 216, 432, and so on.
            currentX += itemWidth - 50;

            // Chains focus along the row: the first view has only a next neighbour, the last only
            // a previous one, the rest both; a single view takes the first branch and gets no
            // neighbours.
            if (i == 0) {
                TimeChannelView first = channelViews.get(0);
                TimeChannelView second = maxItems > 1 ? channelViews.get(i + 1) : null;
                first.setFocusNeighbors(new FocusNeighbors(null, second, null, null));
            } else if (i == maxItems - 1) {
                channelViews.get(i).setFocusNeighbors(new FocusNeighbors(
                        channelViews.get(i - 1), null, null, null));
            } else {
                channelViews.get(i).setFocusNeighbors(new FocusNeighbors(
                        channelViews.get(i - 1), channelViews.get(i + 1), null, null));
            }
        }

        channelScrollView.addContent(new View(this), 0, 0, 0, 0);
        arrowLeft.setVisibility(View.INVISIBLE);
        // Seven or fewer views hide the right arrow; from eight on it is shown, and
        // onChannelFocused updates both arrows as focus moves.
        if (channelViews.size() < 8) {
            arrowRight.setVisibility(View.INVISIBLE);
        } else {
            arrowRight.setVisibility(View.VISIBLE);
        }

        // Only when DPAD up has set channelFocused does focus move to the first programme view,
        // with the subject row made unfocusable.
        if (channelFocused) {
            channelScrollView.setFocusable(false);
            timeScrollView.setFocusable(true);
            if (channelViews != null && !channelViews.isEmpty()) {
                TimeChannelView firstView = channelViews.get(0);
                if (firstView != null) {
                    firstView.requestFocus();
                }
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; other events and unhandled keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back always finishes the activity and consumes the key.
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // DPAD up from the subject row: remembers the focused subject view and its tag
                    // index for the return trip, marks the programme row as the focus target, and
                    // consumes the key.
                    if (channelScrollView != null && channelScrollView.hasFocus()) {
                        channelFocused = true;
                        RelativeLayout child = (RelativeLayout) channelScrollView.getChildAt(0);
                        if (child != null) {
                            selectedChannelView = channelScrollView.getFocusedView();
                            if (selectedChannelView != null) {
                                k.a(selectedChannelView, R.drawable.live_subject_channel_selected);
                            }
                            String tag = (String) selectedChannelView.getTag();
                            if (!TextUtils.isEmpty(tag)) {
                                try {
                                    // A non-numeric tag resets the return position to 0.
                                    selectedChannelIndex = Integer.parseInt(tag);
                                } catch (Exception e) {
                                    selectedChannelIndex = 0;
                                }
                            }
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DPAD down from the programme row: clears channelFocused, makes the subject
                    // row focusable instead and refocuses the subject view saved on the way up;
                    // both branches end the same way and consume the key.
                    if (timeScrollView != null && timeScrollView.hasFocus()) {
                        channelFocused = false;
                        RelativeLayout child = (RelativeLayout) timeScrollView.getChildAt(0);
                        if (child != null) {
                            View focused = timeScrollView.getFocusedView();
                            if (focused != null) {
                                String tag = (String) focused.getTag();
                                if (!TextUtils.isEmpty(tag)) {
                                    try {
                                        Integer.parseInt(tag);
                                    } catch (Exception e) {
                                    }
                                    timeScrollView.setFocusable(false);
                                    channelScrollView.setFocusable(true);
                                    ChannelItemView targetView = subjectViews.get(selectedChannelIndex);
                                    targetView.requestFocus();
                                    return true;
                                }
                            }
                        }
                        timeScrollView.setFocusable(false);
                        channelScrollView.setFocusable(true);
                        ChannelItemView targetView = subjectViews.get(selectedChannelIndex);
                        targetView.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onItemReady() {
        // Passes the default drawable for the subject view saved by DPAD up, the counterpart of
        // the selected drawable passed there; nothing happens before DPAD up has saved a view.
        if (selectedChannelView != null) {
            k.a(selectedChannelView, R.drawable.live_subject_channel_default);
        }
    }

    @Override
    public final void onItemFocusChanged(int index) {
        // When k.c() is true, focusing a subject plays it only if its list is cached; otherwise
        // the previous index's requests are cancelled and the load is posted as message 101 after
        // 100 ms. When false, focus plays the subject straight away.
        if (k.c()) {
            if (subjects == null || subjects.isEmpty()) {
                return;
            }
            List<LiveChannel> cached = channelCache.get(index);
            if (cached != null && !cached.isEmpty()) {
                playChannel(index);
            } else {
                clearCacheKeys(previousIndex);
                currentIndex = index;
                handler.sendEmptyMessageDelayed(101, 100);
            }
        } else {
            playChannel(index);
        }
    }

    /**
     * Hands the subject's app list, pid and pname to IntentLauncher when the list is non-empty,
     * then drops every pending handler message, queued 101 loads included, and cancels the current
     * index's requests. index must lie within subjects.
     */
    private void playChannel(int index) {
        if (subjects != null && !subjects.isEmpty()) {
            LiveSubjectChannel channel = subjects.get(index);
            if (channel != null) {
                List<AppEntity> apps = channel.getApp();
                if (apps != null && !apps.isEmpty()) {
                    IntentLauncher.launchLiveAppList(this, apps, channel.getPid(), channel.getPname());
                }
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                clearCacheKeys(currentIndex);
            }
        }
    }

    @Override
    public final void onChannelSelected() {
        // Plays the subject whose programmes are shown, currentIndex, rather than a position
        // passed in.
        playChannel(currentIndex);
    }

    @Override
    public final void onItemClick(int position) {
        // currentIndex is set first so message 101, handled 100 ms later, loads the clicked
        // subject; previousIndex still names the last loaded subject when its requests are
        // cancelled.
        currentIndex = position;
        clearCacheKeys(previousIndex);
        handler.sendEmptyMessageDelayed(101, 100);
    }

    @Override
    public final void onTimeSelected(int position) {
        lastScrollPosition = position;
    }

    @Override
    public final void onChannelFocused(int position) {
        List<LiveChannel> channels = channelCache.get(currentIndex);
        // A lastScrollPosition above position is read as moving left: the right arrow reappears
        // while more than 6 programmes lie from position on (e.g. 20 programmes at position 10
        // gives 10 > 6), and the left arrow hides at position 0.
        if (lastScrollPosition > position) {
            if (channels != null && !channels.isEmpty() && channels.size() - position > 6) {
                arrowRight.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                arrowLeft.setVisibility(View.INVISIBLE);
            }
        } else {
            // Otherwise the left arrow shows from position 6 on, and the right arrow hides on the
            // last programme.
            if (position >= 6) {
                arrowLeft.setVisibility(View.VISIBLE);
            } else {
                arrowLeft.setVisibility(View.INVISIBLE);
            }
            if (channels != null && !channels.isEmpty() && position == channels.size() - 1) {
                arrowRight.setVisibility(View.INVISIBLE);
            }
        }
    }
}
