/*
 * Shows one card in the home page top row. The card can hold several entries in its cengjVal list
 * and displays one at a time, chosen by currentCengji. onDataChanged binds the stored entry once,
 * and bindEntity then picks big or small sizing, the texts, the time tag and the image mode. Focus
 * changes animate the card and start or stop text scrolling through the two focus listeners.
 * onConfirm launches content by entry type and, for some types, calls or schedules
 * playNextEpisode, which moves to the next entry when row and position match;
 * onWindowVisibilityChanged retries that advance from CommonState when the window shows again.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.CommonCengjValEntity;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.dialog.DownloadDialog;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.common.state.CommonState;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

public final class CommonTopItemView extends LeanbackRelativeLayout<MainPageCommonTopData.ItemsEntity> {
    private View episodeIcon;
    private TextView episodeTv;
    private ImageView focusImg, pic2View;
    /**
     * Package-private so ShortNameScrollRunnable and TitleScrollRunnable can switch their
     * horizontal scrolling on and off.
     */
    MarqueeTextView shortNameView, titleFocusView;
    private RelativeLayout contentLayout, moveLayout, titleLayout;
    private TextView titleFocusTv;
    private boolean bigLayout;
    private View focusView;
    /**
     * Index into the bound data's entry list; always read through currentIndex(), which falls back
     * to 0 when this index is past the end.
     */
    private int currentCengji = 0;
    private boolean requestFocusFlag;
    /**
     * Stays -1 until setPosition is called; onConfirm and DelayedPlayRunnable skip the advance to
     * the next entry while it is negative.
     */
    private int position = -1;
    /**
     * Row key compared with the row argument of playNextEpisode; together with position it decides
     * which card advances.
     */
    private String row = "0";
    /**
     * Package-private so PicTarget can reach it when a still bitmap finishes loading.
     */
    ImageView picView;
    private ImageView gifView;

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Set once the first entry has been bound, so later onDataChanged calls leave the shown entry
     * alone.
     */
    private boolean bound = false;

    /**
     * bigLayout must be stored before applySize, which reads it to choose 782 or 306 as the card
     * width, and the child views must be looked up first because applySize sizes each of them.
     */
    public CommonTopItemView(Context context, boolean bigLayout, String row, boolean requestFocusFlag, View focusView) {
        super(context);

        this.bigLayout = bigLayout;
        this.row = row;
        inflateChild(R.layout.view_main_common_top_detail);

        com.bumptech.glide.k.a(getChildAt(0));
        episodeTv = (TextView) findViewById(R.id.tv_episode);
        episodeIcon = findViewById(R.id.v_episode_ic);
        pic2View = (ImageView) findViewById(R.id.view_main_live_top_pic_two_img);
        moveLayout = (RelativeLayout) findViewById(R.id.view_main_live_top_move_rl);
        contentLayout = (RelativeLayout) findViewById(R.id.view_main_live_top_content_rl);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_live_top_title_rl);
        titleFocusTv = (TextView) findViewById(R.id.view_main_live_top_title_focus_one_tv);
        shortNameView = (MarqueeTextView) findViewById(R.id.view_main_live_top_short_name_tv);
        shortNameView.setChildFocusListener(new ShortNameFocusListener(this));
        focusImg = (ImageView) findViewById(R.id.view_main_live_top_focus_img);
        com.bumptech.glide.l.a(focusImg, -1, -1);
        picView = (ImageView) findViewById(R.id.view_main_live_top_img);
        titleFocusView = (MarqueeTextView) findViewById(R.id.view_main_live_top_title_focus_tv);
        titleFocusView.setChildFocusListener(new TitleFocusListener(this));
        gifView = (ImageView) findViewById(R.id.view_main_common_top_gf);
        applySize();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
        this.requestFocusFlag = requestFocusFlag;
        this.focusView = focusView;
    }

    /**
     * Sets itemWidth from bigLayout and passes sizes derived from it to each child, along with the
     * frame drawable and placeholder backgrounds for that layout. For the big layout the pictures
     * get 782 - 36 = 746 and the move layout 782 - 42 = 740; for the small layout these are 270
     * and 264. It runs again from bindEntity whenever pic_type switches the layout.
     */
    private void applySize() {
        if (bigLayout) {
            itemWidth = 782;
        } else {
            itemWidth = 306;
        }
        focusImg.setImageDrawable(com.bumptech.glide.k.e(bigLayout ? R.drawable.home_top_img_big_normal : R.drawable.home_top_img_small_normal));
        com.bumptech.glide.k.a((View) picView, bigLayout ? R.drawable.home_img_big_bg : R.drawable.home_img_small_bg);
        com.bumptech.glide.k.a((View) gifView, bigLayout ? R.drawable.home_img_big_bg : R.drawable.home_img_small_bg);
        com.bumptech.glide.l.a(moveLayout, itemWidth - 36 - 6, 59, 0, 0, 0, 31);
        com.bumptech.glide.l.b(shortNameView, itemWidth - 36, 46, 0, -10);
        com.bumptech.glide.l.a(focusImg, itemWidth, 462, 0, 20, 0, -20);
        com.bumptech.glide.l.a(contentLayout, itemWidth, 502);
        com.bumptech.glide.l.b(pic2View, itemWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(picView, itemWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(gifView, itemWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(titleFocusView, itemWidth - 36, 62, 0, 0);
        com.bumptech.glide.l.a(episodeIcon, 20, 40, 0, 45, 0, 0);
        com.bumptech.glide.l.a(episodeTv, -2, 40, 0, 45, 18, 0);
        com.bumptech.glide.l.a(episodeTv, 26.0F);
        episodeTv.setPadding(0, 0, com.bumptech.glide.l.b(10), 0);
        episodeTv.setGravity(Gravity.CENTER);
        episodeTv.setTextColor(Color.WHITE);
        // findViewById returns null when the inflated layout has no such view, so the title layout
        // is sized only when found.
        if (titleLayout != null)
            com.bumptech.glide.l.b(titleLayout, itemWidth - 36, 62, 0, 0);

    }

    @Override
    public final void onDataChanged() {
        // Binds only while nothing is bound and the list is long enough for currentIndex(); with
        // currentCengji still 0 this just needs a non-empty list. currentCengji is then taken from
        // the data and clamped by currentIndex(): with 3 entries and a stored cengji of 5, entry 0
        // is shown.
        if (!bound) {
            if (data != null && data.getCengjVal().size() > currentIndex()) {
                bound = true;
                currentCengji = data.getCengji();
                bindEntity(data.getCengjVal().get(currentIndex()));
            }
        }
    }

    /**
     * Returns currentCengji when it is below the list size, otherwise 0; with 3 entries, 2 stays 2
     * while 3 gives 0.
     */
    private int currentIndex() {
        return data.getCengjVal().size() > currentCengji ? currentCengji : 0;
    }

    /**
     * Card width, 782 for big and 306 for small, set by applySize and reused by bindEntity when it
     * resizes the move layout.
     */
    private int itemWidth = 0;

    /**
     * Expects the entry at currentIndex(), as both callers pass, because the layout and short-name
     * checks read that list entry rather than the argument. A null entry leaves the view
     * unchanged.
     */
    private void bindEntity(CommonCengjValEntity entity) {
        if (entity == null) return;
        if (contentLayout != null) {
            boolean lastL = bigLayout;
            // pic_type 0 selects the big layout and any other value the small one; sizing is
            // redone only on a change, so entries of the same kind keep the current sizes.
            if (data.getCengjVal().get(currentIndex()).getPic_type() == 0) {
                this.bigLayout = true;
            } else {
                this.bigLayout = false;
            }
            if (bigLayout != lastL) {
                applySize();
            }
        }
        shortNameView.setVisibility(View.INVISIBLE);
        // A non-empty short name gets the taller move layout (95 instead of 59) and a visible
        // short name. If the card already has focus when an entry is bound, the move layout and
        // focus frame are shown here, because onFocusEntered will not run again for it.
        if (shortNameView != null && !TextUtils.isEmpty(entity.getShort_name())) {
            shortNameView.setText(entity.getShort_name());
            if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                com.bumptech.glide.l.a(moveLayout, itemWidth - 36 - 6, 95, 0, 0, 0, 51);
                shortNameView.setVisibility(View.VISIBLE);
            } else {
                com.bumptech.glide.l.a(moveLayout, itemWidth - 36 - 6, 59, 0, 0, 0, 51);
                shortNameView.setVisibility(View.INVISIBLE);
            }
            if (hasFocus()) {
                moveLayout.setVisibility(View.VISIBLE);
                com.bumptech.glide.k.a(focusImg, bigLayout ? R.drawable.home_top_img_big_focus : R.drawable.home_top_small_focus);
            }
        } else if (shortNameView != null && TextUtils.isEmpty(entity.getShort_name())) {
            shortNameView.setVisibility(View.INVISIBLE);
            com.bumptech.glide.l.a(moveLayout, itemWidth - 36 - 6, 59, 0, 0, 0, 51);
            if (hasFocus()) {
                moveLayout.setVisibility(View.VISIBLE);
                com.bumptech.glide.k.a(focusImg, bigLayout ? R.drawable.home_top_img_big_focus : R.drawable.home_top_small_focus);
            }
        }

        String tag = entity.getTime_tag();

        // The time tag drives both the episode text and its icon; a null or empty tag hides both
        // with INVISIBLE, which keeps their space in the layout.
        if (!TextUtils.isEmpty(tag)) {
            episodeTv.setText(tag);
            episodeTv.setVisibility(View.VISIBLE);
            episodeIcon.setVisibility(View.VISIBLE);
        } else {
            episodeTv.setVisibility(View.INVISIBLE);
            episodeIcon.setVisibility(View.INVISIBLE);
        }


        titleFocusView.setText(entity.getMovie_title());

        // titleFocusTv may be missing from the layout, so it gets the title only when found.
        if (titleFocusTv != null) {
            titleFocusTv.setText(entity.getMovie_title());
        }
        // is_double takes precedence over is_gif: a double entry shows pic3 in the main picture
        // and pic2 in the second one, a gif entry shows pic only in the gif view, and anything
        // else loads pic as a still bitmap.
        if (entity.getIs_double() == 1) {
            if (gifView != null)
                gifView.setVisibility(View.INVISIBLE);

            picView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance();
            com.bumptech.glide.k.a(entity.getPic3(), picView, 0);
            if (pic2View != null) {
                pic2View.setVisibility(View.VISIBLE);
                ImageLoader.getInstance();
                com.bumptech.glide.k.a(entity.getPic2(), pic2View, 0);
            }
        } else if (entity.getIs_gif() == 1) {
            picView.setVisibility(View.INVISIBLE);

            if (pic2View != null)
                pic2View.setVisibility(View.INVISIBLE);

            if (gifView != null) {
                gifView.setVisibility(View.VISIBLE);
                com.bumptech.glide.k.a(entity.getPic(), gifView);
            }

        } else {
            if (gifView != null)
                gifView.setVisibility(View.INVISIBLE);

            picView.setVisibility(View.VISIBLE);

            if (pic2View != null)
                pic2View.setVisibility(View.INVISIBLE);

            // Glide loads pic as a fit-centred bitmap and hands it to PicTarget, which puts it on
            // picView; the application context ties the request to the application rather than to
            // this view's activity.
            com.bumptech.glide.Glide.with(TV_application.getInstance()).load(entity.getPic()).asBitmap().fitCenter().into(new PicTarget(this));
        }
    }

    /**
     * The scale factors and offsets here must match onLoseFocus, or the card will not return to
     * its rest size. The card scales to 1.1, and the second picture scales to 1.09, shifted 33 for
     * the big layout or 12 for the small one. The episode tag margin moves from 18 to 19.
     */
    @Override
    protected final void onFocusEntered() {
        if (titleFocusTv != null) {
            FocusAnimator.fadeInOut(titleFocusTv, 1.0f, 0.0f, 300);
        }
        com.bumptech.glide.l.a(episodeTv, -2, 40, 0, 45, 19, 0);
        FocusAnimator.scaleUp(this, 1.1f);
        if (pic2View != null) {
            if (bigLayout) {
                FocusAnimator.scaleUpWithOffset(pic2View, 1.09f, 33, -16);
            } else {
                FocusAnimator.scaleUpWithOffset(pic2View, 1.09f, 12, -16);
            }
        }

        // Starts the title marquee through TitleFocusListener, which posts the scrolling change as
        // a runnable.
        if (titleFocusView.getChildFocusListener() != null) {
            titleFocusView.getChildFocusListener().onChildFocusChange(true);
        }
        // The short-name marquee starts only when the current entry has a short name; the size
        // check keeps the lookup inside the list.
        if (data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex()) {
            if (shortNameView != null && shortNameView.getChildFocusListener() != null) {
                if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                    if (titleFocusView.getChildFocusListener() != null) {
                        shortNameView.getChildFocusListener().onChildFocusChange(true);
                    }
                }
            }
        }
        if (moveLayout != null) {
            FocusAnimator.slideInY(titleFocusView, 98, 0, 300);
            FocusAnimator.slideInY(shortNameView, 98, 0, 300);
        }
        // The move layout is shown on every focus and hidden again in onLoseFocus.
        moveLayout.setVisibility(View.VISIBLE);

        // Visibility is worked out again on each focus, because playNextEpisode may have swapped
        // in an entry with or without a short name.
        if (data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex()
                && !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
            shortNameView.setVisibility(View.VISIBLE);
        } else {
            shortNameView.setVisibility(View.INVISIBLE);
        }


        com.bumptech.glide.k.a(focusImg, bigLayout ? R.drawable.home_top_img_big_focus : R.drawable.home_top_small_focus);

    }

    @Override
    protected final void onLoseFocus() {
        com.bumptech.glide.l.a(episodeTv, -2, 40, 0, 45, 18, 0);
        FocusAnimator.scaleDown(this, 1.1f);
        if (pic2View != null) {
            if (bigLayout) {
                FocusAnimator.scaleDownWithOffset(pic2View, 1.09f, 33, -16);
            } else {
                FocusAnimator.scaleDownWithOffset(pic2View, 1.09f, 12, -16);
            }
        }

        if (titleFocusView.getChildFocusListener() != null) {
            titleFocusView.getChildFocusListener().onChildFocusChange(false);
        }
        if (data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex()) {
            if (shortNameView != null && shortNameView.getChildFocusListener() != null) {
                if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                    if (titleFocusView.getChildFocusListener() != null) {
                        shortNameView.getChildFocusListener().onChildFocusChange(false);
                    }
                }
            }
        }


        moveLayout.setVisibility(View.INVISIBLE);


        com.bumptech.glide.k.a(focusImg, bigLayout ? R.drawable.home_top_img_big_normal : R.drawable.home_top_img_small_normal);
    }

    /**
     * Logs the click, reports statistics and enables CommonState, then opens content by entry
     * type. Type 1 opens details or an external player, 3 an album, 4 or 9 partner live apps, 5 direct play
     * or details, 6 the shopping activity, 7 a live subject, and 8 or 10 a series. Any other type
     * launches an app or offers its download.
     */
    @Override
    public final void onConfirm(boolean longClick) {
        // Row and position are copied into locals so the launches, DelayedPlayRunnable and
        // playNextEpisode all match against the values seen at click time.
        String tag = row;
        int position = this.position;
        // Tracking, the statistics report and enabling CommonState happen on every confirm, before
        // the type is checked, even when no branch then opens anything.
        EventTracker.getInstance().trackEvent("click_movie_" + position);
        EventTracker.getInstance().trackEvent(data.getCengjVal().get(currentIndex()).getParam1());
        ApiClient.reportMainStatistic(data.getCengjVal().get(currentIndex()).getIxId(), "common_item_statistics", new
                NoOpCallback<>());
        CommonState.getInstance().setEnabled(true);
        CommonCengjValEntity entity = data.getCengjVal().get(currentIndex());
        int type = entity.getType();
        // Each branch also needs its own view object; a known type whose view is null falls
        // through to the app branch at the end.
        if (1 == type && entity.view1 != null) {
            // An ismv of "1" opens an external player app with the entry's ids and title and
            // advances to the next entry at once; any other value opens the detail page for this
            // row and position.
            if ("1".equals(entity.view1.ismv)) {
                IntentLauncher.startAppByPackage(getContext(),
                        "com.yusi.app.mv4tv", entity.view1.getUuid13(),
                        entity.view1.getAid(), entity.view1.getTitle());
                if (position >= 0) {
                    playNextEpisode(tag, position);
                }
            } else {
                DetailActivity.startFromRow((Activity) getContext(),
                        entity.view1.getAid(), tag, position, "not_vip");
            }
        } else if (3 == type && entity.view3 != null) {
            AlbumActivity.start(getContext(),
                    entity.view3.topicId, entity.view3.topId);
            if (position >= 0) {
                playNextEpisode(tag, position);
            }
        } else if ((9 == type || 4 == type) && entity.view4 != null) {
            IntentLauncher.launchLiveAppList(getContext(),
                    entity.view4, entity.getCatid(), entity.getCatname());
            // For partner live apps, the advance runs 1000 ms later instead of right away.
            postDelayed(new DelayedPlayRunnable(this, position, tag), 1000);
        } else if (5 == type && entity.view1 != null) {
            // With a play URL the entry plays at once through an Anthology holding the HD URL,
            // title and id, and the card then advances; without one the detail page opens instead.
            if (!TextUtils.isEmpty(entity.view1.getPlayUrl())) {
                EventTracker.getInstance().trackEvent("APP_caihong");
                EventTracker.getInstance().trackEvent("APP_waibudiaoyong");
                Anthology anthology = new Anthology();
                anthology.playUrlHd = entity.view1.getPlayUrl();
                anthology.anthologyName = entity.view1.getTitle();
                anthology.aid = entity.view1.getAid();
                VideoActivity.start(getContext(), anthology);
                if (position >= 0) {
                    playNextEpisode(tag, position);
                }
            } else {
                DetailActivity.startWithPosition(getContext(),
                        entity.view1.getAid(), position,
                        entity.getType());
            }
        } else if (6 == type && entity.view1 != null) {
            // The shopping screen receives the row and position extras along with the category,
            // channel id and URL.
            Intent intent = new Intent(getContext(),
                    ShoppingActivity.class);
            intent.putExtra("catid",
                    entity.view1.getCatid());
            intent.putExtra("position", position);
            intent.putExtra("row", tag);
            intent.putExtra("channId", entity.view1.getId());
            intent.putExtra("url", entity.getUrl());
            getContext().startActivity(intent);
        } else if (7 == type && entity.view1 != null) {
            IntentLauncher.openLiveSubject(getContext(),
                    entity.view1.getId(), position, tag);
        } else if (8 == type && entity.getView8() != null) {
            SeriesActivity.start(
                    getContext(),
                    entity.getView8()
                            .getId(), "0");
        } else if (10 == type && entity.getView10() != null) {
            SeriesActivity
                    .start(getContext(),
                            entity.getView10()
                                    .getVid(), entity.getView10()
                                    .getId());
        } else {
            // 应用接口处理
            if (entity.getApp() != null) {
                // A missing or outdated app gets a download dialog that cannot be cancelled and
                // carries this card, its position and its row; after show() its window is centred,
                // sized from 640 by 720 and given its background.
                if (PackageHelper.isAppMissingOrOutdated(getContext(),
                        entity.getApp().getPackname())) {
                    DownloadDialog dialog = new DownloadDialog(
                            (Activity) getContext(),
                            R.style.CustomDialog, entity);
                    dialog.setCancelable(false);
                    dialog.setLeanbackLayout(this);
                    dialog.setPosition(position);
                    dialog.setText(tag);
                    dialog.show();

                    WindowManager.LayoutParams attributes = dialog
                            .getWindow().getAttributes();
                    attributes.width = com.bumptech.glide.l.b((640));
                    attributes.height = com.bumptech.glide.l.c((720));
                    attributes.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(attributes);
                    dialog.getWindow().setBackgroundDrawableResource(
                            R.drawable.translate);
                } else {
                    // With the app installed, its launch intent is started;
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity, and then nothing opens.
                    if (position >= 0) {
                        com.bumptech.glide.k.a(tag, this.position);
                    }
                    PackageManager packageManager = getContext()
                            .getPackageManager();
                    Intent i = packageManager.getLaunchIntentForPackage(entity
                            .getApp().getPackname());
                    if (i != null) {
                        getContext().startActivity(i);
                    }
                }
            }
        }
    }

    /**
     * Advances only the card whose non-empty row equals row and whose position equals position.
     * The pending advance in CommonState is cleared first, so it is used up even when the card is
     * already on its last entry. On the last entry the increment is undone and nothing is rebound:
     * with 3 entries, index 2 becomes 3, goes back to 2 and returns. Otherwise setCengji stores
     * the new index in the data and the entry is bound.
     */
    public final void playNextEpisode(String row, int position) {
        if (!TextUtils.isEmpty(this.row) && this.row.equals(row) && this.position == position) {
            CommonState.getInstance().setPosition(-1);
            CommonState.getInstance().setVisible(false);

            currentCengji++;
            List<CommonCengjValEntity> cengji = data.getCengjVal();
            if (cengji != null && !cengji.isEmpty()) {
                if (currentCengji > cengji.size() - 1
                        || currentCengji < 0) {
                    currentCengji--;
                    return;
                }
                CommonCengjValEntity entity = cengji.get(currentIndex());
                if (entity != null) {
                    data.setCengji(currentIndex());
                    bindEntity(entity);
                }
            }
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            if (CommonState.getInstance().isVisible()) {
                if (CommonState.getInstance().getPosition() >= 0
                        && !TextUtils.isEmpty(CommonState.getInstance()
                        .getTag())) {
                    playNextEpisode(CommonState.getInstance().getTag(),
                            CommonState.getInstance().getPosition());
                }
            }
        }
    }

    /**
     * Menu, back, left, right and down do nothing on the card; only up and confirm are handled.
     */
    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onUp() {
        // Sends focus to the view given at construction only when requestFocusFlag was set;
        // otherwise up does nothing here.
        if (requestFocusFlag && focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onDown() {
    }
}
