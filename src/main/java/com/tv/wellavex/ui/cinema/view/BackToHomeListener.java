/*
 * Callback through which BackToHomeView reports a back request from its button click, its button
 * touch or the confirm key.
 */
package com.tv.wellavex.ui.cinema.view;

public interface BackToHomeListener {
    void onBack();
}
