/*
 * Callbacks a presenter uses to give the nearby-cinema screen its cinema data and prevue pages and
 * to switch its loading, empty and error states.
 */
package com.tv.wellavex.ui.cinema;

import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

public interface NearbyCinemaView {

    void showNearbyCinemaData(NearbyCinemaData result);

    void showPrevuesData(PrevuesPageData result);

    void showPrevuesDetail(PrevuesPageData result);

    void showLoading();

    void hideLoading2();

    void showEmpty();

    void showError();

    void hideError();

}
