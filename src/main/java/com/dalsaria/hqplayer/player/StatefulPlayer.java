/*
 * Adds an integer mode to the ijk wrapper, whose bits under 0xf000 hold the playback state. Both
 * the control calls and the native callbacks update that state. Every mode change is pushed to the
 * bound view, which is held weakly and may disappear. bind moves rendering from the old view to
 * the new one, and onPrepared and onInfo read the state to decide whether playback should count as
 * running or paused.
 */
package com.dalsaria.hqplayer.player;

import android.view.Surface;

import com.dalsaria.hqplayer.view.HqPlayerView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class StatefulPlayer extends AbstractMediaPlayer {

    private WeakReference<HqPlayerView> viewRef;
    // the state lives in the bits masked by 0xf000, see isState
    private int mode = 4096;

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
        // The field is written before the view is told, so a view that reads getMode inside
        // onModeChanged sees the new value. With no live view, only the field changes.
        HqPlayerView hqpView = currentView();
        if (hqpView != null) {
            hqpView.onModeChanged(mode);
        }
    }

    @Override
    public final int getMode() {
        return this.mode;
    }


    @Override
    public final void bind(HqPlayerView hqpView) {
        // A null view is ignored, which keeps the old binding and surface.
        if (hqpView != null) {
            // The surface is detached first so nothing renders into the old view during the
            // switch. It stays null if the new view has no surface yet.
            setSurface(null);
            HqPlayerView oldHqpView = currentView();
            if (oldHqpView != null) {
                oldHqpView.onUnbind();
            }
            viewRef = new WeakReference<>(hqpView);
            hqpView.setPlayer(this);
            Surface surface = hqpView.getSurface();
            if (surface != null) {
                setSurface(surface);
            }
        }
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        setMode(28672);
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 20482 is 0x5002; isState(20480) matches it, and the low bits 2 are kept in the mode
            // but ignored by isState.
            setMode(20482);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // At buffering end, the player is marked running (12289) only if pause was not called
            // meanwhile and the native player reports playing. Otherwise it is marked paused
            // (16384).
            if (!isState(16384) && isPlaying()) {
                setMode(12289);
            } else {
                setMode(16384);
            }
        }
        return false;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        // If pause was called while preparing, the native player is paused, which sets the mode to
        // 16384 again. Otherwise the mode says running, with no native start call here.
        if (isState(16384)) {
            pause();
        } else {
            setMode(12289);
        }
    }

    @Override
    public final void onSeekComplete(IMediaPlayer mp) {
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }


    @Override
    public final boolean isState(int targetState) {
        // Only the top nibble is compared. Mode 12289 masked gives 12288, so isState(12288) is
        // true but isState(12289) is false.
        return (this.mode & 0xf000) == targetState;
    }

    @Override
    public final void prepare() {
        super.prepare();
        // The mode is set after prepareAsync returns, so an early pause still wins when onPrepared
        // arrives.
        setMode(8192);
    }

    @Override
    public final void start() {
        super.start();
        setMode(12289);
    }

    @Override
    public final void pause() {
        super.pause();
        setMode(16384);
    }

    @Override
    public final void stop() {
        super.stop();
        setMode(24576);
    }


    private HqPlayerView currentView() {
        // Null before the first bind and after the view has been garbage collected.
        return (viewRef == null) ? null : viewRef.get();
    }

}
