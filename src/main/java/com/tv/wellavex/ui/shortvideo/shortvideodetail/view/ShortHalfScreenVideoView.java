/*
 * A half-screen video player for a TV short-video detail screen, built on BaseVideoView. initView
 * finds and sizes the children and registers this view as the key and click listener of the
 * favorites, share and fullscreen icons. Player callbacks then drive a progress bar, a LoadingView
 * during preparing and buffering, and a countdown naming the next video in the final five seconds.
 * D-pad keys and clicks on the icons become ShortHalfScreenVideoCallback calls, and each such call
 * is skipped while no listener is set. The host feeds state in through setters such as
 * setNextTitle, setActionListener and the visibility methods.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.view.BaseVideoView;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingView;

public class ShortHalfScreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    /**
     * Shown over this view while the player prepares or buffers, and hidden once it is prepared or
     * buffering ends.
     */
    private LoadingView highlightHelper;

    private RelativeLayout adLayout;

    private LinearLayout circleLayout;
    private ImageView favoritesIcon;
    private ImageView shareIcon;
    private ImageView fullscreenIcon;

    private ProgressBar progressBar;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private TextView nextTitleText;
    /**
     * Title of the upcoming video; while it is null or empty the countdown never appears.
     */
    private String nextTitle;

    /**
     * Null until setActionListener is called.
     */
    private ShortHalfScreenVideoCallback listener;

    public ShortHalfScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_short_half_screen_video;
    }

    @Override
    public final void initView() {
        super.initView();
        setOnTouchListener(this);

        adLayout = (RelativeLayout) this.findViewById(R.id.view_short_half_screen_video_ad_rl);
        circleLayout = (LinearLayout) this.findViewById(R.id.view_short_half_screen_video_circle_ll);
        l.a(circleLayout, -1, 270);

        favoritesIcon = (ImageView) this.findViewById(R.id.view_short_half_screen_video_favorites_iv);
        l.a(favoritesIcon, 140, 140);
        favoritesIcon.setOnKeyListener(this);
        favoritesIcon.setOnClickListener(this);

        shareIcon = (ImageView) this.findViewById(R.id.view_short_half_screen_video_share_iv);
        l.b(shareIcon, 140, 140, 80, 0);
        shareIcon.setOnKeyListener(this);
        shareIcon.setOnClickListener(this);

        fullscreenIcon = (ImageView) this.findViewById(R.id.view_short_half_screen_video_fullscreen_iv);
        l.b(fullscreenIcon, 140, 140, 80, 0);
        fullscreenIcon.setOnKeyListener(this);
        fullscreenIcon.setOnClickListener(this);

        progressBar = (ProgressBar) this.findViewById(R.id.view_short_half_screen_video_progress_bar);
        l.a(progressBar, -1, 6);

        countdownLayout = (LinearLayout) this.findViewById(R.id.view_short_half_screen_video_countdown_ll);
        l.b(countdownLayout, -2, 60, 0, 20);
        countdownText = (TextView) this.findViewById(R.id.view_short_half_screen_video_countdown_tv);
        countdownText.setCompoundDrawablePadding(l.b(20));
        countdownText.setPadding(l.b(20), 0, 0, 0);
        l.a(countdownText, 28f);

        nextTitleText = (TextView) this.findViewById(R.id.view_short_half_screen_video_next_title_tv);
        nextTitleText.setPadding(l.b(20), 0, l.c(48), 0);
        l.a(nextTitleText, 28f);

        highlightHelper = new LoadingView(getContext());
    }

    @Override
    protected final void onProgressUpdate(int percent) {
        // Both values are set from duration and position on every update, so the bar shows
        // position as a share of duration.
        progressBar.setMax((int) player.getDuration());
        progressBar.setProgress((int) player.getCurrentPosition());

        // Show the "next video" countdown during the last five seconds
        long rest = player.getDuration() - player.getCurrentPosition();
        // Example: duration 60000 and position 57400 give rest 2600, which is inside the window,
        // so the text gets 2600 / 1000 = 2. Integer division truncates, so the shown seconds run 4
        // down to 0, and 5 appears only when rest is exactly 5000.
        if (rest <= 5000L && rest > 0 && !TextUtils.isEmpty(nextTitle)) {
            if (countdownLayout != null && countdownLayout.getVisibility() != View.VISIBLE) {
                countdownLayout.setVisibility(VISIBLE);
            }

            nextTitleText.setText(nextTitle);

            countdownText.setText(getResources().getString(R.string.play_after_second, rest / 1000));

        } else {
            // Every other case hides the countdown: before the window, at rest 0, or with no next
            // title.
            countdownLayout.setVisibility(GONE);
        }
    }

    @Override
    protected final void onPrepared() {
        highlightHelper.hideFrom(this);
    }

    @Override
    protected final void onPreparing() {
        // The progress reset and the visible bar here undo an earlier hideProgressBar for the next
        // video.
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        highlightHelper.showIn(this);
        // The same bounds call follows both showIn calls, here and in onBufferingStart.
        highlightHelper.setImageBounds(124, 124, highlightSize);
    }

    @Override
    protected final void onBufferingEnd() {
        highlightHelper.hideFrom(this);
    }

    @Override
    protected final void onBufferingStart() {
        highlightHelper.showIn(this);
        highlightHelper.setImageBounds(124, 124, highlightSize);
    }

    /**
     * Passed as the third argument to setImageBounds each time the loading view is shown.
     */
    private int highlightSize = 234;

    @Override
    public final void onPlayerStateChanged(int status) {
        // The base class handles the status first; of the statuses listed, only 28672 reaches the
        // listener, through onPlaybackCompleted.
        super.onPlayerStateChanged(status);
        switch (status) {
            case 12290:
            case 12289:
                if (listener == null) {
                    return;
                }
                break;
            case 16384:
                if (listener == null) {
                    return;
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.onPlaybackCompleted();
                }
                break;
        }
    }

    public final void play() {
        PlayerManager.getInstance().play(renderView, player);
    }

    public final void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return true;
    }

    public final void setActionListener(ShortHalfScreenVideoCallback listener) {
        this.listener = listener;
    }

    public final void focusFullscreen() {
        fullscreenIcon.requestFocus();
    }

    public final View getFullscreenIcon() {
        return fullscreenIcon;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Key-up events and unlisted keys return false, so Android's
        // normal focus search and click handling go ahead.
        boolean result = false;
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.view_short_half_screen_video_favorites_iv:
                    switch (event.getKeyCode()) {
                        // Favorites consumes both left and up, so focus cannot leave it in those
                        // directions; share and fullscreen consume only up.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_UP:
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down on any icon hides the controls before asking the host. With no
                            // listener the controls still hide, but the key is not consumed.
                            setControlsVisibility(GONE);
                            if (listener != null) {
                                result = listener.onDownKey();
                            }
                            break;
                    }
                    break;
                case R.id.view_short_half_screen_video_share_iv:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setControlsVisibility(GONE);
                            if (listener != null) {
                                result = listener.onDownKey();
                            }
                            break;
                    }
                    break;
                case R.id.view_short_half_screen_video_fullscreen_iv:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            result = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right is consumed only when a listener exists, and the value
                            // onRightKey returns is ignored; without a listener the key falls
                            // through.
                            if (listener != null) {
                                listener.onRightKey();
                                setControlsVisibility(GONE);
                                result = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setControlsVisibility(GONE);
                            if (listener != null) {
                                result = listener.onDownKey();
                            }
                            break;
                    }
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onRelease() {
        super.onRelease();
    }

    /**
     * Unlike setControlsVisibility, this always hides share whatever value is passed; only
     * favorites and fullscreen follow the argument.
     */
    public final void setFavoriteAndFullscreenVisibility(int visibility) {

        favoritesIcon.setVisibility(visibility);
        shareIcon.setVisibility(View.GONE);
        fullscreenIcon.setVisibility(visibility);

        // bg is the circle drawable only for VISIBLE; INVISIBLE or GONE pass null to k.a along
        // with circleLayout.
        Drawable bg = null;
        if (visibility == VISIBLE) {
            bg = getResources().getDrawable(R.drawable.shape_short_video_circle_bg);
        }
        k.a(circleLayout, bg);
    }

    /**
     * Applies one visibility to all three icons; onKey calls it with GONE when down or right
     * leaves the icon row.
     */
    public final void setControlsVisibility(int visibility) {

        favoritesIcon.setVisibility(visibility);
        shareIcon.setVisibility(visibility);
        fullscreenIcon.setVisibility(visibility);

        Drawable bg = null;
        if (visibility == VISIBLE) {
            bg = getResources().getDrawable(R.drawable.shape_short_video_circle_bg);
        }
        k.a(circleLayout, bg);
    }

    @Override
    public final long getPlaybackPosition() {
        return super.getPlaybackPosition();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set; each icon id maps to its own callback.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.view_short_half_screen_video_favorites_iv:
                    listener.onFavoriteClick();
                    break;
                case R.id.view_short_half_screen_video_share_iv:
                    listener.onShareClick();
                    break;
                case R.id.view_short_half_screen_video_fullscreen_iv:
                    listener.onFullscreenClick();
                    break;
            }
        }
    }

    public final void setFavoriteSelected(boolean isSelected) {
        // Only swaps the icon image; this view keeps no favorite state of its own.
        favoritesIcon.setImageResource(isSelected ? R.drawable.sel_short_video_favorites_selected : R.drawable.sel_short_video_favorites_unselected);
    }

    public final void focusShare() {
        shareIcon.requestFocus();
    }

    public final RelativeLayout getAdLayout() {
        return adLayout;
    }

    public final void setFullscreenClickable(boolean state) {
        // Only clickability changes. The key listener stays, so D-pad keys on the fullscreen icon
        // still reach onKey.
        fullscreenIcon.setClickable(state);
    }

    public final void hideCountdown() {
        // If playback is still within the last five seconds, the next progress update shows the
        // countdown again.
        countdownLayout.setVisibility(GONE);
    }

    public final void hideProgressBar() {
        // Stays hidden until the next onPreparing makes the bar visible again.
        progressBar.setVisibility(GONE);
    }
}
