/*
 * Fragment that hosts a FilmView built beforehand with createFilmView. onCreateView inflates an
 * empty container, and the first time the fragment becomes visible the view is moved into it.
 * onLazyInit moves focus to the content, and each visibility change reloads all page data.
 */
package com.tv.wellavex.ui.main.film;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;

public final class FilmFragment extends LazyFragment {
    private ViewGroup container;
    private FilmView filmView;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, parent, false);
        return this.container;
    }

    @Override
    public final void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        // filmView is used without a null check, so createFilmView must run first. A View may have
        // only one parent, so it is detached from any earlier one, which also clears that parent's
        // other children.
        ViewGroup p = (ViewGroup) this.filmView.getParent();
        if (p != null) {
            p.removeAllViews();
        }
        if (this.container != null) {
            this.container.addView(this.filmView);
        }
    }

    @Override
    public final String getFragmentTag() {
        return "film";
    }

    public final void createFilmView(Context context, View headView, ActionListener listener) {
        this.filmView = new FilmView(context, listener, headView);
        this.filmView.setTag("film");
    }

    @Override
    public final void onLazyInit() {
        if (this.filmView != null) {
            this.filmView.requestFocusOnContent();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (this.filmView != null) {
            // The visibility flag doubles as the show-loading flag, so focus is pulled to the
            // content only for loads started while visible.
            this.filmView.loadAll(isVisible);
        }
    }
}
