/*
 * Declares loading and error display hooks for a short-video screen.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

public interface ShortVideoDetailView {
    void showLoading();

    void hideLoading();

    void showError();
}
