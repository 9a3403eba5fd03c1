/*
 * Renders one album tile for the leanback grid and handles its focus and confirm keys. A tile is
 * either a regular video card, showing picture, badge and title, or an end card (isHasEnd) that
 * hides those and shows only the more image. Focus changes route through onFocusEntered and
 * onLoseFocus to updateFocusState. That method scales the tile and swaps the static title for the
 * name strip. Through the FocusScrollListener set in the constructor, it also toggles horizontal
 * scrolling of the name. Confirm opens the video list for an end card or the detail page for a
 * regular card.
 */
package com.tv.wellavex.ui.video.album.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.common.view.leanback.googlebase.ItemClickListener;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

public final class AlbumItemView extends LeanbackRelativeLayout<AlbumListBeanVM>
{

    private RelativeLayout rootLayout;

    private RelativeLayout bottomLayout;

    private ImageView picView;

    private ImageView moreView;

    private ImageView labelView;

    private ImageView focusView;

    private TextView titleView;

    /**
     * Package-private so ScrollRunnable can reach it through FocusScrollListener.
     */
    MarqueeTextView nameView;

    /**
     * topId and catName are fixed at construction and are only used as extras when an end card is
     * confirmed.
     */
    private String topId;

    private String catName;

    private ItemClickListener itemListener;

    private AlbumCollectView collectView;

