package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.player.Player;
import com.dalsaria.hqplayer.player.StatefulPlayer;

import java.io.IOException;

/**
 * A player view: a TextureView for the picture, the layout of getLayoutId over it, and a Player
 * that it opens, prepares, plays, pauses, resumes, stops and releases. Every mode the player
 * reports reaches the state hooks, and while a video plays updateProgress runs once a second.
 * The overlay hooks run in every mode; the half-screen hooks only while not fullscreen. Where
 * subclasses name one hook in two ways, both names are called.
 */
public abstract class BaseVideoView extends FrameLayout implements HqPlayerView, Handler.Callback {

    private static final int MSG_PROGRESS = 364;
    private static final int MSG_HIDE_CONTROLS = 365;
    private static final int SEEK_STEP = 15000;

    protected Player player;
    protected TextureView renderView;
    protected String playerKey;
    protected Handler handler;

    private Surface surface;
    private boolean fullscreen;
    private ViewGroup halfScreenParent;
    private int halfScreenIndex;
    private ViewGroup.LayoutParams halfScreenParams;
    private boolean controlsShown;
    private int lastState;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerKey = getClass().getName();
        handler = new Handler(Looper.getMainLooper(), this);
        renderView = new TextureView(context);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    protected abstract int getLayoutId();

    /**
     * Inflates getLayoutId over the render view, then runs initView.
     */
    protected void initViews() {
        inflate(getContext(), getLayoutId(), this);
        initView();
    }

