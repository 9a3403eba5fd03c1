/*
 * Vertical list adapter for the detail page, where each row is a section chosen by an integer
 * type: 1 header, 2 episodes, 3 recommendations, 4 short videos, 5 actors, 6 players.
 * bindDetailData builds the ordered viewTypes list and itemCount from the movie detail and the
 * player presenters. addRecommendData later splices a type-3 row into that list. getItemViewType
 * reads the list, and onCreateViewHolder and onBindViewHolder switch on the type to create and
 * fill each section view. Both listener setters are read at bind time, so they must be called
 * before rows are bound.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodePageData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.video.detail.view.ActorNameListener;
import com.tv.wellavex.ui.video.detail.view.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendView;
import com.tv.wellavex.ui.video.detail.view.DetailShowEpisodeView;
import com.tv.wellavex.ui.video.detail.view.PlayerCallback;

import java.util.ArrayList;
import java.util.List;

public final class DetailAdapter extends Adapter implements FocusCallback {

    /**
     * Player presenters for this video. The first entry decides which episode layout type 2 uses
     * and supplies its data; the whole list feeds the header and type 6.
     */
    private List<DetailPlayerPresenter> episodeGroups;
    private List<MovieActors> actors = null;
    private List<ReCommendShortVideo> shortVideos = null;
    /**
     * Row type for each adapter position: position N shows section viewTypes.get(N). Every add to
     * this list is paired with an itemCount increment, and getItemCount returns that counter, not
     * the list size.
     */
    private List<Integer> viewTypes = new ArrayList();
    private int itemCount = 0;
    /**
     * Set each time a header row is created; the holder for type 1 wraps this same view.
     */
    private DetailHeaderView headerView;
    private ActorNameListener detailListener;
    private PlayerCallback showListener;
    private MovieDetailData detailData;
    private List<PgrecommendPageData.ItemEntity> recommendItems;

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Types 3 to 6 all use DetailRecommendView, which receives the type as a constructor
        // argument; only types 1 and 2 inflate layouts.
        switch (viewType) {
            case 1:
                headerView = (DetailHeaderView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_header_detail, viewGroup, false);
                l.a(headerView);
                view = null;
                break;
            case 2:
                // get(0) is present here because bindDetailData adds type 2 only when the players
                // list is non-empty.
                if (episodeGroups.get(0).isSpecialMovie()) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_show_episode, viewGroup, false);
                    l.a(view);
                    break;
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_episode, viewGroup, false);
                    l.a(view);
                }
                break;
            case 3:
                view = new DetailRecommendView(viewGroup.getContext(), viewType);
                break;
            case 4:
                view = new DetailRecommendView(viewGroup.getContext(), viewType);
                break;
            case 5:
                view = new DetailRecommendView(viewGroup.getContext(), viewType);
                break;
            case 6:
                view = new DetailRecommendView(viewGroup.getContext(), viewType);
                break;
            default:
                view = null;
                break;
        }

        DetailViewHolder holder;
        if (viewType == 1) {
            holder = new DetailViewHolder(this, headerView);
        } else {
            holder = new DetailViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.viewTypes.get(position);
    }

    public final void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // Each case casts the item view to the class that onCreateViewHolder built for the same
        // type, so the two switches have to change together.
        switch (this.getItemViewType(position)) {
            case 1:
                DetailHeaderView header = (DetailHeaderView) viewHolder.itemView;
                header.setMovieDetail(this.detailData).setPlayers(this.episodeGroups).setListener(this.showListener);
                return;
            case 2:
                // This is the same isSpecialMovie test used at creation, so the cast matches the
                // layout that was inflated.
                if (this.episodeGroups.get(0).isSpecialMovie()) {
                    DetailShowEpisodeView showEpisodeView = (DetailShowEpisodeView) viewHolder.itemView;
                    showEpisodeView.bindModel(this.episodeGroups.get(0));
                    return;
                } else {
                    DetailEpisodeView view = (DetailEpisodeView) viewHolder.itemView;
                    view.setEpisodeModel(this.episodeGroups.get(0));
                    return;
                }
            case 3:
                DetailRecommendView recommendView = (DetailRecommendView) viewHolder.itemView;
                recommendView.bindItemEntities(this.recommendItems);
                return;
            case 4:
                DetailRecommendView shortVideoView = (DetailRecommendView) viewHolder.itemView;
                shortVideoView.bindShortVideos(this.shortVideos);
                return;
            case 5:
                DetailRecommendView actorView = (DetailRecommendView) viewHolder.itemView;
                actorView.bindActors(this.actors, this.detailListener);
                return;
            case 6:
                DetailRecommendView playerView = (DetailRecommendView) viewHolder.itemView;
                playerView.bindPlayerItems(this.episodeGroups);
            default:
        }
    }

    public final void setDetailListener(ActorNameListener listener) {
        this.detailListener = listener;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    /**
     * Does nothing unless both arguments are non-null. Rows are appended to whatever viewTypes
     * already holds in a fixed order: the header always, then episodes, short videos and actors
     * when present. No change notification is sent here.
     */
    public final void bindDetailData(MovieDetailData datas, List<DetailPlayerPresenter> players) {
        if (datas != null && players != null) {
            this.episodeGroups = players;
            this.detailData = datas;
            this.actors = datas.getActors();
            this.shortVideos = datas.getVdlist();
            this.viewTypes.add(1);
            ++this.itemCount;
            if (!players.isEmpty()) {
                ArrayList episodes = ((DetailPlayerPresenter) players.get(0)).getPlayerItemDetailData().getEpisode();
                // The episode row appears when the first player has episode pages and they are not
                // exactly one page holding one item. One page of 1 item gives no row. One page of
                // 3 items, or two pages of 1 item each, gives a row.
                if (episodes != null && !episodes.isEmpty() && (episodes.size() != 1 || ((DetailEpisodePageData) episodes.get(0)).getItems().size() != 1)) {
                    this.viewTypes.add(2);
                    ++this.itemCount;
                }
            }

            if (this.shortVideos != null && !this.shortVideos.isEmpty()) {
                this.viewTypes.add(4);
                ++this.itemCount;
            }

            if (this.actors != null && !this.actors.isEmpty()) {
                this.viewTypes.add(5);
                ++this.itemCount;
            }

        }
    }

    /**
     * Ignored when the data or its item list is null or empty. Position 1 assumes the header row
     * is already in viewTypes.
     */
    public final void addRecommendData(PgrecommendPageData datas) {
        if (datas != null && datas.getItem() != null && !datas.getItem().isEmpty()) {
            this.recommendItems = datas.getItem();
            boolean hasShortVideos = this.viewTypes.contains(4);
            boolean hasEpisodes = this.viewTypes.contains(2);
            int position;
            // The recommendation row goes right after short videos if present, otherwise right
            // after episodes, otherwise directly after the header. For example, [1, 2, 4, 5] gives
            // indexOf(4) + 1 = 3 and becomes [1, 2, 4, 3, 5]; [1, 5] becomes [1, 3, 5].
            if (hasShortVideos) {
                position = this.viewTypes.indexOf(4) + 1;
            } else if (hasEpisodes) {
                position = this.viewTypes.indexOf(2) + 1;
            } else {
                position = 1;
            }

            this.viewTypes.add(position, 3);
            this.notifyItemInserted(position);
            ++this.itemCount;
        }
    }

    public final void setShowListener(PlayerCallback listener) {
        this.showListener = listener;
    }
}