    public AlbumItemView(Context context, String topId, String catName)
    {
        super(context);
        this.topId = topId;
        this.catName = catName;
        inflateChild(R.layout.adapter_album_item_view);
        bottomLayout = (RelativeLayout)findViewById(R.id.adapter_album_rl_bottom_view);
        k.a(getChildAt(0));
        rootLayout = (RelativeLayout)findViewById(R.id.adapter_album_item_root_rl);
        picView = (ImageView)findViewById(R.id.adapter_album_item_img_pic);
        moreView = (ImageView)findViewById(R.id.adapter_album_item_img_more);
        focusView = (ImageView)findViewById(R.id.adapter_album_item_img_focus);
        labelView = (ImageView)findViewById(R.id.adapter_album_item_img_label);
        nameView = (MarqueeTextView)findViewById(R.id.adapter_album_item_tv_name);
        titleView = (TextView)findViewById(R.id.adapter_album_item_tv_unfocus_title);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        l.a(rootLayout, 302, 454);
        l.b(labelView, 94, 58, 19, 16);
        l.b(nameView, 266, 62, 0, 0);
        l.b(titleView, 266, 62, 18, 0);
        l.a(bottomLayout, 266, 62, 18, 0, 0, 28);
        l.a(nameView, 30.0F);
        l.a(titleView, 30.0F);
        nameView.setPadding(18, 0, 18, 0);
        titleView.setTextColor(k.d(R.color.home_recommend_txt_normal_color));
        titleView.setBackgroundColor(Color.parseColor("#2d2e33"));
        // Every later call to updateFocusState reaches this listener, which posts the scrolling
        // change to the UI thread.
        nameView.setChildFocusListener(new FocusScrollListener(this));
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1F, null, true);
    }

    @Override
    public final void onDataChanged()
    {
        if (data != null) {
            if (data.isHasEnd()) {
                onItemSelected(View.INVISIBLE);
                moreView.setVisibility(View.VISIBLE);
            } else {
                // Regular cards restore visibility first, because a recycled view may have hidden
                // these parts for an end card or set the badge to GONE on an earlier bind.
                onItemSelected(View.VISIBLE);
                moreView.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance();
                k.a(
                        data.getModel().getPic(), picView, R.drawable.normal_shu_argb);
                int vip = data.getModel().getVip();
                int prevue = data.getModel().getPrevue();
                // vip wins over prevue: with vip 1 and prevue 1 the pay badge shows, and the badge
                // is removed only when neither equals 1.
                if (1 == vip) {
                    k.a(labelView, R.drawable.lable_pay);
                } else if (1 == prevue) {
                    k.a(labelView, R.drawable.tab_announce1);
                } else {
                    labelView.setVisibility(View.GONE);
                }
                titleView.setText(data.getModel().getTitle());
                nameView.setText(data.getModel().getTitle());
            }
        }
    }

    @Override
    protected final void onFocusEntered()
    {
        // With no data bound yet, focus changes are ignored.
        if (data != null) {
            if (!data.isHasEnd()) {
                updateFocusState(true);
            } else {
                FocusAnimator.scaleUp(this, 1.1F);
            }
            // The View cast selects the View overload
            k.a((View) focusView, R.drawable.sb_focus);
        }
    }

    private void onItemSelected(int visibility)
    {
        labelView.setVisibility(visibility);
        picView.setVisibility(visibility);
        titleView.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }

    @Override
    public final void onDown()
    {
    }

    @Override
    public final void onLeft()
    {
    }

    @Override
    protected final void onLoseFocus()
    {
        if (data != null) {
            if (!data.isHasEnd()) {
                updateFocusState(false);
            } else {
                FocusAnimator.scaleDown(this, 1.1F);
            }
            // The View cast selects the View overload
            k.a((View) focusView, R.drawable.sb_normal);
        }
    }

    @Override
    public final void onRight()
    {
    }

    @Override
    public final void onMenu()
    {
    }

    @Override
    public final void onBack()
    {
    }

    private void updateFocusState(boolean focused)
    {
        // On focus, FocusAnimator fades the title from 1 to 0 and moves the name from 62 to 0,
        // each call given 300.
        if (focused) {
            FocusAnimator.scaleUp(this, 1.1F);
            FocusAnimator.fadeInOut(titleView, 1.0F, 0.0F, 300);
            FocusAnimator.slideInY(nameView, 62, 0, 300);
        } else {
            FocusAnimator.scaleDown(this, 1.1F);
        }
        // When unfocused, the name strip and bottom bar are removed from layout, leaving only the
        // static title. When focused, the name gets dark text on a yellow strip; unfocused, it
        // gets light text on the same dark gray as the title.
        nameView.setVisibility(focused ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(focused ? View.VISIBLE : View.GONE);
        nameView.setTextColor(Color.parseColor(focused ? "#333333" : "#eeeeee"));
        nameView.setBackgroundColor(Color.parseColor(focused ? "#f0c41c" : "#2d2e33"));
        // Passes the focus flag on, so the name scrolls horizontally only while the tile is
        // focused.
        if (nameView.getChildFocusListener() != null) {
            nameView.getChildFocusListener().onChildFocusChange(focused);
        }
    }

    @Override
    public final void onUp()
    {
        // Up moves focus to the collect button. The button is made focusable first because
        // requestFocus does nothing on a view that cannot take focus. Without a collect view, Up
        // is ignored.
        if (collectView != null)
        {
            collectView.setFocusable(true);
            collectView.requestFocus();
        }
    }

    @Override
    public final void onConfirm(boolean clicked)
    {
        if (data != null)
        {
            if (itemListener != null) {
                data.getModel().getAid();
            }
            // End card: log the click and open the list screen for this album's top id and
            // category.
            if (data.isHasEnd())
            {
                EventTracker.getInstance();
                EventTracker.trackEvent("click_more");
                Intent intent = new Intent(getContext(), VideosActivity.class);
                intent.putExtra("topId", topId);
                intent.putExtra("catName", catName);
                intent.putExtra("isAlbum", false);
                // vodid depends on catName: the first literal below gives "124", the second gives
                // "123", and any other name, including null, gives an empty string.
                String vodId = "";
                if ("电视剧".equals(catName)) {
                    vodId = "124";
                }
                intent.putExtra("vodid", "电影".equals(catName) ? "123" : vodId);
                intent.putExtra("isAutoLocationLeftnav", true);
                intent.putExtra("playerPayType", "not_vip");
                getContext().startActivity(intent);
            }
            else
            {
                // Regular card: open the detail page for this item's aid.
                DetailActivity.startWithPayType(getContext(), data.getModel().getAid(), "not_vip");
            }
        }
    }

    public final void setItemListener(ItemClickListener itemListener)
    {
        this.itemListener = itemListener;
    }

    public final void setCollectView(AlbumCollectView collectView)
    {
        this.collectView = collectView;
    }
}