    protected void initView() {
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void setPlayer(StatefulPlayer player) {
        this.player = player;
    }

    @Override
    public void onUnbind() {
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        setPlayer(null);
    }

    @Override
    public void onModeChanged(int mode) {
        if (mode == 12289 && lastState == 8192) {
            // Prepared: starting reports this mode again, and that call runs the hooks.
            lastState = 0;
            player.start();
            return;
        }
        onStateChanged(mode);
    }

    /**
     * Runs the hooks for a new mode, then onPlayerEvent and onPlayerStateChanged with it.
     */
    public void onStateChanged(int state) {
        int flag = state & 0xf000;
        if (lastState == 20480 && flag != 20480 && !fullscreen) {
            onBufferingEnd();
            onPaused();
        }
        lastState = flag;
        switch (flag) {
            case 8192:
                onPlayerError();
                showSeekControls();
                if (!fullscreen) {
                    onPreparing();
                    onBuffering();
                }
                break;
            case 12288:
                if (controlsShown) {
                    showControls();
                    showPlayControls();
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
                } else {
                    hideControls();
                    hideAllControls();
                }
                if (!fullscreen) {
                    onPrepared();
                    onStop();
                }
                handler.removeMessages(MSG_PROGRESS);
                handler.sendEmptyMessage(MSG_PROGRESS);
                break;
            case 16384:
                // Paused controls stay until the user hides them or playback goes on.
                controlsShown = true;
                handler.removeMessages(MSG_HIDE_CONTROLS);
                showPlayEndState();
                showPauseControls();
                break;
            case 20480:
                if (controlsShown) {
                    showLoadingState();
                    showSeekBarOnly();
                } else {
                    showBufferingState();
                    hideControlsIdle();
                }
                if (!fullscreen) {
                    onBufferingStart();
                    onPlaying();
                }
                break;
            case 24576:
            case 28672:
                handler.removeMessages(MSG_PROGRESS);
                handler.removeMessages(MSG_HIDE_CONTROLS);
                controlsShown = false;
                hideControls();
                hideAllControls();
                if (flag == 24576 && !fullscreen) {
                    onReset();
                }
                break;
            default:
                break;
        }
        onPlayerEvent(state);
        onPlayerStateChanged(state);
    }

    public void onPlayerEvent(int state) {
    }

    public void onPlayerStateChanged(int state) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PROGRESS) {
            if (player != null) {
                updateProgress(SEEK_STEP);
                onProgressUpdate(SEEK_STEP);
                // A paused player gets this one update; playback ticks on.
                if (isState(12288) || isState(20480)) {
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                }
            }
        } else if (msg.what == MSG_HIDE_CONTROLS) {
            controlsShown = false;
            hideControls();
            hideAllControls();
        }
        return true;
    }

    // Half-screen hooks. Preparing:
    protected void onPreparing() {
    }

    protected void onBuffering() {
    }

    // Prepared and playing:
    protected void onPrepared() {
    }

    protected void onStop() {
    }

    // Buffering started:
    protected void onBufferingStart() {
    }

    protected void onPlaying() {
    }

    // Buffering ended:
    protected void onBufferingEnd() {
    }

    protected void onPaused() {
    }

    // Stopped:
    protected void onReset() {
    }

    // Overlay hooks. Controls hidden:
    protected void hideControls() {
    }

    protected void hideAllControls() {
    }

    // Controls shown while playing:
    protected void showControls() {
    }

    protected void showPlayControls() {
    }

    // Preparing, controls hidden:
    protected void onPlayerError() {
    }

    protected void showSeekControls() {
    }

    // Buffering, controls hidden:
    protected void showBufferingState() {
    }

    protected void hideControlsIdle() {
    }

    // Buffering with the controls shown:
    protected void showLoadingState() {
    }

    protected void showSeekBarOnly() {
    }

    // Paused:
    protected void showPlayEndState() {
    }

    protected void showPauseControls() {
    }

    // Progress tick, with the seek step in milliseconds:
    protected void updateProgress(int step) {
    }

    protected void onProgressUpdate(int step) {
    }

    // Applies a seek made on the controls; a view without a seek bar has nothing to apply.
    public void seekOrReplay() {
    }

    public void onConfirm() {
    }

    public boolean isState(int flag) {
        return player != null && player.isState(flag);
    }

    public boolean isInState(int flag) {
        return isState(flag);
    }

    public boolean hasState(int flag) {
        return isState(flag);
    }

    public boolean hasDecodeFlag(int flag) {
        return isState(flag);
    }

    /**
     * Plays url: a paused player of the same url resumes, one that prepares or plays it goes on,
     * and anything else opens url from the start.
     */
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (player != null && url.equals(player.getDataSource())) {
            if (isState(16384)) {
                resume();
                return;
            }
            if (isState(8192) || isState(12288) || isState(20480)) {
                return;
            }
        }
        if (player == null) {
            new StatefulPlayer().bind(this);
        }
        handler.removeMessages(MSG_PROGRESS);
        player.reset();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            Log.e("BaseVideoView", "play " + url, e);
            return;
        }
        player.setSurface(surface);
        player.prepare();
    }

    public void openPlayUrl(String url) {
        play(url);
    }

    public void setPlayUrl(String url) {
        play(url);
    }

    public void resumePlay(String url) {
        play(url);
    }

    public void restore(String url) {
        play(url);
    }

    public void pause() {
        if (isState(8192) || isState(12288) || isState(20480)) {
            player.pause();
        }
    }

    public void resume() {
        if (isState(16384)) {
            player.start();
        }
    }

    public void stop() {
        if (player != null && !isState(24576)) {
            // reset, unlike the engine's stop, also cancels a preparation still under way.
            player.reset();
            player.setMode(24576);
        }
    }

    public void stopPlayback() {
        stop();
    }

    public void releasePlayer() {
        stop();
        onRelease();
    }

    /**
     * Releases and drops the player; the next play makes a new one.
     */
    protected void onRelease() {
        if (player != null) {
            player.release();
        }
        setPlayer(null);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreen != this.fullscreen) {
            moveForFullscreen(fullscreen);
        }
        this.fullscreen = fullscreen;
        if (!fullscreen) {
            controlsShown = false;
            hideControls();
            hideAllControls();
        }
    }

    /**
     * Fullscreen moves the view out of its slot to the end of the activity's layout, over the
     * whole window, where it is drawn on top and takes the keys itself; half screen puts it back
     * in its slot. The focus stays on the view and goes nowhere else meanwhile.
     */
    private void moveForFullscreen(boolean fullscreen) {
        View content = getRootView().findViewById(android.R.id.content);
        ViewGroup from = (ViewGroup) getParent();
        ViewGroup to = fullscreen ? (content instanceof ViewGroup ? (ViewGroup) ((ViewGroup) content).getChildAt(0) : null) : halfScreenParent;
        if (from == null || to == null || to == from) {
            return;
        }
        if (fullscreen) {
            halfScreenParent = from;
            halfScreenIndex = from.indexOfChild(this);
            halfScreenParams = getLayoutParams();
        }
        boolean focused = hasFocus();
        ViewGroup root = (ViewGroup) getRootView();
        int focusability = root.getDescendantFocusability();
        root.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        from.removeView(this);
        if (fullscreen) {
            to.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            to.addView(this, halfScreenIndex, halfScreenParams);
            halfScreenParent = null;
        }
        root.setDescendantFocusability(focusability);
        if (focused) {
            requestFocus();
        }
    }

    public long getDuration() {
        return (isState(12288) || isState(16384) || isState(20480) || isState(28672)) ? player.getDuration() : 0;
    }

    public long getPlaybackPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * Shows the controls, or hides them when shown. Shown while playing, they hide after 5 s.
     */
    public void toggleControls() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (controlsShown) {
            controlsShown = false;
            hideControls();
            hideAllControls();
        } else if (isState(16384)) {
            controlsShown = true;
            showPlayEndState();
            showPauseControls();
        } else if (isState(20480)) {
            controlsShown = true;
            refreshBufferingState();
        } else if (isState(12288)) {
            controlsShown = true;
            showControls();
            showPlayControls();
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
        }
    }

    public void refreshBufferingState() {
        showLoadingState();
        showSeekBarOnly();
    }

    /**
     * Holds off the progress tick and the hiding of the controls while the user moves the seek
     * bar: both run again once the calls stop, the tick after 1 s and the hiding after 5 s.
     */
    public void cancelAutoHide() {
        controlsShown = true;
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
    }

    public void stopProgressUpdates() {
        cancelAutoHide();
    }
}
