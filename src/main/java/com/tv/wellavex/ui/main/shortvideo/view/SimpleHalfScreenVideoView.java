/*
 * Puts playback controls over a view built on the base class d. b() finds the title, status icon
 * and text, seek bar, time labels and thin progress bar. c(int) copies a's duration and position
 * into the seek bar, or into the thin bar when t() is false. The non-empty overrides u() through
 * E() show or hide those widgets and a LoadingView overlay in fixed combinations. With t() true,
 * LEFT and RIGHT step the seek bar on key down, and o() seeks a on key up, as a finished touch
 * drag does. State 28672 goes to the HalfScreenListener; states 12289 and 12290 show the title and
 * menu hint until a delayed HideMenuRunnable hides them.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.dalsaria.hqplayer.a.d;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 图例  当前页面短视频用播放
 */
public class SimpleHalfScreenVideoView extends d implements SeekBar.OnSeekBarChangeListener {

    /**
     * Receives onHalfScreenAction() on state 28672. It also gates the title and menu-hint display
     * in a(int), which does nothing for 12289 or 12290 while this is null.
     */
    private HalfScreenListener listener;
    private TextView titleText;
    private ImageView playStatusImage;
    private TextView playStatusText;
    private SeekBar seekBar;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private TextView durationText;
    /**
     * Set by setTitle() and reused by E() as the status text, so E() shows the latest title given.
     */
    private String title;
    /**
     * timeFormat and currentDate are created on first use by c(int) or onProgressChanged(),
     * whichever runs first, and both methods then share and reuse them. The UTC zone makes a
     * millisecond count print as elapsed time: 125000 prints as 02:05. Minutes wrap past an hour,
     * so 3725000 also prints as 02:05.
     */
    private SimpleDateFormat timeFormat;
    private Date currentDate;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private TextView nextTitleText;
    private View menuHint;
    /**
     * Created in b(). Every overlay method calls showIn or hideFrom on it, so none of them may run
     * before b().
     */
    private LoadingView viewStateHelper;
    /**
     * Optional; the BACK, MENU and UP key branches check it for null and consume the key either
     * way.
     */
    private ShortVideoDetailView detailListener;
    /**
     * The thin bar that c(int) updates instead of the seek bar when t() is false.
     */
    private ProgressBar progressBar;

    public SimpleHalfScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int a() {
        return R.layout.view_simple_half_screen_video;
    }

    @Override
    public void b() {
        super.b();
        progressBar = (ProgressBar) findViewById(R.id.view_simple_short_half_screen_video_progress_bar);
        viewStateHelper = new LoadingView(getContext());
        findViewById(R.id.view_short_fullscreen_video_ad_rl);
        titleText = (TextView) findViewById(R.id.view_short_fullscreen_video_title_tv);
        titleText.setMaxWidth(l.b(1602));
        playStatusImage = (ImageView) findViewById(R.id.view_short_fullscreen_video_play_status_iv);
        playStatusText = (TextView) findViewById(R.id.view_short_fullscreen_video_play_status_tv);
        menuHint = findViewById(R.id.view_short_fullscreen_video_menu_hint);
        seekBar = (SeekBar) findViewById(R.id.view_short_fullscreen_video_seek_bar);
        // With this registered, every progress change reaches onProgressChanged(), including
        // setProgress() from c(int) or the D-pad handler, which moves the time label.
        seekBar.setOnSeekBarChangeListener(this);
        durationText = (TextView) findViewById(R.id.view_short_fullscreen_video_duration_tv);
        currentPosLayout = (RelativeLayout) findViewById(R.id.view_short_fullscreen_video_current_pos_rl);
        currentPosText = (TextView) findViewById(R.id.view_short_fullscreen_video_current_pos_tv);
        countdownLayout = (LinearLayout) findViewById(R.id.view_short_fullscreen_video_countdown_ll);
        countdownText = (TextView) findViewById(R.id.view_short_fullscreen_video_countdown_tv);
        countdownText.setCompoundDrawablePadding(l.b(20));
        nextTitleText = (TextView) findViewById(R.id.view_short_fullscreen_video_next_title_tv);
    }

    public void setDetailListener(ShortVideoDetailView listener) {
        this.detailListener = listener;
    }

