package com.dalsaria.hqplayer.a;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;

import com.dalsaria.hqplayer.player.Player;
import com.dalsaria.hqplayer.player.StatefulPlayer;
import com.dalsaria.hqplayer.view.BaseVideoView;

/**
 * BaseVideoView under the short names its fullscreen subclasses use: a() layout, b() views,
 * a(int) mode, c(int) progress tick, o() seek, f() to k() the controls, and the player as field a.
 */
public abstract class a_2 extends BaseVideoView {

    protected Player a;
    protected Handler c_3;

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        c_3 = handler;
    }

    protected abstract int a();

    @Override
    protected final int getLayoutId() {
        return a();
    }

    @Override
    protected final void initViews() {
        b();
    }

    public void b() {
        super.initViews();
    }

    @Override
    public void setPlayer(StatefulPlayer player) {
        super.setPlayer(player);
        a = player;
    }

    @Override
    public final void onPlayerEvent(int state) {
        a(state);
    }

    public void a(int state) {
    }

    @Override
    protected final void updateProgress(int step) {
        c(step);
    }

    protected void c(int step) {
    }

    @Override
    public final void seekOrReplay() {
        o();
    }

    public void o() {
    }

    public long p() {
        return getDuration();
    }

    public final Surface c() {
        return getSurface();
    }

    public final boolean b(int flag) {
        return isState(flag);
    }

    public final void e() {
        toggleControls();
    }

    public final void m() {
        pause();
    }

    public final void n() {
        resume();
    }

    public final void s() {
        cancelAutoHide();
    }

    @Override
    protected final void hideControls() {
        f();
    }

    @Override
    protected final void showPlayControls() {
        g();
    }

    @Override
    protected final void showSeekControls() {
        h();
    }

    @Override
    protected final void showBufferingState() {
        i();
    }

    @Override
    protected final void showSeekBarOnly() {
        j();
    }

    @Override
    protected final void showPauseControls() {
        k();
    }

    // Controls hidden.
    protected void f() {
    }

    // Controls shown while playing.
    protected void g() {
    }

    // Preparing.
    protected void h() {
    }

    // Buffering.
    protected void i() {
    }

    // Buffering with the controls shown.
    protected void j() {
    }

    // Paused.
    protected void k() {
    }

    public final boolean isFlagSet(int flag) {
        return isState(flag);
    }

    public final long getPosition() {
        return getPlaybackPosition();
    }

    public final void release() {
        releasePlayer();
    }

    public final void releaseSeek() {
        o();
    }

    public final void resumeUrl(String url) {
        play(url);
    }
}
