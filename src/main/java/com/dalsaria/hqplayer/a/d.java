package com.dalsaria.hqplayer.a;

import android.content.Context;
import android.util.AttributeSet;

/**
 * a_2 with the half-screen hooks as well: x() preparing, u() prepared, B() and D() buffering start
 * and end, z() stopped; v() to E() take the places of f() to k(), and t() tells fullscreen.
 */
public abstract class d extends a_2 {

    public d(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean t() {
        return isFullscreen();
    }

    public final boolean isFullScreen() {
        return isFullscreen();
    }

    public final void setFullScreen(boolean fullScreen) {
        setFullscreen(fullScreen);
    }

    public final void playUrl(String url) {
        play(url);
    }

    public final void setVideoUrl(String url) {
        play(url);
    }

    public final void pausePlayer() {
        pause();
    }

    public final void resetPlayer() {
        stop();
    }

    @Override
    protected final void onPreparing() {
        x();
    }

    @Override
    protected final void onPrepared() {
        u();
    }

    @Override
    protected final void onBufferingStart() {
        B();
    }

    @Override
    protected final void onBufferingEnd() {
        D();
    }

    @Override
    protected final void onReset() {
        z();
    }

    @Override
    protected final void f() {
        v();
    }

    @Override
    protected final void g() {
        w();
    }

    @Override
    protected final void h() {
        y();
    }

    @Override
    protected final void i() {
        A();
    }

    @Override
    protected final void j() {
        C();
    }

    @Override
    protected final void k() {
        E();
    }

    protected void x() {
    }

    protected void u() {
    }

    protected void B() {
    }

    protected void D() {
    }

    protected void z() {
    }

    protected void v() {
    }

    protected void w() {
    }

    protected void y() {
    }

    protected void A() {
    }

    protected void C() {
    }

    protected void E() {
    }
}
