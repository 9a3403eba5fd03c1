/*
 * Declares stat-reporting hooks for a short video keyed by vid: plays, plays with sid and
 * position, favorite toggles, watched duration and shares.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

public interface ShortVideoDetailReporter {
    void reportPlay(Object tvDetailActivity, String vid);

    void reportPlayDetail(Object tvDetailActivity, String vid, String sid, int pos);

    void reportFavorite(Object tvDetailActivity, String vid, boolean favorite);

    void reportDuration(String vid, long duration);

    void reportShare(Object tvDetailActivity, String vid);
}
