/*
 * Switches the cover pager to the movies of the clicked cinema item and moves the highlight from
 * the previously chosen item to this one. It reads and writes the activity's shared
 * focusedCoverIndex, movies and currentPage. It then builds a fresh PreviewAdapter, selects the
 * middle movie, and restyles that page and the buy button. Clicking the cinema that is already
 * chosen does nothing.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.view.CinemaItemClickListener;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;
import com.tv.wellavex.ui.video.detail.adapter.PreviewAdapter;

final class MovieSelectListener implements CinemaItemClickListener {
    private NearbyCinemaActivity activity;
    /**
     * Position of this item in the activity's coverViews; it is compared with focusedCoverIndex.
     */
    private int index;
    private CinemaItemView view;

    MovieSelectListener(NearbyCinemaActivity activity, int index, CinemaItemView view) {
        this.activity = activity;
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onItemClick(NearbyCinemaData.ResultEntity item) {
        try {
            if (activity.focusedCoverIndex != index) {
                // Skips the restore when no cinema was chosen before, or when the old index is
                // past the end of the list.
                if (activity.focusedCoverIndex != -1 && activity.coverViews.size() > activity.focusedCoverIndex) {
                    com.bumptech.glide.k.a((View) activity.coverViews.get(activity.focusedCoverIndex), R.drawable.news_cinema_bg);
                }
                activity.focusedCoverIndex = index;
                //重新加载movie
                activity.movies = item.getMovies();
                // currentPage is set to the middle page before the pager selects it, so a
                // page-selected callback for this position takes the same-page path. For example,
                // 5 movies gives page 2, and 4 movies also gives page 2.
                activity.currentPage = activity.movies.size() / 2;
                PreviewAdapter adapter = new PreviewAdapter(activity, activity.movies, activity.movieNames, activity.pageIds);
                activity.coverPager.setAdapter(adapter);
                // An offscreen limit equal to the movie count keeps every page of this cinema
                // built at once.
                activity.coverPager.setOffscreenPageLimit(activity.movies.size());
                activity.coverPager.setCurrentItem(activity.movies.size() / 2);
                int currentItem = activity.coverPager.getCurrentItem();
                View currentView = activity.coverPager.getChildAt(currentItem);
                if (currentView != null) {
                    currentView.findViewById(R.id.rl_score).setVisibility(View.VISIBLE);
                    currentView.findViewById(R.id.img_mask).setVisibility(View.INVISIBLE);
                    com.bumptech.glide.k.a(view, R.drawable.news_cinema_bg_focus);
                    activity.updateBuyTicketButton(currentItem);
                    View titleView = currentView.findViewById(R.id.tv_video_title);
                    if (titleView instanceof TextView) {
                        TextView videoTitle = (TextView) titleView;
                        if (videoTitle != null) {
                            // Applies the plain title colours, the same pair CoverFocusListener
                            // uses when the pager loses focus.
                            titleView.setBackgroundColor(Color.parseColor("#2d2e33"));
                            videoTitle.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures while switching cinemas are ignored
        }
    }
}
