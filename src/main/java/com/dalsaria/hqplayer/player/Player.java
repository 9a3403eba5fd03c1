/*
 * Contract for a player that keeps an integer mode with a state test, drives playback onto a
 * Surface and binds itself to one HqPlayerView.
 */
package com.dalsaria.hqplayer.player;

import android.view.Surface;

import com.dalsaria.hqplayer.view.HqPlayerView;

import java.io.IOException;

public interface Player {

    void setMode(int mode);

    int getMode();

    void setDataSource(String dataSource) throws IOException;

    String getDataSource();

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    long getCurrentPosition();

    boolean isState(int targetState);

    void reset();

    void setSurface(Surface surface);

    void release();

    void bind(HqPlayerView view);

}