    /**
     * second becomes the seek bar's key step. When t() holds, the seek bar and the duration text
     * follow a.getDuration() and a.getCurrentPosition(). Otherwise only the thin progress bar follows them.
     */
    @Override
    protected void c(int second) {
        if (t()) {
            // The long values are cast to int, so they stay exact only up to Integer.MAX_VALUE
            // milliseconds, about 24.8 days.
            seekBar.setMax((int) a.getDuration());
            seekBar.setProgress((int) a.getCurrentPosition());
            seekBar.setKeyProgressIncrement(second);
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (currentDate == null) {
                currentDate = new Date();
            }
            // Formats the total length; a.getDuration() of 125000 gives 02:05.
            currentDate.setTime(a.getDuration());
            durationText.setText(timeFormat.format(currentDate));
            long countdownTime = a.getDuration() - a.getCurrentPosition();
            if (countdownTime <= 5 * 1000 && countdownTime > 0 && !TextUtils.isEmpty(null)) {
                if (countdownLayout != null) {
                    if (countdownLayout.getVisibility() != VISIBLE) {
                        countdownLayout.setVisibility(VISIBLE);
                    }
                }
                nextTitleText.setText(null);
                countdownText.setText(getResources().getString(R.string.play_after_second, countdownTime / 1000));
            } else {
                countdownLayout.setVisibility(GONE);
            }
        } else {
            progressBar.setMax((int) a.getDuration());
            progressBar.setProgress((int) a.getCurrentPosition());
        }
    }

