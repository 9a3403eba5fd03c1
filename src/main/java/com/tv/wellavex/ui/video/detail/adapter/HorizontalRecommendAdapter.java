/*
 * Horizontal row adapter whose item kind is fixed at construction: 6 player items, 3
 * recommendation cards, 4 short videos, and any other value actor items. Items come from the
 * BaseDetailData given to setDetailData, and getItemCount and onBindViewHolder both pick the list
 * that matches the type. While binding, the adapter writes edge flags into the data objects
 * themselves: the first item is marked left and also stores the last index, and the last item is
 * marked right. setRecyclerView and setDetailListener must be called before item views are
 * created, because onCreateViewHolder hands them to the views that use them.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.ui.video.detail.view.ActorNameListener;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendView2;
import com.tv.wellavex.ui.video.detail.view.PlayerItemView;

import java.util.List;

public final class HorizontalRecommendAdapter extends Adapter implements FocusCallback {

    private BaseDetailData detailData;
    private DalsariaHorizontalRecyclerView recyclerView;
    private ActorNameListener detailListener;
    /**
     * getItemViewType is not overridden, so RecyclerView always passes 0 as the viewType argument.
     * For that reason onCreateViewHolder branches on this field instead.
     */
    private int viewType = 0;

    public HorizontalRecommendAdapter(int type) {
        this.viewType = type;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if (this.viewType == 6) {
            PlayerItemView view = new PlayerItemView(viewGroup.getContext());
            itemView = view;
        } else if (this.viewType == 3) {
            DetailRecommendView2 recommendView = new DetailRecommendView2(viewGroup.getContext());
            // The recycler view is handed over only here, at creation, so a later setRecyclerView
            // does not reach existing cards.
            recommendView.setRecyclerView(this.recyclerView);
            itemView = recommendView;
        } else if (this.viewType == 4) {
            DetailShortVideoRecommendView shortVideoView = (DetailShortVideoRecommendView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_detail_short_video, viewGroup, false);
            l.a(shortVideoView.getRootView());
            shortVideoView.setBackgroundResource(R.drawable.detail_short_normal);
            itemView = shortVideoView;
        } else {
            ActorItemView actorView = new ActorItemView(viewGroup.getContext());
            actorView.setRecyclerView(this.recyclerView);
            actorView.setOnTitleListener(this.detailListener);
            itemView = actorView;
        }

        ViewHolder holder = new ListViewHolder(this, itemView);
        return holder;
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Types 5, 4 and 3 mark edges only when their list has more than one item; with a single
        // item its flags stay as they were. For 3 actors, position 0 gets left = true and
        // movieIndex 2, position 2 gets right = true, and position 1 gets both set to false.
        if (this.viewType == 5 && this.detailData != null) {
            List movieActorses = this.detailData.getMovieActorses();
            if (movieActorses != null && !movieActorses.isEmpty() && movieActorses.size() > 1) {
                if (position == movieActorses.size() - 1) {
                    ((MovieActors) movieActorses.get(position)).setRight(true);
                } else {
                    ((MovieActors) movieActorses.get(position)).setRight(false);
                }
            }

            if (movieActorses != null && !movieActorses.isEmpty() && movieActorses.size() > 1) {
                if (position == 0) {
                    ((MovieActors) movieActorses.get(position)).setMovieIndex(movieActorses.size() - 1);
                    ((MovieActors) movieActorses.get(position)).setLeft(true);
                } else {
                    ((MovieActors) movieActorses.get(position)).setLeft(false);
                }
            }

            // The list is not re-checked here. RecyclerView binds only positions below
            // getItemCount, which is 0 when the list is null or empty.
            ActorItemView actorView = (ActorItemView) viewHolder.itemView;
            actorView.bindData((MovieActors) movieActorses.get(position));
        }

        // Same edge marking as for actors, with videoIndex on the first item holding the last
        // index.
        if (this.viewType == 4 && this.detailData != null) {
            List reCommendShortVideos = this.detailData.getReCommendShortVideos();
            if (reCommendShortVideos != null && !reCommendShortVideos.isEmpty() && reCommendShortVideos.size() > 1) {
                if (position == reCommendShortVideos.size() - 1) {
                    ((ReCommendShortVideo) reCommendShortVideos.get(position)).setRight(true);
                } else {
                    ((ReCommendShortVideo) reCommendShortVideos.get(position)).setRight(false);
                }
            }

            if (reCommendShortVideos != null && !reCommendShortVideos.isEmpty() && reCommendShortVideos.size() > 1) {
                if (position == 0) {
                    ((ReCommendShortVideo) reCommendShortVideos.get(position)).setVideoIndex(reCommendShortVideos.size() - 1);
                    ((ReCommendShortVideo) reCommendShortVideos.get(position)).setLeft(true);
                } else {
                    ((ReCommendShortVideo) reCommendShortVideos.get(position)).setLeft(false);
                }
            }

            DetailShortVideoRecommendView shortVideoView = (DetailShortVideoRecommendView) viewHolder.itemView;
            shortVideoView.setVideo((ReCommendShortVideo) reCommendShortVideos.get(position));
        }

        // Same edge marking again, with recommendIndex on the first item holding the last index.
        if (this.viewType == 3 && this.detailData != null) {
            List itemEntities = this.detailData.getItemEntities();
            if (itemEntities != null && !itemEntities.isEmpty() && itemEntities.size() > 1) {
                if (position == itemEntities.size() - 1) {
                    ((PgrecommendPageData.ItemEntity) itemEntities.get(position)).setRight(true);
                } else {
                    ((PgrecommendPageData.ItemEntity) itemEntities.get(position)).setRight(false);
                }
            }

            if (itemEntities != null && !itemEntities.isEmpty() && itemEntities.size() > 1) {
                if (position == 0) {
                    ((PgrecommendPageData.ItemEntity) itemEntities.get(position)).setRecommendIndex(itemEntities.size() - 1);
                    ((PgrecommendPageData.ItemEntity) itemEntities.get(position)).setLeft(true);
                } else {
                    ((PgrecommendPageData.ItemEntity) itemEntities.get(position)).setLeft(false);
                }
            }

            DetailRecommendView2 recommendView = (DetailRecommendView2) viewHolder.itemView;
            recommendView.bindData((PgrecommendPageData.ItemEntity) itemEntities.get(position));
        }

        // Unlike the other types, players are marked even when there is only one. A single player
        // is therefore both left and right, with firstIndex 0 and appidIndex 0.
        if (this.viewType == 6 && this.detailData != null) {
            List playerItemDetailDataControllers = this.detailData.getPlayerItemDetailDataControllers();
            if (playerItemDetailDataControllers != null && !playerItemDetailDataControllers.isEmpty()) {
                if (position == playerItemDetailDataControllers.size() - 1) {
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setRight(true);
                } else {
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setRight(false);
                }

                // For the first player, firstIndex is its own position (always 0) and appidIndex
                // is the last position, e.g. 3 for four players.
                if (position == 0) {
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setFirstIndex(position);
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setAppidIndex(playerItemDetailDataControllers.size() - 1);
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setLeft(true);
                } else {
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setLeft(false);
                }

                if (playerItemDetailDataControllers.size() == 1) {
                    ((DetailPlayerPresenter) playerItemDetailDataControllers.get(position)).getPlayerItemDetailData().setFirstIndex(position);
                }

                PlayerItemView playerView = (PlayerItemView) viewHolder.itemView;
                playerView.bindData((DetailPlayerPresenter) playerItemDetailDataControllers.get(position));
            }
        }

    }

    /**
     * Returns the size of the list for the current type. It returns 0 when no data is set, when
     * that list is null or empty, or when the type is not one of 3 to 6.
     */
    public final int getItemCount() {
        int count = 0;
        if (this.detailData != null) {
            if (this.viewType == 6) {
                List playerItemDetailDataControllers = this.detailData.getPlayerItemDetailDataControllers();
                if (playerItemDetailDataControllers != null) {
                    count = playerItemDetailDataControllers.size();
                }
            } else if (this.viewType == 3) {
                List itemEntities = this.detailData.getItemEntities();
                if (itemEntities != null && !itemEntities.isEmpty()) {
                    count = itemEntities.size();
                }
            } else if (this.viewType == 4) {
                List reCommendShortVideos = this.detailData.getReCommendShortVideos();
                if (reCommendShortVideos != null && !reCommendShortVideos.isEmpty()) {
                    count = reCommendShortVideos.size();
                }
            } else if (this.viewType == 5) {
                List movieActorses = this.detailData.getMovieActorses();
                if (movieActorses != null && !movieActorses.isEmpty()) {
                    count = movieActorses.size();
                }
            }
        }

        return count;
    }

    /**
     * Read only when actor views are created, so it must be set before the row lays out its items.
     */
    public final void setDetailListener(ActorNameListener listener) {
        this.detailListener = listener;
    }

    /**
     * Only stores the reference; no change notification is sent here.
     */
    public final void setDetailData(BaseDetailData data) {
        this.detailData = data;
    }

    public final void setRecyclerView(DalsariaHorizontalRecyclerView view) {
        this.recyclerView = view;
    }
}
