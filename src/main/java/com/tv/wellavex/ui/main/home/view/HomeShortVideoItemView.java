/*
 * A focusable TV tile that shows one short-video item as a poster, a plain title and a marquee
 * title that is visible only while the tile has focus. After the constructor inflates and lays out
 * the children, onDataChanged fills both titles and the poster from super.data. Gaining or losing
 * focus scales the tile, shows or hides the marquee, swaps the focus frame drawable, and asks
 * ScrollFocusListener to switch the marquee's horizontal scrolling. On confirm it reports the
 * visit, records a click event and opens SeriesActivity, passing the row position that
 * onItemSelected stored earlier.
 */
package com.tv.wellavex.ui.main.home.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData.ShortVideoItemData;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData.ShortVideoView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.stat.EventTracker;

public final class HomeShortVideoItemView extends LeanbackRelativeLayout<ShortVideoItemData> {

    private ImageView          posterView;
    private TextView           normalTitleView;
    /**
     * Left package-private because ScrollRunnable reaches it through ScrollFocusListener.itemView
     * to toggle horizontal scrolling.
     */
    MarqueeTextView focusTitleView;

    private ImageView focusImageView;

    /**
     * Index last given to onItemSelected and passed to SeriesActivity on confirm; it stays 0 if
     * onItemSelected is never called.
     */
    private int position = 0;

    public HomeShortVideoItemView(Context context) {
        super(context);
        inflateChild(R.layout.item_home_recommend_short_view);
        l.a((RelativeLayout) findViewById(R.id.item_home_recommend_short_view_root_layout), 456, 338);

        posterView = (ImageView) findViewById(R.id.item_home_recommend_short_view_img);
        l.b(posterView, 420, 236, 18, 14);

        normalTitleView = (TextView) findViewById(R.id.item_home_recommend_short_normal_title_tv);
        l.a(normalTitleView, 20, 0, 20, 0);
        l.a(normalTitleView, 420, 60, 18, 0, 0, 28);
        l.a(normalTitleView, 30.0F);

        focusTitleView = (MarqueeTextView) findViewById(R.id.item_home_recommend_short_title_focus);
        l.a(focusTitleView, 420, 60, 18, 0, 0, 28);
        l.a(focusTitleView, 20, 0, 20, 0);
        l.a(focusTitleView, 30.0F);
        // The focus handlers read this listener back with getChildFocusListener, so the marquee's
        // scrolling follows the tile's focus.
        focusTitleView.setChildFocusListener(new ScrollFocusListener(this));

        focusImageView = (ImageView) findViewById(R.id.item_home_recommend_short_img_focus);
        // The 1.10f scale here is the same factor used by scaleUp and scaleDown in onFocusEntered
        // and onLoseFocus.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.10f, null, true);
    }

    public final void onItemSelected(int position) {
        this.position = position;
    }

    /**
     * The back, menu and arrow handlers are empty, so these keys have no item-specific effect on
     * the tile.
     */
    @Override
    public final void onBack() {

    }

    @Override
    public final void onMenu() {

    }

    @Override
    public final void onLeft() {

    }

    @Override
    public final void onRight() {

    }

    @Override
    public final void onUp() {

    }

    @Override
    public final void onDown() {

    }

    @Override
    public final void onDataChanged() {
        ShortVideoItemData item = super.data;
        if (item != null) {
            // The marquee title uses the getTitle overload that takes a "" argument, while the
            // plain title uses the no-argument form.
            focusTitleView.setText(item.getTitle(""));
            if (normalTitleView != null) {
                normalTitleView.setText(item.getTitle());
            }
            k.a(item.getPic(), posterView, R.drawable.normal_heng_argb);

        }
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(HomeShortVideoItemView.this, 1.10f);
        // The marquee title is visible only while the tile has focus; onLoseFocus sets it back to
        // GONE.
        focusTitleView.setVisibility(VISIBLE);

        if (focusTitleView.getChildFocusListener() != null) {
            focusTitleView.getChildFocusListener().onChildFocusChange(true);
        }
        // The focus frame drawable switches to hb_focus here and back to hb_normal in onLoseFocus.
        focusImageView.setImageDrawable(k.e(R.drawable.hb_focus));
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(HomeShortVideoItemView.this, 1.10f);
        focusTitleView.setVisibility(GONE);
        if (focusTitleView.getChildFocusListener() != null) {
            focusTitleView.getChildFocusListener().onChildFocusChange(false);
        }
        focusImageView.setImageDrawable(k.e(R.drawable.hb_normal));
    }

    @Override
    public final void onConfirm(boolean longClick) {
        try {
            // The visit report and event tracking run before the launch, so an exception in either
            // skips SeriesActivity. A null data also throws here and is only logged by the catch
            // below.
            ApiClient.fetchHomeItemVisit(data.getIxId(), getClass().getSimpleName(), new NoOpCallback());
            EventTracker.getInstance().trackEvent("click_home_xiaoshipin");
            // If the item has no view, the click is still reported and tracked, but nothing is
            // opened.
            ShortVideoView view = data.getView();
            if(view != null)
                SeriesActivity.start(getContext(), view.getVid(), view.getSid(), position);
        } catch (Exception e) {
            // Failures are logged under HomeItemUnitView's tag rather than this class's name.
            Log.e(HomeItemUnitView.class.getSimpleName(), "key_ok", e);
        }
    }
}