    @Override
    public void a(int state) {
        super.a(state);
        switch (state) {
            case 12289:
            case 12290:
                // Each such call posts its own HideMenuRunnable, and none is removed. After
                // several quick states, the menu hides 5000 ms after the first of them.
                if (listener != null && t()) {
                    titleText.setVisibility(VISIBLE);
                    menuHint.setVisibility(VISIBLE);
                    postDelayed(new HideMenuRunnable(this), 5 * 1000);
                }
                break;
            case 16384:
                if (listener != null) {
                }
                break;
            case 28672:
                // State 28672 is the only case that notifies the listener.
                if (listener != null) {
                    listener.onHalfScreenAction();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void x() {
        // Clears the thin bar to 0 and makes it visible, then shows the overlay with the smaller
        // 124, 124, 180 bounds also used by B().
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        viewStateHelper.showIn(this);
        viewStateHelper.setImageBounds(124, 124, 180);
    }

    @Override
    protected void z() {

    }

    @Override
    protected void u() {
        // u() and D() do nothing but remove the loading overlay.
        viewStateHelper.hideFrom(this);
    }

    @Override
    protected void D() {
        viewStateHelper.hideFrom(this);
    }

    @Override
    protected void B() {
        // Same overlay as x(), but the thin progress bar is left untouched.
        viewStateHelper.showIn(this);
        viewStateHelper.setImageBounds(124, 124, 180);
    }

    public void setHalfScreenListener(HalfScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public long p() {
        return super.p();
    }

    public long getCurrentPosition() {
        // Returns -1 rather than 0 when a is null, so callers can tell that case from position 0.
        return a != null ? a.getCurrentPosition() : -1;
    }

    /**
     * The video's width and height, reported with the play statistics; 0 without a player.
     */
    public int getVideoQuality() {
        return a != null ? a.getVideoWidth() : 0;
    }

    public int getSourceType() {
        return a != null ? a.getVideoHeight() : 0;
    }

    @Override
    protected void v() {
        // Hides the status icon, status text, seek bar and both time texts, and removes the
        // overlay.
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        viewStateHelper.hideFrom(this);
    }

    @Override
    protected void w() {
        // Shows the pause icon with every control and removes the overlay; playStatusText keeps
        // whatever text it last had.
        playStatusImage.setImageResource(R.drawable.ic_pause);
        playStatusImage.setVisibility(VISIBLE);
        playStatusText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        viewStateHelper.hideFrom(this);
    }

    @Override
    protected void y() {
        // y() and A() are identical: controls hidden, overlay shown with the larger 200, 200, 440
        // bounds.
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        viewStateHelper.showIn(this);
        viewStateHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected void A() {
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        viewStateHelper.showIn(this);
        viewStateHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected void C() {
        // Unlike y() and A(), the seek bar and time texts stay visible under the overlay while the
        // icon and status text are hidden.
        playStatusImage.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        viewStateHelper.showIn(this);
        viewStateHelper.setImageBounds(200, 200, 440);
    }

    @Override
    protected void E() {
        // Shows the play icon with the stored title as status text; title is null, so the text is
        // empty, until setTitle() runs.
        playStatusImage.setImageResource(R.drawable.ic_play);
        playStatusImage.setVisibility(VISIBLE);
        playStatusText.setText(title);
        playStatusText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        viewStateHelper.hideFrom(this);
    }

    public void hideMenu() {
        // Undoes the VISIBLE set in a(int) for states 12289 and 12290.
        titleText.setVisibility(GONE);
        menuHint.setVisibility(GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Nothing here applies unless t() is true; otherwise every key goes straight to the
        // superclass.
        if (t()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    // BACK/B, MENU/SELECT and UP are consumed even when detailListener is null, so
                    // they never reach the superclass or move focus.
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (detailListener != null) {
                            detailListener.showLoading();
                        }
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        if (detailListener != null) {
                            detailListener.hideLoading();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (detailListener != null) {
                            detailListener.showError();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // While b(8192) holds, the key is consumed and nothing moves. Otherwise
                        // each ACTION_DOWN, including auto-repeats while the key is held, moves
                        // the seek bar back 15000 ms. SeekBar clamps at 0, so 40000 becomes 25000
                        // and 10000 becomes 0, which makes o() reopen the source on key up.
                        if (!b(8192)) {
                            if (a != null) {
                                s();
                                // When a.getMode() is 20482, j() runs instead of the rewind overlay, but
                                // the seek bar still moves.
                                if (a.getMode() == 20482) {
                                    j();
                                } else {
                                    playStatusImage.setImageResource(R.drawable.ic_backward);
                                    playStatusImage.setVisibility(VISIBLE);
                                    playStatusText.setText("快退");
                                    playStatusText.setVisibility(VISIBLE);
                                    seekBar.setVisibility(VISIBLE);
                                    currentPosLayout.setVisibility(VISIBLE);
                                    durationText.setVisibility(VISIBLE);
                                    viewStateHelper.hideFrom(this);
                                }
                                // The fixed 15000 step ignores the key increment set in c(int),
                                // because the event is consumed before the SeekBar sees it.
                                seekBar.setProgress(seekBar.getProgress() - 15000);
                            }
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (!b(8192)) {
                            if (a != null) {
                                s();
                                if (a.getMode() == 20482) {
                                    j();
                                } else {
                                    playStatusImage.setImageResource(R.drawable.ic_forward);
                                    playStatusImage.setVisibility(VISIBLE);
                                    playStatusText.setText("快进");
                                    playStatusText.setVisibility(VISIBLE);
                                    currentPosLayout.setVisibility(VISIBLE);
                                    durationText.setVisibility(VISIBLE);
                                    viewStateHelper.hideFrom(this);
                                    seekBar.setVisibility(VISIBLE);
                                }
                                // Clamped at the seek bar maximum, so 110000 with a max of 120000
                                // becomes 120000.
                                seekBar.setProgress(seekBar.getProgress() + 15000);
                            }
                        }
                        return true;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        // b(12288) is checked before b(16384), so m() wins when both hold; the key
                        // is consumed even if neither does.
                        if (b(12288)) {
                            m();
                        } else if (b(16384)) {
                            n();
                        }
                        return true;
                    // Down and the diagonals are swallowed, so they neither reach the superclass
                    // nor move focus out of the view.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        return true;
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Releasing LEFT or RIGHT applies the seek bar position once, however many
                        // steps were taken while the key was held.
                        o();
                        return true;
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Applies the seek bar position to a. Position 0 takes the reload path: k(), re-open a.getDataSource(),
     * a.setSurface(c()), then b(). An IOException on re-open is only logged, and the later calls still run.
     */
    @Override
    public void o() {
        // seek处理
        if (a != null) {
            int position = seekBar.getProgress();
            if (position == 0) {
                a.reset();
                try {
                    String path = a.getDataSource();
                    a.setDataSource(path);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                a.setSurface(c());
                a.prepare();
            } else {
                // A position equal to super.p() is moved back 5000 ms before seeking. When
                // super.p() returns 120000, a seek to 120000 becomes 115000.
                if (position == super.p()) {
                    position -= 1000 * 5;
                }
                a.seekTo((long) position);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 时间显示区域位置计算
        int maxProgress = seekBar.getMax();
        // A zero max becomes 1 so the division cannot fail; progress is then 0 as well, so the
        // label sits at the start.
        if (maxProgress == 0) {
            maxProgress = 1;
        }
        // Scales progress onto a 1680-unit track in long arithmetic, since 1680 times progress
        // overflows int above about 1.28 million ms. For example, 30000 of 120000 gives 420,
        // passed on as 427.
        int realWidth = (int) (1680L * progress / maxProgress);
        l.a(currentPosLayout, 120, 68, realWidth + 7, 0, 0, 84);
        if (currentDate == null) {
            currentDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // The label uses the shared UTC formatter, so progress 65000 shows 01:05.
        currentDate.setTime(progress);
        currentPosText.setText(timeFormat.format(currentDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 拖动时禁止父布局拦截触摸事件，并移除 364 消息
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (c_3 != null) {
            c_3.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a touch drag seeks as o() does on key release: 0 reopens the source, a position
        // equal to super.p() moves back 5000 ms, and anything else seeks directly.
        int position = seekBar.getProgress();
        if (a != null) {
            if (position == 0) {
                a.reset();
                try {
                    String path = a.getDataSource();
                    a.setDataSource(path);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                a.setSurface(c());
                a.prepare();
            } else {
                if (position == super.p()) {
                    position -= 1000 * 5;
                }
                a.seekTo((long) position);
            }
        }
    }

    public void setTitle(String title) {
        // titleText exists only after b(), so calling this earlier throws NullPointerException;
        // E() later shows the stored title.
        this.title = title;
        titleText.setText(title);
    }
}
