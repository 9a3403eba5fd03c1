/*
 * Full-screen video view built on com.dalsaria.hqplayer.a.a_2 that inflates its own control
 * layout. The hook methods f, g, h, i, j and k show or hide the status icon, title, seek bar,
 * position bubble, duration and clarity button, and toggle a LoadingView helper with them. Status
 * changes arriving in a(int) go on to a FullscreenMenuCallback, and a start position set
 * beforehand is applied once on status 12289 or 12290. Seek bar positions from fast-forward,
 * rewind, dragging or o() become seekTo calls on a, while position 0 instead reloads the same data
 * source and prepares again.
 */
package com.tv.wellavex.ui.video.playvideo.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingView;

import java.io.IOException;

/**
 * 全屏视频播放器，带清晰度切换按钮
 */
public class ClarityFullscreenVideoView extends com.dalsaria.hqplayer.a.a_2 implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private ImageView playStatusImage;
    private TextView playStatusText;
    private SeekBar seekBar;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText, durationText;
    private View menuHintView;
    private Button clarityButton;
    /**
     * Shown by h, i and j and hidden by f, g, k and the fast-seek branches. Every call is guarded
     * by isAttached, so showIn runs only while detached and hideFrom only while attached.
     */
    private LoadingView autoHideHelper;

    /**
     * Set by setTitleText; only k() copies it into playStatusText, so setting it shows nothing by
     * itself.
     */
    private String titleText;

    private FullscreenMenuCallback menuListener;
    // Where the next stream starts once it plays; 0 starts from the beginning.
    private int startPosition;

    public ClarityFullscreenVideoView(Context context) {
        this(context, null);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int a() {
        return R.layout.view_clarity_fullscreen_video;
    }

    /**
     * Assigns every control field, so the other hooks, the seek callbacks and public setters such
     * as setClarityText rely on b() having run. It also registers this class as the view's touch
     * listener.
     */
    @Override
    public final void b() {
        super.b();
        setOnTouchListener(this);

        playStatusImage = (ImageView) findViewById(R.id.view_clarity_fullscreen_video_play_status_iv);
        l.b(playStatusImage, 188, 188, 0, 400);
        playStatusImage.setOnClickListener(this);

        playStatusText = (TextView) findViewById(R.id.view_clarity_fullscreen_video_play_status_tv);
        l.b(playStatusText, -2, -2, 0, 30);
        l.a(playStatusText, 28.0F);
        playStatusText.setShadowLayer(l.b(5), 0.0F, 0.0F, getResources().getColor(R.color.black));

        seekBar = (SeekBar) findViewById(R.id.view_clarity_fullscreen_video_seek_bar);
        l.a(seekBar, 0, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, l.c(20), 0, l.c(20));
        seekBar.setOnSeekBarChangeListener(this);

        durationText = (TextView) findViewById(R.id.view_clarity_fullscreen_video_duration_tv);
        l.b(durationText, -2, -2, 50, 0);
        l.a(durationText, 30.0F);

        clarityButton = (Button) findViewById(R.id.view_clarity_fullscreen_video_duration_clarity_btn);
        l.a(clarityButton, 148, 88, 20, 0, 40, 0);
        l.a(clarityButton, 28.0F);
        clarityButton.setShadowLayer(l.b(5), 0.0F, 0.0F, getResources().getColor(R.color.black));
        clarityButton.setOnClickListener(this);

        currentPosLayout = (RelativeLayout) findViewById(R.id.view_clarity_fullscreen_video_current_pos_rl);
        l.a(currentPosLayout, 120, 68, 7, 0, 0, 84);

        currentPosText = (TextView) findViewById(R.id.view_clarity_fullscreen_video_current_pos_tv);
        currentPosText.setPadding(l.b(5), 0, l.b(5), 0);
        l.a(currentPosText, 28.0F);

        menuHintView = findViewById(R.id.view_clarity_fullscreen_video_menu_hint);
        l.a(menuHintView, 318, 44, 0, 23, 0, 0);

        autoHideHelper = new LoadingView(getContext());
    }

    /**
     * Hides every control, including the clarity button; onClick calls it right after handing a
     * clarity click to the callback.
     */
    @Override
    protected final void f() {
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (autoHideHelper.isAttached()) {
            autoHideHelper.hideFrom(this);
        }
        clarityButton.setVisibility(GONE);
    }

    /**
     * Shows all controls with the icon picked by status: sel_pause when b(12288) holds, sel_play
     * when b(16384) holds, and the previous image when neither does.
     */
    @Override
    protected final void g() {
        if (b(12288)) {
            playStatusImage.setImageResource(R.drawable.sel_pause);
        } else if (b(16384)) {
            playStatusImage.setImageResource(R.drawable.sel_play);
        }
        playStatusImage.setVisibility(View.VISIBLE);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (autoHideHelper.isAttached()) {
            autoHideHelper.hideFrom(this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    /**
     * Gives the same result as i(): controls hidden and the helper shown.
     */
    @Override
    protected final void h() {
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (!autoHideHelper.isAttached()) {
            autoHideHelper.showIn(this);
        }
        clarityButton.setVisibility(GONE);
    }

    @Override
    protected final void i() {
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (!autoHideHelper.isAttached()) {
            autoHideHelper.showIn(this);
        }
        clarityButton.setVisibility(GONE);
    }

    /**
     * Keeps the seek bar, position bubble, duration and clarity button visible, hides the status
     * icon and title, and shows the helper. The fast-seek methods use it when a.getMode() is
     * 20482.
     */
    @Override
    protected final void j() {
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (!autoHideHelper.isAttached()) {
            autoHideHelper.showIn(this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    /**
     * Like g(), but it also moves focus to the status icon and reloads the title text.
     */
    @Override
    protected final void k() {
        if (b(12288)) {
            playStatusImage.setImageResource(R.drawable.sel_pause);
        } else if (b(16384)) {
            playStatusImage.setImageResource(R.drawable.sel_play);
        }
        playStatusImage.setVisibility(View.VISIBLE);
        playStatusImage.requestFocus();
        playStatusText.setText(titleText);  // 每次播放/暂停，都刷新剧集标题
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (autoHideHelper.isAttached()) {
            autoHideHelper.hideFrom(this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    /**
     * super.a runs first. Example: after setStartPosition(90000), status 12289 calls seekTo(90000)
     * and resets startPosition to 0, so a following 12290 does not seek again. Status 16384
     * matches but does nothing.
     */
    @Override
    public final void a(int newStatus) {
        super.a(newStatus);
        switch (newStatus) {
            case 12289:
            case 12290:
                if (startPosition > 0) {
                    seekTo(startPosition);
                    startPosition = 0;
                }
                if (menuListener != null) {
                    menuListener.onPlaying();
                }
                break;
            case 16384:
                break;
            case 8192:
                if (menuListener != null) {
                    menuListener.onPreparing();
                }
                break;
            case 28672:
                if (menuListener != null) {
                    menuListener.onPlayFinished();
                }
                break;
        }
    }

    /**
     * Duration and position come from a as longs and are cast to int for the SeekBar, so values
     * beyond Integer.MAX_VALUE wrap. range becomes the bar's key step.
     */
    @Override
    protected final void c(int range) {
        seekBar.setMax((int) a.getDuration());  //总时长
        seekBar.setProgress((int) a.getCurrentPosition());//当前播放到多少
        seekBar.setKeyProgressIncrement(range);     // 快进/快退时，播放指针跳动的步长
        durationText.setText(k.a(a.getDuration()));
        if (menuListener != null) {
            menuListener.onProgressUpdated();
        }
    }

    /**
     * Does nothing while a is null. It adds 15000 to the bar's progress, which SeekBar clamps to
     * its max, e.g. 50000 of 60000 becomes 60000. Only the bar and, through onProgressChanged, the
     * bubble move here; this method sends no seek to a.
     */
    public final void fastForward() {
        if (a == null) return;

        s();

        if (a.getMode() == 20482) {
            j();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_forward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusText.setText("快进");
            playStatusText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (autoHideHelper.isAttached()) {
                autoHideHelper.hideFrom(this);
            }
        }
        seekBar.setProgress(seekBar.getProgress() + 15000);
    }

    /**
     * Subtracts 15000, clamped at 0 by SeekBar, e.g. 9000 becomes 0. A later o() with progress 0
     * then reloads the stream instead of seeking.
     */
    public final void fastRewind() {
        if (a == null) return;

        s();

        if (a.getMode() == 20482) {
            j();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_backward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusText.setText("快退");
            playStatusText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (autoHideHelper.isAttached()) {
                autoHideHelper.hideFrom(this);
            }
        }
        seekBar.setProgress(seekBar.getProgress() - 15000);
    }

    /**
     * Seeks a to the bar's position unless menuListener.interceptSeek returns true. At progress 0
     * it resets a and sets the same data source, the surface and prepare again.
     */
    @Override
    public final void o() {
        if ((menuListener != null) && (seekBar != null) && menuListener.interceptSeek(seekBar.getProgress())) {
            return;
        }
        if (a != null) {
            int progress = seekBar.getProgress();
            if (progress == 0) {
                a.reset();
                // 进度为0时重新加载播放地址并从头播放
                try {
                    // An IOException is only printed; setSurface and prepare still run after it.
                    String test = a.getDataSource();
                    a.setDataSource(test);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                a.setSurface(c());
                a.prepare();
            } else {
                // A position equal to super.p() is pulled back by 500, e.g. 120000 seeks to
                // 119500.
                if (progress == super.p()) {
                    progress = progress - 500;
                }
                a.seekTo((long) progress);
            }
        }
    }

    /**
     * Has no null check on a, unlike fastForward, so a must be set. It also syncs the bar, casting
     * progress to int.
     */
    public final void seekTo(long progress) {
        a.seekTo(progress);
        seekBar.setProgress((int) progress);
    }

    /**
     * Moves the position bubble along the bar. The product runs in long, so 1920 times width times
     * progress cannot overflow int. A max of 0 is treated as 1 to avoid dividing by zero. With
     * progress 0 the offset is 0 and the bubble sits at its base of 7.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        if (max == 0) {
            max = 1;
        }
        int left = (int) ((long) 1920 * seekBar.getMeasuredWidth() * progress / l.a / max);
        l.a(currentPosLayout, 120, 68, 7 + left, 0, 0, 84);
        currentPosText.setText(k.a((long) progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Tells every ancestor not to intercept touch events, so the drag stays with the bar.
        for (ViewParent viewParent = getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }

        // Removes message 364 from c_3, when c_3 exists, for the length of the drag.
        if (c_3 != null) {
            c_3.removeMessages(364);
        }
    }

    /**
     * Follows the same rules as o(), except that a position equal to super.p() is pulled back by
     * 5000, e.g. 120000 becomes 115000, and a is used without a null check.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if ((menuListener != null) && menuListener.interceptSeek(progress)) {
            return;
        }

        if (progress == 0) {
            a.reset();
            // 进度为0时重新加载播放地址并从头播放
            try {
                String test = a.getDataSource();
                a.setDataSource(test);
            } catch (IOException e) {
                e.printStackTrace();
            }
            a.setSurface(c());
            a.prepare();
        } else {
            if (progress == super.p()) {
                progress = progress - 5000;
            }
            a.seekTo((long) progress);
        }
    }

    /**
     * Exposes super.p() publicly and blocks further overriding.
     */
    @Override
    public final long p() {
        return super.p();
    }

    /**
     * a(int) uses and clears it on the next 12289 or 12290 status; 0 or below means no seek.
     */
    public final void setStartPosition(int position) {
        startPosition = position;
    }

    /**
     * Returns 0 when a is null.
     */
    public final long readPosition() {
        return (a != null) ? a.getCurrentPosition() : 0L;
    }

    public final void hideMenuHint() {
        menuHintView.setVisibility(GONE);
    }

    public final void setMenuHintBackground(@DrawableRes int resId) {
        menuHintView.setBackgroundResource(resId);
    }

    public final void setTitleText(String text) {
        this.titleText = text;
    }

    public final void setClarityText(String text) {
        clarityButton.setText(text);
    }

    public final void focusPlayStatus() {
        playStatusImage.requestFocus();
    }

    public final void focusClarityButton() {
        clarityButton.requestFocus();
    }

    public final boolean isClarityFocused() {
        return clarityButton.hasFocus();
    }

    /**
     * The status icon calls m() when b(12288) holds, n() when b(16384) holds, and nothing
     * otherwise. The clarity button hides the controls only when a menuListener is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_clarity_fullscreen_video_play_status_iv:
                if (b(12288)) {
                    m();
                } else if (b(16384)) {
                    n();
                }
                break;
            case R.id.view_clarity_fullscreen_video_duration_clarity_btn:
                if (menuListener != null) {
                    menuListener.onClarityClick();
                    f();
                }
                break;
        }
    }

    public final void setMenuListener(FullscreenMenuCallback listener) {
        menuListener = listener;
    }

    /**
     * ACTION_UP triggers e(). Returning true consumes every touch event on this view, including
     * the ones it ignores.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                e();
                break;
        }
        return true;
    }
}
