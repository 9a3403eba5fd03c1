package com.dalsaria.hqplayer;

import android.graphics.Bitmap;
import android.view.TextureView;

import com.dalsaria.hqplayer.player.Player;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps players by key, and the last frame taken from a render view, so the screen that takes
 * over a video can show that frame until its own playback draws.
 */
public final class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private final Map<String, Player> players = new HashMap<>();
    private Bitmap lastFrame;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void bindPlayer(String key, Player player) {
        players.put(key, player);
    }

    /**
     * Hands a playing view over: keeps the frame it shows now.
     */
    public void play(TextureView renderView, Player player) {
        captureScreenshot(renderView, player);
    }

    /**
     * Keeps the frame renderView shows, if its player has one: prepared and not stopped. A view
     * without a drawn surface leaves no frame.
     */
    public void captureScreenshot(TextureView renderView, Player player) {
        if (player != null && (player.isState(12288) || player.isState(16384) || player.isState(20480) || player.isState(28672))) {
            lastFrame = renderView.getBitmap();
        } else {
            lastFrame = null;
        }
    }

    public Bitmap getLastFrame() {
        return lastFrame;
    }

    public Bitmap getScreenshot() {
        return lastFrame;
    }

    public void clearLastFrame() {
        lastFrame = null;
    }

    public void releaseScreenshot() {
        lastFrame = null;
    }

    public void stop() {
        lastFrame = null;
    }
}
