/*
 * Focusable poster tile for one SearchDataBean, used by AlbumAdapter. An item whose isEnd() is
 * true becomes a "more" tile that shows only moreImage; other items show a picture, a pay or
 * preview label and a title. Focus swaps the grey title for a yellow name bar that slides in and
 * scales the tile by 1.1, and MarqueeFocusListener turns horizontal scrolling of the name on or
 * off to match. onConfirm runs the click callback, then opens the detail screen or, for the "more"
 * tile, the video list. Every handler returns at once while no data is bound.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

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
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.album.view.AlbumCollectView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

public final class AlbumItemView extends LeanbackRelativeLayout<SearchDataBean> {
    private RelativeLayout rootLayout;
    private ImageView picImage;
    private ImageView moreImage;
    private ImageView focusImage;
    private ImageView labelImage;
    /**
     * Package-private so MarqueeScrollRunnable can switch its horizontal scrolling.
     */
    MarqueeTextView nameText;
    private TextView unfocusTitle;
    private RelativeLayout bottomLayout;

    /**
     * Target for the Up key; it stays null unless setCollectView is called.
     */
    private AlbumCollectView collectView;
    /**
     * topId and catName are used only as extras when the "more" tile is clicked in onConfirm.
     */
    private String topId;
    private String catName;
    private ItemClickCallback clickCallback;

    public AlbumItemView(Context context, String topId, String catName) {
        super(context);
        this.topId = topId;
        this.catName = catName;

        inflateChild(R.layout.adapter_album_item_view);
        bottomLayout = (RelativeLayout) findViewById(R.id.adapter_album_rl_bottom_view);
        k.a(getChildAt(0));
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_album_item_root_rl);
        picImage = (ImageView) findViewById(R.id.adapter_album_item_img_pic);
        moreImage = (ImageView) findViewById(R.id.adapter_album_item_img_more);
        focusImage = (ImageView) findViewById(R.id.adapter_album_item_img_focus);
        labelImage = (ImageView) findViewById(R.id.adapter_album_item_img_label);
        nameText = (MarqueeTextView) findViewById(R.id.adapter_album_item_tv_name);
        unfocusTitle = (TextView) findViewById(R.id.adapter_album_item_tv_unfocus_title);

        nameText.setGravity(Gravity.CENTER_VERTICAL);

        l.a(rootLayout, 302, 454);
        l.b(labelImage, 94, 58, 0x13, 0x10);
        l.b(nameText, 0x10a, 62, 0, 0);
        l.b(unfocusTitle, 0x10a, 62, 18, 0);
        l.a(bottomLayout, 0x10a, 62, 18, 0, 0, 28);
        l.a(nameText, 30.0f);
        l.a(unfocusTitle, 30.0f);
        nameText.setPadding(18, 0, 18, 0);
        unfocusTitle.setTextColor(k.d(R.color.home_recommend_txt_normal_color));
        unfocusTitle.setBackgroundColor(Color.parseColor("#2d2e33"));

        // setFocusState calls this listener with each new focus state.
        nameText.setChildFocusListener(new MarqueeFocusListener(this));

        // The 1.1 factor matches the scale that the focus handlers pass to FocusAnimator.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        if (this.data == null) {
            return;
        }
        // INVISIBLE, unlike GONE, keeps the hidden children's layout space.
        if (this.data.isEnd()) {
            setContentVisibility(View.INVISIBLE);
            moreImage.setVisibility(View.VISIBLE);
        } else {
            // Content is made visible first, so a label left GONE by an earlier binding of a
            // reused view shows again when this item needs one.
            setContentVisibility(View.VISIBLE);
            moreImage.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance();
            k.a(data.getPic(), picImage, R.drawable.normal_shu_argb);

            int vip = this.data.getVip(),
                    prevue = this.data.getPrevue();
            // A VIP flag of 1 wins over the preview flag. vip 1 with prevue 1 gives the pay label,
            // vip 0 with prevue 1 gives the announce label, and any other pair hides the label.
            if (1 == vip) {
                k.a(labelImage, R.drawable.lable_pay);
            } else if (1 == prevue) {
                k.a(labelImage, R.drawable.tab_announce1);
            } else {
                labelImage.setVisibility(View.GONE);
            }
            unfocusTitle.setText(data.getTitle());
            nameText.setText(data.getTitle());
        }
    }

    /**
     * This covers the label, picture, unfocused title and bottom bar, but not moreImage or the
     * name text.
     */
    private void setContentVisibility(int visibility) {
        labelImage.setVisibility(visibility);
        picImage.setVisibility(visibility);
        unfocusTitle.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }

    @Override
    protected final void onFocusEntered() {
        if (this.data == null) {
            return;
        }
        // The "more" tile only scales, because it has no title bar to swap.
        if (!this.data.isEnd()) {
            setFocusState(true);
        } else {
            FocusAnimator.scaleUp(this, 1.1f);
        }
        k.a((View) focusImage, R.drawable.sb_focus);
    }

    /**
     * true scales up, fades the grey title from 1 to 0 and slides the name bar from 62 to 0 over
     * 0x12c (300); the 62 matches the bar's height. false only scales back down and hides the bar.
     */
    private void setFocusState(boolean p) {
        if (p) {
            FocusAnimator.scaleUp(this, 1.1f);
            FocusAnimator.fadeInOut(unfocusTitle, 1.0f, 0.0f, 0x12c);
            FocusAnimator.slideInY(nameText, 62, 0, 0x12c);
        } else {
            FocusAnimator.scaleDown(this, 1.1f);
        }
        nameText.setVisibility(p ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(p ? View.VISIBLE : View.GONE);

        String s;
        s = "#f0c41c";
        // Focused means #333333 text on #f0c41c; unfocused means #eeeeee text on #2d2e33, the same
        // background as the unfocused title.
        nameText.setTextColor(Color.parseColor(p ? "#333333" : "#eeeeee"));
        nameText.setBackgroundColor(Color.parseColor(p ? s : "#2d2e33"));

        // Lets the marquee listener turn horizontal scrolling on with focus and off without it.
        if (this.nameText.getChildFocusListener() != null) {
            this.nameText.getChildFocusListener().onChildFocusChange(p);
        }
    }

    @Override
    protected final void onLoseFocus() {
        if (this.data == null) {
            return;
        }
        if (!this.data.isEnd()) {
            setFocusState(false);
        } else {
            FocusAnimator.scaleDown(this, 1.1f);
        }
        k.a((View) focusImage, R.drawable.sb_normal);
    }

    @Override
    public final void onConfirm(boolean p) {
        // With null data a click does nothing, not even the callback.
        if (this.data == null) {
            return;
        }

        // The callback runs before any screen is started.
        if (this.clickCallback != null) {
            ItemClickCallback loc = this.clickCallback;
            data.getAid();
            loc.onItemClick();
        }

        if (!this.data.isEnd()) {
            // Regular items open the detail screen for the item's aid with the pay type not_vip.
            DetailActivity.startWithPayType(getContext(), data.getAid(), "not_vip");
        } else {
            // The click is counted as click_more before the list is launched.
            EventTracker.getInstance();
            EventTracker.trackEvent("click_more");
            // The "more" entry opens the video list by action within the com.tv.wellavex package.
            // vodid is "124" when catName equals "电视剧" and "125" otherwise.
            Intent intent = new Intent("com.tv.wellavex.action.VideosActivity");
            intent.setPackage("com.tv.wellavex");
            intent.putExtra("topId", this.topId);
            intent.putExtra("catName", this.catName);
            intent.putExtra("isAlbum", true);
            intent.putExtra("vodid", "电视剧".equals(this.catName) ? "124" : "125");
            intent.putExtra("isAutoLocationLeftnav", true);
            this.getContext().startActivity(intent);
        }
    }

    public final void setClickCallback(ItemClickCallback callback) {
        this.clickCallback = callback;
    }

    @Override
    public final void onUp() {
        // Without a collect view this does nothing; otherwise Up makes it focusable and moves
        // focus there.
        if (this.collectView != null) {
            this.collectView.setFocusable(true);
            this.collectView.requestFocus();
        }
    }

    /**
     * The other direction hooks and the menu and back hooks do nothing here.
     */
    @Override
    public final void onLeft() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    public final void setCollectView(AlbumCollectView collectView) {
        this.collectView = collectView;
    }
}
