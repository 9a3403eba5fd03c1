/*
 * Builds one horizontal row of the video detail page, shaped by recommendViewType. The constructor
 * adds a horizontal recycler view with one adapter made for that type. For types 3 to 6 it also
 * adds a title label and sets the row height, list size and padding. Each bind method wraps one
 * list in a fresh BaseDetailData and gives it to that same adapter, so a later bind replaces what
 * an earlier one set. Any other type adds no title and keeps the list's first layout.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.adapter.HorizontalRecommendAdapter;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;

import java.util.List;

public final class DetailRecommendView extends RelativeLayout {

    /**
     * Field initializers run after super(context) returns, so getContext() already yields the
     * constructor's context here.
     */
    private DalsariaHorizontalRecyclerView recyclerView = new DalsariaHorizontalRecyclerView(getContext());
    private HorizontalRecommendAdapter adapter;
    private TextView titleView;
    public DetailRecommendView(Context context, int recommendViewType) {
        super(context);
        // The list is added before the title, so with RelativeLayout's default drawing order the
        // title is drawn above the list where they overlap.
        addView(recyclerView, com.bumptech.glide.k.b(0, 0, 1920, 498, false));

        recyclerView.initLayoutManager(context);
        // Spacing of -16 holds for types 3, 4 and 6; type 5 calls setItemSpacing again below and
        // that later value wins.
        recyclerView.setItemSpacing(com.bumptech.glide.l.b(-16));
        // With clipping off for children and padding, an item drawn larger than its slot is not
        // cut off at the row's edges or inside the padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        getContext();
        // The adapter is made once, from the type, and every bind method below reuses it.
        adapter = new HorizontalRecommendAdapter(recommendViewType);

        recyclerView.setAdapter(adapter);

        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.detail_title_default));
        titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        com.bumptech.glide.l.a(titleView, 28.0F);

        // Each case sets the title text, the row height, the list size and the top padding. For
        // example, type 4 gets row height 164 in a list 212 high with top padding 40, which places
        // the items below the title at the top.
        switch (recommendViewType) {
            case 3:
                addView(titleView, com.bumptech.glide.k.b(90, 5, -1, -2, false));
                titleView.setVisibility(VISIBLE);
                titleView.setText("相关推荐：");
                recyclerView.setRowHeight(com.bumptech.glide.l.c(454));
                com.bumptech.glide.l.a(recyclerView, 1920, 512);
                recyclerView.setPadding(com.bumptech.glide.l.b(66),com.bumptech.glide.l.c(47),com.bumptech.glide.l.b(52),com.bumptech.glide.l.c(0));
                break;
            case 4:
                titleView.setVisibility(VISIBLE);
                addView(titleView, com.bumptech.glide.k.b(90, 5, -1, -2, false));
                titleView.setText("短视频推荐：");
                recyclerView.setRowHeight(com.bumptech.glide.l.c(164));
                com.bumptech.glide.l.a(recyclerView, 1920, 212);
                recyclerView.setPadding(com.bumptech.glide.l.b(66),com.bumptech.glide.l.c(40),com.bumptech.glide.l.b(52),com.bumptech.glide.l.c(0));
                break;
            case 5:
                titleView.setVisibility(VISIBLE);
                addView(titleView, com.bumptech.glide.k.b(90, 5, -1, -2, false));
                titleView.setText("明星头像：");
                // Overrides the -16 spacing set above, giving actor tiles a wider gap.
                recyclerView.setItemSpacing(com.bumptech.glide.l.b(48));
                recyclerView.setRowHeight(com.bumptech.glide.l.c(280));
                com.bumptech.glide.l.a(recyclerView, 1920, 330);
                recyclerView.setPadding(com.bumptech.glide.l.b(66),com.bumptech.glide.l.c(35),com.bumptech.glide.l.b(52),com.bumptech.glide.l.c(0));
                break;
            case 6:
                titleView.setVisibility(VISIBLE);
                // Type 6 places its title at 15 rather than 5 and uses a top padding of 45.
                addView(titleView, com.bumptech.glide.k.b(90, 15, -1, -2, false));
                recyclerView.setRowHeight(com.bumptech.glide.l.c(320));
                com.bumptech.glide.l.a(recyclerView, 1920, 375);
                recyclerView.setPadding(com.bumptech.glide.l.b(66),com.bumptech.glide.l.c(45),com.bumptech.glide.l.b(52),com.bumptech.glide.l.c(0));
                titleView.setText(" 选择播放器，立即观看：");
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other bind methods, this one does not hand the recycler view to the adapter.
     */
    public final void bindPlayerItems(List<DetailPlayerPresenter> playerList) {
        BaseDetailData detailData = new BaseDetailData();
        detailData.setPlayerItemDetailDataControllers(playerList);
        adapter.setDetailData(detailData);
    }

    /**
     * The data holds only this list. The adapter gets the recycler view after it gets the data.
     */
    public final void bindItemEntities(List<PgrecommendPageData.ItemEntity> recommends) {
        BaseDetailData detailData = new BaseDetailData();
        detailData.setItemEntities(recommends);
        adapter.setDetailData(detailData);
        adapter.setRecyclerView(recyclerView);
    }

    public final void bindShortVideos(List<ReCommendShortVideo> shortVideos) {
        BaseDetailData detailData = new BaseDetailData();
        detailData.setReCommendShortVideos(shortVideos);
        adapter.setDetailData(detailData);
        adapter.setRecyclerView(recyclerView);
    }

    /**
     * The actor-name listener is set before the data, so it is already in place when setDetailData
     * runs.
     */
    public final void bindActors(List<MovieActors> actors, ActorNameListener actorNameListener) {
        BaseDetailData detailData = new BaseDetailData();
        detailData.setMovieActorses(actors);
        adapter.setDetailListener(actorNameListener);
        adapter.setDetailData(detailData);
        adapter.setRecyclerView(recyclerView);
    }

}
