/*
 * Drives the top block of the short-video screen: one video player plus six clickable title items,
 * each backed by a ShortVideoItemHolder. onViewAdded wires children by id as the layout inflates,
 * and setItems binds data to the holders. currentHolder marks the item that plays; its cover loads
 * behind the player, and its title and playing animation stay highlighted. Clicks, keys and the
 * player's onHalfScreenAction route through selectHolder, which stops and reports the old item
 * before playCurrent starts the new one. Left from the player and right from an item are handed to
 * the home listener.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

public class ShortVideoTopView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, HalfScreenListener {

    // 控件 --------------------------------------------------------------------

    private SimpleHalfScreenVideoView videoView;
    View videoBgView;
    private ImageView videoFocusView;
    private View focusedView;

    /**
     * Six slots, one per item view and label bound in onViewAdded; the constructor fills every
     * slot, so holders are never null.
     */
    private ShortVideoItemHolder[] itemHolders = new ShortVideoItemHolder[6];

    // 数据与状态 -------------------------------------------------------------------

    // 当前文字颜色
    private int focusedTextColor = Color.parseColor("#EEEEEE");
    /**
     * "#99EEEEEE" is the focused colour at alpha 0x99, about 60% opacity. It is used for titles
     * that are neither focused nor playing.
     */
    private int unfocusedTextColor = Color.parseColor("#99EEEEEE");

    // 当前正在播放的item
    private ShortVideoItemHolder currentHolder;

    /**
     * Kept only to turn currentHolder.item back into a list index; the holders carry the data used
     * for display.
     */
    private List<ShortVideoListModel.ItemsBean> items;

    // 当前的主页导航事件
    private ActionListener homeListener;
    // 点击时处理
    private ShortVideoActionListener playListener;

    public ShortVideoTopView(Context context) {
        this(context, null);
    }

    public ShortVideoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int y = 0; y < itemHolders.length; y++) {
            itemHolders[y] = new ShortVideoItemHolder();
        }
        // Starting at holder 0 makes the first item the one highlighted and played before any
        // selection is made.
        currentHolder = itemHolders[0];
    }

    public final void setHomeListener(ActionListener listener) {
        homeListener = listener;
    }

    public final void setPlayListener(ShortVideoActionListener listener) {
        playListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // When focus lands on this layout itself, it is passed to the player's container, the view
        // whose click, key and focus handlers are set in onViewAdded.
        if (gainFocus && videoView != null) {
            // 获得焦点，自动获得焦点
            ((View) videoView.getParent()).requestFocus();
        }
    }

    // 绑定View的子View
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each child is matched by id as it is added, so holders get their views during inflation;
        // children with any other id are ignored.
        switch (child.getId()) {
            case R.id.short_video_top_item_1:
                bindItem(child, 0);
                break;
            case R.id.short_video_top_item_2:
                bindItem(child, 1);
                break;
            case R.id.short_video_top_video_rl:
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                // The cover is loaded here as well because setItems may run before the video
                // container is added; loadCover returns early while videoBgView is null.
                videoView = (SimpleHalfScreenVideoView) child.findViewById(R.id.short_video_top_video);
                videoFocusView = (ImageView) child.findViewById(R.id.short_video_top_video_focus_img);
                videoBgView = child.findViewById(R.id.short_video_top_video_bg_img);
                videoView.setHalfScreenListener(this);
                loadCover();
                break;
            case R.id.short_video_top_focused_view:
                focusedView = child;
                break;
            case R.id.short_video_top_item_3:
                bindItem(child, 2);
                break;
            case R.id.short_video_top_item_4:
                bindItem(child, 3);
                break;
            case R.id.short_video_top_item_5:
                bindItem(child, 4);
                break;
            case R.id.short_video_top_item_6:
                bindItem(child, 5);
                break;
            case R.id.short_video_top_item_label_1:
                itemHolders[0].tagText = (TextView) child;
                break;
            case R.id.short_video_top_item_label_2:
                itemHolders[1].tagText = (TextView) child;
                break;
            case R.id.short_video_top_item_label_3:
                itemHolders[2].tagText = (TextView) child;
                break;
            case R.id.short_video_top_item_label_4:
                itemHolders[3].tagText = (TextView) child;
                break;
            case R.id.short_video_top_item_label_5:
                itemHolders[4].tagText = (TextView) child;
                break;
            case R.id.short_video_top_item_label_6:
                itemHolders[5].tagText = (TextView) child;
                break;
            default:
                break;
        }
    }

    private void bindItem(View view, int index) {
        LinearLayout groupView = (LinearLayout) view;
        // 设置
        groupView.setOnFocusChangeListener(this);
        groupView.setOnKeyListener(this);
        // 绑定
        itemHolders[index].rootView = groupView.findViewById(R.id.short_video_top_playing);
        itemHolders[index].titleText = (TextView) groupView.findViewById(R.id.short_video_top_title);
        // Only the current holder's title starts bright; the others keep the layout's colour until
        // focus or playback changes it.
        if (currentHolder == itemHolders[index]) {
            currentHolder.titleText.setTextColor(focusedTextColor);
        }
        // 设置tag
        groupView.setTag(itemHolders[index]);
        groupView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing on detach keeps the player from running after the view leaves the window.
        pauseVideo();
    }

    private void loadCover() {
        if (currentHolder.item == null || videoBgView == null) {
            return;
        }
        // The background is cleared to fully transparent while the cover loads;
        // ShortVideoTopBackgroundTarget receives the centre-cropped bitmap.
        videoBgView.setBackgroundColor(0x00000000);
        Glide.with(TV_application.getInstance())
          .load(currentHolder.item.pic)
          .asBitmap()
          .centerCrop()
          .into(new ShortVideoTopBackgroundTarget(this));
    }

    // 布局标签
    public final void layoutLabels() {
        l.a(this);
        // Every bound label gets a -10 right margin, with the 13 and 12 horizontal padding passed
        // through l.b. On API 17 and later the margin end and relative padding are set instead of
        // plain padding, so right-to-left layouts match.
        for (ShortVideoItemHolder itemHolder : itemHolders) {
            if (itemHolder.tagText != null) {
                // 重新布局这个
                ((ViewGroup.MarginLayoutParams) itemHolder.tagText.getLayoutParams()).rightMargin = -10;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ((ViewGroup.MarginLayoutParams) itemHolder.tagText.getLayoutParams()).setMarginEnd(-10);
                    itemHolder.tagText.setPaddingRelative(l.b(13), itemHolder.tagText.getTop(), l.b(12), itemHolder.tagText.getBottom() + 10);
                } else {
                    itemHolder.tagText.setPadding(l.b(13), itemHolder.tagText.getTop(), l.b(12), itemHolder.tagText.getBottom() + 10);
                }
            }
        }
    }

    // 绑定数据
    public final void setItems(List<ShortVideoListModel.ItemsBean> items) {
        this.items = items;
        // Item y goes to holder y. A null list leaves the holders as they were, and the cover
        // reloads for whichever item is current.
        if (items != null) {
            for (int y = 0; y < items.size(); y++) {
                ShortVideoListModel.ItemsBean item = items.get(y);
                itemHolders[y].bind(item);
            }
        }
        loadCover();
    }

    public final void setPlaybackActive(boolean active) {
        if (videoView != null) {
            if (active) {
                // In state 16384 the player resumes; in any other state the current item starts
                // over from a freshly signed URL.
                if (videoView.isInState(16384)) {
                    // 继续播放
                    resumeVideo();
                } else {
                    playCurrent();
                }
            } else {
                pauseVideo();
            }
        }
    }

    // 焦点处理 -------------------------------------------------------------------
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.short_video_top_video_rl) {
            if (videoFocusView != null) {
                videoFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            }
        } else if (hasFocus) {
            // The shared focus frame moves onto the focused item by aligning its left and top
            // edges to that item's id.
            focusedView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusedView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, v.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, v.getId());
            focusedView.setLayoutParams(params);
            ((ShortVideoItemHolder) v.getTag()).titleText.setTextColor(focusedTextColor);
        } else {
            focusedView.setVisibility(GONE);
            // The playing item's title stays bright when it loses focus; only setItemPlaying dims
            // it.
            if (v.getTag() != currentHolder) {
                ((ShortVideoItemHolder) v.getTag()).titleText.setTextColor(unfocusedTextColor);
            }
        }
    }

    // 切换条目的播放动画和文字颜色
    private void setItemPlaying(ShortVideoItemHolder holder, boolean isPlaying) {
        if (holder == null || holder.rootView == null) {
            return;
        }
        Drawable drawable = holder.rootView.getBackground();
        // Only an AnimationDrawable background is treated as the playing indicator; any other
        // background leaves the view and title unchanged.
        if (drawable instanceof AnimationDrawable) {
            if (isPlaying) {
                holder.rootView.setVisibility(VISIBLE);
                ((AnimationDrawable) drawable).start();
                holder.titleText.setTextColor(focusedTextColor);
            } else {
                holder.rootView.setVisibility(GONE);
                ((AnimationDrawable) drawable).stop();
                holder.titleText.setTextColor(unfocusedTextColor);
            }
        }
    }

    @Override
    public final void onHalfScreenAction() {
        // 上报时间
        reportPlayStats();
        // 播放下一个
        for (int y = 0; y < itemHolders.length; y++) {
            // Finds the current holder's slot and moves to the next one; from slot 5,
            // selectItem(6) wraps to slot 0.
            if (currentHolder == itemHolders[y]) {
                selectItem(y + 1);
                break;
            }
        }
    }

    // 播放指定位置，越界时回到第一个
    public final void selectItem(int position) {
        if (position >= itemHolders.length) {
            selectHolder(itemHolders[0]);
        } else {
            selectHolder(itemHolders[position]);
        }
    }

    // 上报时间的数据
    private void reportPlayStats() {
        if (currentHolder == null || videoView == null) {
            return;
        }
        ApiClient.reportSvdTime(currentHolder.item.id, "", videoView.getCurrentPosition(), videoView.getDuration(), videoView.getVideoQuality(), videoView.getSourceType());
    }

    /**
     * On the player container, state 12288 pauses, 16384 resumes, and any other state starts the
     * current item again; a click on an item switches playback to it.
     */
    @Override
    public void onClick(View v) {
        // 播放状态点击时判定暂停
        if (v.getId() == R.id.short_video_top_video_rl) {
            // 播放状态处理
            if (videoView.isInState(12288)) {
                pauseVideo();
            } else if (videoView.isInState(16384)) {
                resumeVideo();
            } else {
                playCurrent();
            }
        } else {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_xiaoshipin_toutiao");
            selectHolder((ShortVideoItemHolder) v.getTag());
        }
    }

    // 切换到指定条目并播放
    private void selectHolder(ShortVideoItemHolder selected) {
        // Holders without bound data are ignored, so clicks on empty slots do nothing; selecting
        // the current holder again restarts it.
        if (selected == null || selected.item == null) {
            return;
        }
        // 清除当前状态
        setItemPlaying(currentHolder, false);
        if (currentHolder != null && currentHolder.item != null) {
            // The outgoing item is reported before currentHolder changes, because reportPlayStats
            // reads currentHolder and the player's current position.
            reportPlayStats();
            currentHolder.item.isPlaying = false;
        }
        // 要播放的赋值
        currentHolder = selected;
        // 播放当前条目
        playCurrent();
    }

    // 播放当前的内容视频
    private void playCurrent() {
        if (currentHolder == null || currentHolder.item == null) {
            return;
        }
        String url = currentHolder.item.video;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        currentHolder.item.isPlaying = true;
        // Playback also needs k.b() to be true. loadCover runs first, so the new item's cover
        // shows behind the player.
        if (!TextUtils.isEmpty(url) && k.b()) {
            loadCover();
            // The URL is signed with the current time in both time arguments before the player is
            // reset and given it.
            String signUrl = ApiClient.buildSignedUrl(System.currentTimeMillis(), System.currentTimeMillis(), url);
            videoView.resetPlayer();
            videoView.playUrl(signUrl);
            // 统计短视频播放
            EventTracker.getInstance();
            EventTracker.trackEvent("app_xiaoshipin");
            EventTracker.getInstance();
            EventTracker.trackEvent("APP_xiaoshipin");
            // 上报点播
            ApiClient.reportDianbo(currentHolder.item.id);
            ApiClient.reportSvdHit(currentHolder.item.id, "", videoView.getDuration(), videoView.getVideoQuality(), videoView.getSourceType());
            videoView.setTitle(currentHolder.item.title);
            // Starts the playing animation and brightens this title; selectHolder has already
            // stopped the previous holder's animation.
            setItemPlaying(currentHolder, true);
        }
    }

    // 继续播放
    private void resumeVideo() {
        if (currentHolder == null) {
            return;
        }
        String url = currentHolder.item.video;
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoUrl(url);
            if (videoView.isInState(16384)) {
                videoView.setVideoUrl(url);
            }
        }
    }

    // 暂停播放
    private void pauseVideo() {
        if (videoView != null) {
            videoView.pausePlayer();
        }
    }

    public final void stopPlayback() {
        // Clears the item's playing flag before the reset, so the flag matches the stopped player.
        if (currentHolder != null && currentHolder.item != null) {
            currentHolder.item.isPlaying = false;
        }
        // Play time is reported only once the position reaches 5000; shorter plays are reset
        // without a report.
        if (videoView != null && videoView.getCurrentPosition() >= 5 * 1000) {
            reportPlayStats();
        }
        if (videoView != null) {
            videoView.resetPlayer();
        }
    }

    // 获得当前的下标
    public final int getCurrentIndex() {
        // Returns -1 when the current item is not in the list, as List.indexOf does.
        return items.indexOf(currentHolder.item);
    }

    // 处理按键 ---------------------------------------------------------------------
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the exit arrow differs by source. Left from the player gives onAction(2) and
            // right from an item gives onAction(1), both after playback is paused.
            if (v == videoView.getParent()) {
                // 事件为来自播放器的事件
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        setPlaybackActive(false);
                        homeListener.onAction(2);
                        return true;
                    default:
                        break;
                }
            } else {
                //来自除播放器外的监听
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        setPlaybackActive(false);
                        homeListener.onAction(1);
                        return true;
                    default:
                        break;
                }
            }
            // Confirm keys on the player hand off to playListener, and on an item they switch
            // playback to it; all three confirm keys count as handled.
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_Y:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (v.getId() == R.id.short_video_top_video_rl) {
                        if (currentHolder != null && currentHolder.item != null && playListener != null) {
                            ShortVideoActionListener listener = playListener;
                            items.indexOf(currentHolder.item);
                            listener.onAction();
                        }
                    } else {
                        EventTracker.getInstance();
                        EventTracker.trackEvent("click_xiaoshipin_toutiao");
                        selectHolder((ShortVideoItemHolder) v.getTag());
                    }
                    handled = true;
                    break;
                default:
                    break;
            }
        }
        // Unhandled keys return false, so normal focus navigation between the views still runs.
        return handled;
    }

    /**
     * Moves the highlight to holder index without playing, reporting or loading a cover, unlike
     * selectHolder; index must be 0 to 5.
     */
    public final void setCurrentIndex(int index) {
        // 清除当前状态
        setItemPlaying(currentHolder, false);
        if (currentHolder != null && currentHolder.item != null) {
            currentHolder.item.isPlaying = false;
        }
        // 切换新的item
        currentHolder = itemHolders[index];
        // 播放状态
        setItemPlaying(currentHolder, true);
    }
}
