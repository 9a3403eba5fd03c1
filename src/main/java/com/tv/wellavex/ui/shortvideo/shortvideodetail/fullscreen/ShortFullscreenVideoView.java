/*
 * Full-screen player view on BaseVideoView that fills in the base class's control hooks. Each hook
 * switches which of the play icon, status text, seek bar, position bubble and duration label are
 * visible, showing a LoadingView in some states. updateProgress keeps the bar and labels in step
 * with the player and shows a next-video countdown in the last five seconds. D-pad seeking only
 * moves the bar; onConfirm, or onStopTrackingTouch for touch, then seeks the player or restarts it
 * at 0. State changes are forwarded to the PlaybackLifecycle listener, which is how the activity
 * learns to advance or replay.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.view.BaseVideoView;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ShortFullscreenVideoView extends BaseVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playStatusView;
    private TextView playStatusText;
    private SeekBar seekBar;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private TextView durationText;
    private View menuHintView;
    private TextView titleText;
    /**
     * Kept so showPauseControls can show it under the play icon.
     */
    private String title;

    private LinearLayout countdownLayout;
    private TextView countdownText;
    private TextView nextTitleText;
    /**
     * Read by updateProgress; null or empty keeps the countdown hidden.
     */
    private String nextTitle;
    private RelativeLayout adLayout;

    private LoadingView hintHelper;

    /**
     * Both created lazily by whichever of updateProgress or onProgressChanged runs first, then
     * reused.
     */
    private SimpleDateFormat timeFormat;
    private Date currentDate;

    public ShortFullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_short_fullscreen_video;
    }

    @Override
    public final void initViews() {
        super.initViews();

        // The view handles all touches itself; see onTouch.
        setOnTouchListener(this);

        adLayout = findViewById(R.id.view_short_fullscreen_video_ad_rl);

        titleText = findViewById(R.id.view_short_fullscreen_video_title_tv);
        l.b(titleText, -2, -2, 20, 20);
        l.a(titleText, 44.0F);
        titleText.setMaxWidth(l.b(1602));

        playStatusView = findViewById(R.id.view_short_fullscreen_video_play_status_iv);
        l.b(playStatusView, 188, 188, 0, 400);
        playStatusView.setOnClickListener(this);

        playStatusText = findViewById(R.id.view_short_fullscreen_video_play_status_tv);
        l.b(playStatusText, -2, -2, 0, 30);
        l.a(playStatusText, 28.0F);

        menuHintView = findViewById(R.id.view_short_fullscreen_video_menu_hint);
        l.a(menuHintView, 318, 44, 0, 23, 0, 0);

        seekBar = findViewById(R.id.view_short_fullscreen_video_seek_bar);
        l.a(seekBar, 1680, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, l.c(20), 0, l.c(20));
        // Because this view listens, progress set by fastForward and rewind also moves the
        // position bubble.
        seekBar.setOnSeekBarChangeListener(this);

        durationText = findViewById(R.id.view_short_fullscreen_video_duration_tv);
        l.b(durationText, -2, -2, 50, 0);
        l.a(durationText, 30.0F);

        currentPosLayout = findViewById(R.id.view_short_fullscreen_video_current_pos_rl);

        currentPosText = findViewById(R.id.view_short_fullscreen_video_current_pos_tv);
        currentPosText.setPadding(l.b(5), 0, l.b(5), 0);
        l.a(currentPosText, 28.0F);

        countdownLayout = findViewById(R.id.view_short_fullscreen_video_countdown_ll);
        l.b(countdownLayout, -2, 60, 0, 20);

        countdownText = findViewById(R.id.view_short_fullscreen_video_countdown_tv);
        countdownText.setCompoundDrawablePadding(l.b(20));
        l.a(countdownText, 20, 0, 0, 0);
        l.a(countdownText, 28.0F);

        nextTitleText = findViewById(R.id.view_short_fullscreen_video_next_title_tv);
        l.a(countdownText, 20, 0, 48, 0);
        l.a(nextTitleText, 28.0F);

        // One LoadingView, added to and removed from this view by the control methods below.
        hintHelper = new LoadingView(getContext());
    }

    @Override
    protected final void hideAllControls() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        hintHelper.hideFrom(this);
    }

    @Override
    protected final void showPlayControls() {
        // Shows ic_pause while playing; showPauseControls switches to ic_play and also shows the
        // title.
        playStatusView.setImageResource(R.drawable.ic_pause);
        playStatusView.setVisibility(VISIBLE);
        playStatusText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        hintHelper.hideFrom(this);
    }

    @Override
    protected final void showSeekControls() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        // Shown with the same bounds here, in hideControlsIdle and in showSeekBarOnly.
        hintHelper.showIn(this);
        hintHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void hideControlsIdle() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        hintHelper.showIn(this);
        hintHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void showSeekBarOnly() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        hintHelper.showIn(this);
        hintHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected final void showPauseControls() {
        playStatusView.setImageResource(R.drawable.ic_play);
        playStatusView.setVisibility(VISIBLE);
        playStatusText.setText(title);
        playStatusText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        hintHelper.hideFrom(this);
    }

    @Override
    protected final void updateProgress(int progressStep) {
        // Max and progress are milliseconds truncated to int; progressStep sets how far each key
        // press on the bar moves it.
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
        seekBar.setKeyProgressIncrement(progressStep);

        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // UTC keeps the local zone offset out of a millisecond count, e.g. 95,000 ms formats
            // as 01:35.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (currentDate == null) {
            currentDate = new Date();
        }

        currentDate.setTime(player.getDuration());
        durationText.setText(timeFormat.format(currentDate));

        // Remaining ms, e.g. duration 60,000 and position 55,700 leave 4,300, shown as 4 seconds
        // since the division truncates.
        long duration = player.getDuration() - player.getCurrentPosition();
        // Shown only for 0 < remaining ≤ 5,000 with a non-empty next title; at 0 remaining or
        // without a title it is hidden.
        if (duration <= 5 * 1000L && duration > 0 && !TextUtils.isEmpty(nextTitle)) {
            if (countdownLayout != null && countdownLayout.getVisibility() != VISIBLE) {
                countdownLayout.setVisibility(VISIBLE);
            }

            nextTitleText.setText(nextTitle);
            countdownText.setText(getResources().getString(R.string.play_after_second, duration / 1000));
        } else {
            countdownLayout.setVisibility(GONE);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // Base handling runs first, then the listener hears of the states it acts on.
        super.onStateChanged(state);

        switch (state) {
            // 12289 and 12290 call release, 24576 resume and 28672 pause; 16384 and all other
            // states send nothing.
            case 12289:
            case 12290:
                if (listener != null) {
                    listener.release();
                }
                break;
            case 16384:
                if (listener != null) {
                }
                break;
            case 24576:
                if (listener != null) {
                    listener.resume();
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.pause();
                }
                break;
            default:
                break;
        }
    }

    public final void fastForward() {
        if (player == null) {
            return;
        }

        cancelAutoHide();

        // In player mode 20482 only the seek bar group is shown; otherwise the forward icon and
        // label appear too.
        if (player.getMode() == 20482) {
            showSeekBarOnly();
        } else {
            playStatusView.setImageResource(R.drawable.ic_forward);
            playStatusView.setVisibility(VISIBLE);

            playStatusText.setText("快进");
            playStatusText.setVisibility(VISIBLE);

            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);

            hintHelper.hideFrom(this);
            seekBar.setVisibility(VISIBLE);
        }

        // Moves the bar 15,000 ms without seeking; SeekBar clamps to its max, and the seek happens
        // on key up in onConfirm.
        seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
    }

    public final void rewind() {
        if (player == null) {
            return;
        }

        cancelAutoHide();

        if (player.getMode() == 20482) {
            showSeekBarOnly();
        } else {
            playStatusView.setImageResource(R.drawable.ic_backward);
            playStatusView.setVisibility(VISIBLE);

            playStatusText.setText("快退");
            playStatusText.setVisibility(VISIBLE);

            seekBar.setVisibility(VISIBLE);
            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);

            hintHelper.hideFrom(this);
        }

        // Clamped at 0: from 10,000 ms the bar goes to 0, and onConfirm then restarts the video
        // instead of seeking.
        seekBar.setProgress(seekBar.getProgress() - 15 * 1000);
    }

    public final long getCurrentPosition() {
        // -1 when no player is attached.
        return player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    @Override
    public final void onConfirm() {
        if (player == null) {
            return;
        }

        // Progress 0 resets the player and prepares its data source again; an IOException from
        // setDataSource is only printed and prepare still runs.
        int progress = seekBar.getProgress();
        if (progress == 0) { // 从头播放
            player.reset();
            try {
                String video = player.getDataSource();
                player.setDataSource(video);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setSurface(getSurface());

            player.prepare();
        } else {
            // A seek to the exact end is pulled back 5 seconds, e.g. duration 60,000 and progress
            // 60,000 seek to 55,000.
            int offset = progress == super.getDuration() ? progress - 5000 : progress;
            player.seekTo((long) offset);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // Scales progress to the 1,680-wide bar in long math, with a max of 0 counted as 1, e.g.
        // 30,000 of 60,000 gives 840, so the left margin is 847.
        int margin = (int) ((progress * 1680L) / (long) (max == 0 ? 1 : max));
        l.a(currentPosLayout, 120, 68, 7 + margin, 0, 0, 84);

        if (currentDate == null) {
            currentDate = new Date();
        }

        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        // Same mm:ss UTC formatting as the duration label.
        currentDate.setTime(progress);
        currentPosText.setText(timeFormat.format(currentDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops every ancestor from intercepting touches while the thumb is dragged.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        if (handler != null) {
            // Removes pending message 364 from the base class's handler while dragging.
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the dragged position with onConfirm's rules: 0 restarts, the exact end seeks 5
        // seconds earlier.
        int progress = seekBar.getProgress();
        if (player != null) {
            if (progress == 0) { // 从头播放
                player.reset();
                try {
                    String video = player.getDataSource();
                    player.setDataSource(video);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());

                player.prepare();
            } else {
                int offset = progress == super.getDuration() ? progress - 5000 : progress;
                player.seekTo((long) offset);
            }
        }
    }

    public final void setTitle(String title) {
        // Stored for showPauseControls as well as shown in the title text.
        this.title = title;
        titleText.setText(title);
    }

    public final void bindScreenshot() {
        // The activity calls this on Back, after clearing the previous screenshot.
        PlayerManager.getInstance().captureScreenshot(renderView, player);
    }

    public final void setNextTitle(String title) {
        // Only stored; it appears on the next updateProgress.
        this.nextTitle = title;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only a release toggles the controls, and returning true consumes the whole
                // gesture.
                toggleControls();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The activity; receives release, resume and pause from onStateChanged.
     */
    private PlaybackLifecycle listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_short_fullscreen_video_play_status_iv:
                // Toggles like the center key: pause in state 12288, resume in state 16384.
                if (isInState(12288)) {
                    pause();
                } else if (isInState(16384)) {
                    resume();
                }
                break;
            default:
                break;
        }
    }

    public final RelativeLayout getAdLayout() {
        // The activity passes this to each AdController as its container.
        return adLayout;
    }

    public final void hideCountdown() {
        // Called when a new video starts, before updateProgress checks the countdown again.
        countdownLayout.setVisibility(GONE);
    }

    public final void setListener(PlaybackLifecycle listener) {
        this.listener = listener;
    }

    public final void hideTitleAndMenu() {
        titleText.setVisibility(GONE);
        menuHintView.setVisibility(GONE);
    }
}
