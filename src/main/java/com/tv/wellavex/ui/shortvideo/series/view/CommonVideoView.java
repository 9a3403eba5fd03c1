/*
 * Video view for short series episodes, built on BaseVideoView, that runs a half-screen mode and a
 * fullscreen mode from one layout. Half-screen shows favourite, share and fullscreen buttons, a
 * thin progress bar and a next-episode countdown; fullscreen shows a title, a play-status icon, a
 * seek bar with a moving time label and its own countdown. The overridden state hooks switch which
 * of these are visible and show or hide the LoadingView overlay, and user actions go to the host
 * through the PlayNextListener given to setListener. Keys take two routes: onKey moves focus
 * between the half-screen buttons, while dispatchKeyEvent, in fullscreen only, maps keys to
 * pause/resume, 15000-step seeking and listener calls. Touch drags and key releases share one
 * restart-or-seek rule, and loadAd pauses playback and shows a video ad inside this view.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.adsdklibrary.AdEventListener;
import com.dalsaria.adsdklibrary.AdManager;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.view.BaseVideoView;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.common.loading.LoadingView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registers itself as the click, key and seek-bar listener, so the view ids switched on in onClick
 * and onKey have to match those wired up in initViews.
 */
public class CommonVideoView extends BaseVideoView implements View.OnClickListener, View.OnKeyListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Next episode title used by both countdown rows; while it is null or empty, updateProgress
     * keeps the countdowns hidden.
     */
    private String nextTitle;
    /**
     * Host callbacks set through setListener. Every use checks for null, so without a listener the
     * buttons and keys only change this view's own state.
     */
    private PlayNextListener listener;

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_short_half_screen_video;
    }

    /***********************半屏/全屏控制***************************/
    private LinearLayout circleLl;
    private ImageView favoritesIv;
    private ImageView shareIv;
    private ImageView fullscreenIv;
    private ProgressBar progressBar;
    private LoadingView controller;
    private LinearLayout halfCountdownLl;
    private TextView halfCountdownTv;
    private TextView halfNextTitleTv;

    /***********************全屏***************************/
    private TextView titleTv;//标题
    private ImageView playStatusIv;//播放状态
    private TextView playStatusTv;//播放状态
    private View menuHintView;//按菜单键提示
    private RelativeLayout currentPosRl;
    private TextView currentPosTv;//当前时长
    private TextView durationTv;//总时长
    private SeekBar seekBar;
    /**
     * timeFormat and date are created lazily by whichever of updateProgress or onProgressChanged
     * runs first, then reused on every later update.
     */
    private SimpleDateFormat timeFormat;
    private Date date;
    //全屏倒计时
    private LinearLayout fullscreenCountdownLl;
    private TextView fullscreenCountdownTv;
    private TextView fullscreenNextTitleTv;

    @Override
    public final void initViews() {
        super.initViews();
        /*************半屏***************/
        findViewById(R.id.view_short_half_screen_video_ad_rl);
        circleLl = findViewById(R.id.view_short_half_screen_video_circle_ll);
        l.a(circleLl, ViewGroup.LayoutParams.MATCH_PARENT, 270);
        favoritesIv = findViewById(R.id.view_short_half_screen_video_favorites_iv);
        l.a(favoritesIv, 140, 140);
        // Each half-screen button takes both key and click events: onKey decides D-pad focus
        // moves, and onClick forwards presses to the listener.
        favoritesIv.setOnKeyListener(this);
        favoritesIv.setOnClickListener(this);

        shareIv = findViewById(R.id.view_short_half_screen_video_share_iv);
        l.b(shareIv, 140, 140, 80, 0);
        shareIv.setOnKeyListener(this);
        shareIv.setOnClickListener(this);

        fullscreenIv = findViewById(R.id.view_short_half_screen_video_fullscreen_iv);
        l.b(fullscreenIv, 140, 140, 80, 0);
        fullscreenIv.setOnKeyListener(this);
        fullscreenIv.setOnClickListener(this);

        progressBar = findViewById(R.id.view_short_half_screen_video_progress_bar);
        l.a(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, 6);
        halfCountdownLl = findViewById(R.id.view_short_half_screen_video_countdown_ll);
        l.b(halfCountdownLl, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        halfCountdownTv = findViewById(R.id.view_short_half_screen_video_countdown_tv);
        halfCountdownTv.setCompoundDrawablePadding(l.b(20));
        halfCountdownTv.setPadding(l.b(20), 0, 0, 0);
        l.a(halfCountdownTv, 28.0F);

        halfNextTitleTv = findViewById(R.id.view_short_half_screen_video_next_title_tv);
        halfNextTitleTv.setPadding(l.b(20), 0, l.c(48), 0);
        l.a(halfNextTitleTv, 28.0F);
        // The loading overlay is created here, so every hook that calls controller.showIn or
        // hideFrom needs initViews to have run first.
        controller = new LoadingView(getContext());

        /***********全屏***************/
        findViewById(R.id.view_short_fullscreen_video_ad_rl);
        titleTv = findViewById(R.id.view_short_fullscreen_video_title_tv);
        l.b(titleTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 20);
        l.a(titleTv, 44.0F);
        titleTv.setMaxWidth(l.b(1602));

        playStatusIv = findViewById(R.id.view_short_fullscreen_video_play_status_iv);
        l.b(playStatusIv, 188, 188, 0, 400);
        // In fullscreen only the play-status icon is clickable; onClick uses it to toggle pause
        // and resume.
        playStatusIv.setOnClickListener(this);
        playStatusTv = findViewById(R.id.view_short_fullscreen_video_play_status_tv);
        l.b(playStatusTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 30);
        l.a(playStatusTv, 28.0F);

        menuHintView = findViewById(R.id.view_short_fullscreen_video_menu_hint);
        l.a(menuHintView, 318, 44, 0, 23, 0, 0);

        seekBar = findViewById(R.id.view_short_fullscreen_video_seek_bar);
        l.a(seekBar, 1680, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, l.c(20), 0, l.c(20));
        // Seek-bar changes move the time label in onProgressChanged, and a released drag performs
        // the seek in onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(this);

        durationTv = findViewById(R.id.view_short_fullscreen_video_duration_tv);
        l.b(durationTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
        l.a(durationTv, 30.0F);
        currentPosRl = findViewById(R.id.view_short_fullscreen_video_current_pos_rl);
        currentPosTv = findViewById(R.id.view_short_fullscreen_video_current_pos_tv);
        currentPosTv.setPadding(l.b(5), 0, l.b(5), 0);
        l.a(currentPosTv, 28.0F);

        fullscreenCountdownLl = findViewById(R.id.view_short_fullscreen_video_countdown_ll);
        l.b(fullscreenCountdownLl, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        fullscreenCountdownTv = findViewById(R.id.view_short_fullscreen_video_countdown_tv);
        fullscreenCountdownTv.setCompoundDrawablePadding(l.b(20));
        l.a(fullscreenCountdownTv, 20, 0, 0, 0);
        l.a(fullscreenCountdownTv, 28.0F);

        fullscreenNextTitleTv = findViewById(R.id.view_short_fullscreen_video_next_title_tv);
        l.a(fullscreenNextTitleTv, 20, 0, 48, 0);
        l.a(fullscreenNextTitleTv, 28.0F);
    }


    @Override
    protected final void onReset() {
    }

    @Override
    protected final void onStop() {
        // Stopping or pausing only hides the loading overlay; the fullscreen controls are left as
        // they are.
        controller.hideFrom(this);
    }

    @Override
    protected final void onPaused() {
        controller.hideFrom(this);
    }

    @Override
    protected final void onBuffering() {
        // Buffering restarts the half-screen progress bar at 0 and shows the overlay. pollInterval
        // is passed as the third argument, so setPollInterval only affects calls made after it.
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        controller.showIn(this);
        controller.setImageBounds(124, 124, pollInterval);
    }

    @Override
    protected final void onPlaying() {
        controller.showIn(this);
        controller.setImageBounds(124, 124, pollInterval);
    }

    /**
     * Defaults to 234 and is read only by onBuffering and onPlaying.
     */
    private int pollInterval = 234;

    public final void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public final void applyButtonLayout(int w, int h, int padding) {
        l.a(circleLl, ViewGroup.LayoutParams.MATCH_PARENT, 260);
        l.a(favoritesIv, 140, 140);
        l.b(shareIv, 140, 140, 40, 0);
        l.b(fullscreenIv, 140, 140, 40, 0);
    }

    /**
     * Shows or hides all three half-screen buttons. The circle background drawable is loaded only
     * when showing; otherwise null is passed to k.a with circleLl.
     */
    public final void setAllButtonsVisibility(int visibility) {
        favoritesIv.setVisibility(visibility);
        shareIv.setVisibility(visibility);
        fullscreenIv.setVisibility(visibility);
        Drawable drawable = null;
        if (visibility == VISIBLE) {
            drawable = getResources().getDrawable(R.drawable.shape_short_video_circle_bg);
        }
        com.bumptech.glide.k.a(circleLl, drawable);
    }

    /**
     * 设置半屏状态控制按钮是否显示
     *
     * @param visibility 是否显示
     */
    public final void setHalfScreenVisibility(int visibility) {
        favoritesIv.setVisibility(visibility);
        fullscreenIv.setVisibility(visibility);
        Drawable drawable = null;
        if (visibility == VISIBLE) {
            drawable = getResources().getDrawable(R.drawable.shape_short_video_circle_bg);
        }
        // Unlike the other two buttons, the share button keeps its visibility and only swaps its
        // image for a translucent colour. It therefore still takes space in circleLl and keeps its
        // focusability.
        shareIv.setImageResource(visibility == VISIBLE ? R.drawable.sel_short_video_share : R.color.translucent);
        com.bumptech.glide.k.a(circleLl, drawable);
    }

    /**
     * 设置全屏状态控制按钮是否显示
     *
     * @param visibility 是否显示
     */
    public final void setFullscreenVisibility(int visibility) {
        favoritesIv.setVisibility(visibility);
        // Fullscreen removes the share button entirely, whatever visibility is passed.
        shareIv.setVisibility(View.GONE);
        fullscreenIv.setVisibility(visibility);
        Drawable drawable = null;
        if (visibility == VISIBLE) {
            drawable = getResources().getDrawable(R.drawable.shape_short_video_circle_bg);
        }
        com.bumptech.glide.k.a(circleLl, drawable);
    }

    public final void setFavorite(boolean isFavorite) {
        favoritesIv.setImageResource(isFavorite ? R.drawable.sel_short_video_favorites_selected : R.drawable.sel_short_video_favorites_unselected);
    }

    public final void setListener(PlayNextListener listener) {
        this.listener = listener;
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    /**
     * Returns -1 rather than 0 when no player is attached, so "no player" is distinguishable from
     * position zero.
     */
    public final long getCurrentPosition() {
        if (this.player != null) {
            return this.player.getCurrentPosition();
        } else {
            return -1;
        }
    }

    @Override
    public final void onRelease() {
        super.onRelease();
    }

    public final void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }


    @Override
    protected final void showPlayEndState() {
        playStatusIv.setImageResource(R.drawable.ic_play);
        playStatusIv.setVisibility(VISIBLE);
        // The label shows the stored title, which stays null until setTitle is called.
        playStatusTv.setText(title);
        playStatusTv.setVisibility(VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosRl.setVisibility(View.VISIBLE);
        durationTv.setVisibility(View.VISIBLE);
        controller.hideFrom(this);
    }

    /**
     * 加载状态
     */
    @Override
    protected final void showLoadingState() {
        // Loading keeps the seek bar and time labels visible under the large overlay, whereas
        // showBufferingState and onPlayerError hide them.
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosRl.setVisibility(View.VISIBLE);
        durationTv.setVisibility(View.VISIBLE);
        controller.showIn(this);
        controller.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void hideControls() {
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        controller.hideFrom(this);
    }

    @Override
    protected final void onPlayerError() {
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        controller.showIn(this);
        controller.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void showBufferingState() {
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        controller.showIn(this);
        controller.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void showControls() {
        // Showing controls sets the pause icon, while showPlayEndState sets the play icon.
        playStatusIv.setImageResource(R.drawable.ic_pause);
        playStatusIv.setVisibility(VISIBLE);
        playStatusTv.setVisibility(VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosRl.setVisibility(View.VISIBLE);
        durationTv.setVisibility(View.VISIBLE);
        controller.hideFrom(this);
    }

    public final void hideTitle() {
        // Hides the title and menu hint that events 12289 and 12290 show.
        titleTv.setVisibility(View.GONE);
        menuHintView.setVisibility(View.GONE);
    }

    @Override
    public final void onPlayerEvent(int event) {
        super.onPlayerEvent(event);
        switch (event) {
            case 16384:
                if (listener == null) {
                    return;
                }
                break;
            // Forwards this event to onPlayNext when a listener is set.
            case 28672:
                if (listener != null) {
                    listener.onPlayNext();
                }
                break;
            case 12289:
            case 12290:
                // For events 12289 and 12290, the title and menu hint are shown only in fullscreen
                // and only when a listener is set; otherwise the method returns early.
                if (listener == null || !isFullscreen()) {
                    return;
                }
                titleTv.setVisibility(View.VISIBLE);
                menuHintView.setVisibility(VISIBLE);
                // A CommonVideoRunnable for this view is posted 5000 ms later, and each qualifying
                // event posts another one.
                postDelayed(new CommonVideoRunnable(this), 5000);
                break;
            default:
                break;
        }
    }

    /**
     * Handles D-pad key-down on the three half-screen buttons. Returning true keeps focus where it
     * is, and returning false lets the system move focus. Key-up events and other views always
     * return false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (v.getId()) {
            case R.id.view_short_half_screen_video_fullscreen_iv:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (listener != null) {
                            listener.onFocusMoveRight();
                            // With a listener, moving right hands focus to the host and hides the
                            // buttons. Without one, the break falls through to false, so normal
                            // focus search runs.
                            setAllButtonsVisibility(View.GONE);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up is swallowed on all three buttons, so focus never moves up from them.
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Buttons are hidden before the listener check, so moving down hides them
                        // even without a listener. The listener's return value decides whether the
                        // key is consumed.
                        setAllButtonsVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onFocusMoveDown();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.view_short_half_screen_video_favorites_iv:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        setAllButtonsVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onFocusMoveDown();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left is swallowed only on the favourites button, which stops focus
                        // moving left from it.
                        return true;
                    default:
                        break;
                }
                break;
            case R.id.view_short_half_screen_video_share_iv:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        setAllButtonsVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onFocusMoveDown();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * In fullscreen, the listed key-down events are turned into player actions or listener calls
     * and consumed, and the matching left/right key-up performs the seek. Outside fullscreen, and
     * for keys not listed, the event goes to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullscreen()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (listener != null) {
                            listener.onBackKey();
                        }
                        // The key-down is consumed even when no listener is set.
                        return true;
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                    case KeyEvent.KEYCODE_MENU:
                        if (listener != null) {
                            listener.onMenuKey();
                        }
                        return true;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // State 12288 leads to pause and state 16384 to resume; the key is
                        // consumed in any state.
                        if (isState(12288)) {
                            pause();
                            return true;
                        } else if (isState(16384)) {
                            resume();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up is ignored while an ad is loading or showing, but it is still
                        // consumed.
                        if (listener != null && !isAdPlaying()) {
                            listener.onUpKey();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left/right seeking acts only in states 12288, 16384 or 20480 with a
                        // player present. In other states the key is still consumed and nothing
                        // happens.
                        if (isState(12288)
                                || isState(16384)
                                || isState(20480)) {
                            if (player != null) {
                                // stopProgressUpdates runs before the seek bar is moved by hand,
                                // because updateProgress writes the player's current position into
                                // that same seek bar.
                                stopProgressUpdates();
                                // In player mode 20482 the buffering state is refreshed instead of
                                // showing the rewind icon; the seek bar moves either way.
                                if (player.getMode() == 20482) {
                                    refreshBufferingState();
                                } else {
                                    playStatusIv.setImageResource(R.drawable.ic_backward);
                                    playStatusIv.setVisibility(VISIBLE);
                                    playStatusTv.setText("\u5feb\u9000");
                                    playStatusTv.setVisibility(VISIBLE);
                                    seekBar.setVisibility(View.VISIBLE);
                                    currentPosRl.setVisibility(View.VISIBLE);
                                    durationTv.setVisibility(View.VISIBLE);
                                    controller.hideFrom(this);
                                }
                                // 快退
                                seekBar.setProgress(seekBar.getProgress() - 15000);
                            }
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isState(12288)
                                || isState(16384)
                                || isState(20480)) {
                            if (player != null) {
                                stopProgressUpdates();
                                if (player.getMode() == 20482) {
                                    refreshBufferingState();
                                } else {
                                    // 快进
                                    playStatusIv.setImageResource(R.drawable.ic_forward);
                                    playStatusIv.setVisibility(VISIBLE);
                                    playStatusTv.setText("\u5feb\u8fdb");
                                    playStatusTv.setVisibility(VISIBLE);
                                    seekBar.setVisibility(View.VISIBLE);
                                    currentPosRl.setVisibility(View.VISIBLE);
                                    durationTv.setVisibility(View.VISIBLE);
                                    controller.hideFrom(this);
                                }
                                // Each key-down, auto-repeats included, moves the bar another
                                // 15000, and ProgressBar clamps to 0..max. So a rewind from 10000
                                // lands on 0, and the release then restarts the video from the
                                // beginning.
                                seekBar.setProgress(seekBar.getProgress() + 15000);
                            }
                        }
                        return true;
                    // Down and diagonal keys are swallowed in fullscreen, so they neither move
                    // focus nor reach the default handling.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        return true;
                    default:
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Releasing left or right commits the position the key-downs reached. For example,
                // three right presses from 60000 end in seekTo(105000).
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isState(12288)
                                || isState(16384)
                                || isState(20480)) {
                            seekOrReplay();
                        }
                        return true;
                    default:
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Turns the current seek-bar value into a player action: 0 means start over from the
     * beginning, and any other value is a seek.
     */
    @Override
    public final void seekOrReplay() {
        if (player == null) {
            return;
        }
        int progress = seekBar.getProgress();
        // 进度为0时从头重新播放
        if (progress == 0) {
            // The restart path resets the player and gives it its own data source, surface and
            // prepare call again. An IOException from setDataSource is only printed, and prepare
            // still runs.
            player.reset();
            try {
                player.setDataSource(player.getDataSource());
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setSurface(getSurface());
            player.prepare();
        } else {
            // A value exactly equal to getDuration() is pulled back 5000 so the seek lands before
            // the end. With a duration of 120000, this gives seekTo(115000).
            if (progress == super.getDuration()) {
                progress = progress - 5000;
            }
            player.seekTo(progress);
        }
    }

    private String title;

    /**
     * titleTv is updated only when initViews has already run. initViews does not apply a stored
     * title, so a title set earlier does not appear in titleTv.
     */
    public final void setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_short_fullscreen_video_play_status_iv:
                if (isState(12288)) {
                    pause();
                } else if (isState(16384)) {
                    resume();
                }
                break;
            case R.id.view_short_half_screen_video_favorites_iv:
                if (listener != null) {
                    listener.onFavoriteClick();
                }
                break;
            case R.id.view_short_half_screen_video_share_iv:
                if (listener != null) {
                    listener.onShareClick();
                }
                break;
            case R.id.view_short_half_screen_video_fullscreen_iv:
                if (listener != null) {
                    listener.onFullscreenClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the player position into the progress widget of the current mode and manages that
     * mode's countdown row. It reads player without a null check, so a player must be attached.
     * increase becomes the seek bar's key step.
     */
    @Override
    protected final void updateProgress(int increase) {
        if (isFullscreen()) {
            seekBar.setMax((int) player.getDuration());
            seekBar.setProgress((int) player.getCurrentPosition());
            seekBar.setKeyProgressIncrement(increase);
            if (timeFormat == null) {
                // Formatting as mm:ss in UTC turns a millisecond count into minutes and seconds
                // with no time-zone shift: 754000 gives 12:34. Hours are not printed, so 3700000
                // shows 01:40.
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (date == null) {
                date = new Date();
            }
            date.setTime(player.getDuration());
            durationTv.setText(timeFormat.format(date));
            //倒计时更新
            long currentPosition = player.getDuration() - player.getCurrentPosition();
            // The countdown shows when 0 < remaining <= 5000 and a next title exists. Seconds use
            // integer division, so 4999 shows 4, 5000 shows 5 and 800 shows 0. At 0 or above 5000
            // the row is hidden.
            if (currentPosition <= 5000 && currentPosition > 0 && !TextUtils.isEmpty(nextTitle)) {
                if (fullscreenCountdownLl != null && fullscreenCountdownLl.getVisibility() != VISIBLE) {
                    fullscreenCountdownLl.setVisibility(VISIBLE);
                }
                fullscreenNextTitleTv.setText(nextTitle);
                fullscreenCountdownTv.setText(getResources().getString(R.string.play_after_second, (currentPosition / 1000)));
            } else {
                fullscreenCountdownLl.setVisibility(GONE);
            }
        } else {
            // Half-screen mode follows the same rule with the thin progress bar and its own
            // countdown row.
            progressBar.setMax((int) player.getDuration());
            progressBar.setProgress((int) player.getCurrentPosition());
            long currentPosition = player.getDuration() - player.getCurrentPosition();
            if (currentPosition <= 5000 && currentPosition > 0 && !TextUtils.isEmpty(nextTitle)) {
                if (halfCountdownLl != null && halfCountdownLl.getVisibility() != VISIBLE) {
                    halfCountdownLl.setVisibility(VISIBLE);
                }
                halfNextTitleTv.setText(nextTitle);
                halfCountdownTv.setText(getResources().getString(R.string.play_after_second, (currentPosition / 1000)));
            } else {
                halfCountdownLl.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int maxProgress = seekBar.getMax();
        // A max of 0 becomes 1, so the division below cannot fail.
        maxProgress = maxProgress == 0 ? 1 : maxProgress;
        // Places the time label along the 1680-wide seek bar in proportion to progress. The
        // arithmetic is done in long so 1680 times a large progress cannot overflow int. For
        // example, progress 30000 of max 120000 gives 420, and the margin is then 427.
        int leftMargin = (int) (1680L * progress / maxProgress);
        l.a(this.currentPosRl, 120, 68, leftMargin + 7, 0, 0, 84);
        if (date == null) {
            date = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // fromUser is not checked, so the label follows playback updates and key seeking as well
        // as touch drags.
        date.setTime(progress);
        currentPosTv.setText(timeFormat.format(date));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent p = getParent();
        // Every ancestor is told not to intercept touch events, so a parent cannot take over the
        // drag.
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(true);
            p = p.getParent();
        }
        if (handler != null) {
            // Any pending message 364 on the inherited handler is dropped when a drag starts.
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        // Applies the same restart-or-seek rule as seekOrReplay, but to the dragged progress; keep
        // both in step when changing either.
        int progress = sb.getProgress();
        if (player != null) {
            // 进度为0时从头重新播放
            if (progress == 0) {
                player.reset();
                try {
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepare();
            } else {
                if (progress == super.getDuration()) {
                    progress = progress - 5000;
                }
                player.seekTo(progress);
            }
        }
    }

    public final void requestShareFocus() {
        shareIv.requestFocus();
    }

    public final void requestFullscreenFocus() {
        fullscreenIv.requestFocus();
    }

    public final boolean isFullscreenShown() {
        // Null-safe, so it can be called before initViews, in which case it returns false.
        return fullscreenIv != null && fullscreenIv.getVisibility() == View.VISIBLE;
    }

    /*****************广告****************/
    private AdController adManager;

    /**
     * Does nothing unless AppConstants.debugMode is true, and does nothing while an ad is already
     * loading or showing. Otherwise it hides the controls and countdown in fullscreen, or only the
     * countdown in half-screen. It then pauses in state 12288 and starts a video ad from AdManager
     * inside this view, with events going to adEventListener.
     */
    public final void loadAd(Context context, AdEventListener adEventListener) {
        if (!AppConstants.debugMode || isAdPlaying()) {
            return;
        }
        if (isFullscreen()) {
            hideControls();
            if (fullscreenCountdownLl != null) {
                fullscreenCountdownLl.setVisibility(View.GONE);
            }
        } else {
            if (halfCountdownLl != null) {
                halfCountdownLl.setVisibility(GONE);
            }
        }
        if (isState(12288)) {
            pause();
        }

        AdManager.getInstance();
        // Each call replaces adManager, so isAdPlaying and pauseAd only see the most recent ad.
        adManager = AdManager.createVideoAd(context);
        adManager.setContainer(this);
        adManager.setAdEventListener(adEventListener);
        adManager.start();
    }

    public final boolean isAdPlaying() {
        // True while the current ad is loading or showing, and false when no ad was ever created.
        return adManager != null && (adManager.isLoading() || adManager.isShowing());
    }

    public final void pauseAd() {
        if (isAdPlaying()) {
            adManager.stop();
        }
    }

    public final void reportPlayback() {
        // Registers the current player with the PlayerManager instance under this view's
        // playerKey.
        PlayerManager.getInstance().bindPlayer(playerKey, player);
    }
}
