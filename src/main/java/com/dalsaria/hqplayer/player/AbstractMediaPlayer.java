/*
 * Wraps one IjkMediaPlayer behind the Player interface and registers itself as every native event
 * listener, so subclasses only supply the callbacks and the mode logic. Control, query and
 * lifecycle calls pass straight through to the native player. Options are only stored by
 * setOptions and copied into the player when setDataSource runs, so they must be set before the
 * source to take effect. prepare uses the asynchronous path, so readiness arrives later through
 * onPrepared.
 */
package com.dalsaria.hqplayer.player;

import android.media.AudioManager;
import android.view.Surface;

import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class AbstractMediaPlayer
        implements Player,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * One native player per instance, created with the object; release ends it and nothing here
     * creates a replacement.
     */
    private IjkMediaPlayer player = new IjkMediaPlayer();
    private Map<String, Integer> options;

    public AbstractMediaPlayer() {
        // Runs once in the constructor, before any source is set, so audio goes to the music
        // stream from the first playback.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置准备监听
        player.setOnPreparedListener(this);
        // 设置播放结束监听
        player.setOnCompletionListener(this);
        // 设置缓冲监听
        player.setOnBufferingUpdateListener(this);
        // 设置错误监听
        player.setOnErrorListener(this);
        // 设置信息监听
        player.setOnInfoListener(this);
        // 设置大小变化监听
        player.setOnVideoSizeChangedListener(this);
        // 设置seek完成监听
        player.setOnSeekCompleteListener(this);
    }

    /**
     * 设置配置文件
     *
     * @param options options
     */
    public final void setOptions(Map<String, Integer> options) {
        this.options = options;
    }

    @Override
    public final void setDataSource(String dataSource) {
        // With null options the source is set directly; otherwise a map of two entries makes two
        // setOption calls in the player category. A null value in the map throws at intValue
        // before the source is set.
        if (options != null) {
            Set<String> set = options.keySet();
            for (String key : set) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, key, options.get(key).intValue());
            }
        }
        player.setDataSource(dataSource);
    }

    @Override
    public final String getDataSource() {
        return player.getDataSource();
    }

    @Override
    public void prepare() {
        // Returns at once; preparation finishes later and is reported through onPrepared.
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public final int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public final int getVideoHeight() {
        return player.getVideoHeight();
    }

    public final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public final void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public final long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public final long getDuration() {
        return player.getDuration();
    }

    @Override
    public final void reset() {
        player.reset();
    }

    @Override
    public final void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public final void release() {
        player.release();
    }
}
