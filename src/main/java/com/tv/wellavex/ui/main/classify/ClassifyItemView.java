/*
 * Draws a focusable category tile in a TV row, bound to one ClassifyInfoData. Binding data shows
 * the item picture. Gaining focus scales the tile up by 1.1 and swaps its frame drawable, and
 * losing focus reverses both. Confirming opens VideosActivity for the category, then records a
 * tracking event and reports a statistic for the item.
 */
package com.tv.wellavex.ui.main.classify;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData.ClassifyInfoData;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

public final class ClassifyItemView extends LeanbackRelativeLayout<ClassifyInfoData> {

    private RelativeLayout rootLayout;
    private ImageView picImage, focusImage;

    public ClassifyItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_film_catory_item_view);
        picImage = (ImageView) findViewById(R.id.adapter_film_classify_item_iv_img_pic);
        focusImage = (ImageView) findViewById(R.id.adapter_film_classify_item_img_focus);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_film_catory_item_view_rl_root);

        l.a(rootLayout, 302, 192);
        l.a(picImage, 266, 150, 18, 14, 18, 28);
        // The 1.1 factor matches the scale used in onFocusEntered and onLoseFocus.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void onDataChanged() {
        // With no data bound, the picture is left as it is.
        if (data == null)
            return;
        ImageLoader.getInstance();
        k.a(data.getPic(), picImage, 0);
    }


    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a((View) focusImage, R.drawable.home_classify_focus);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a((View) focusImage, R.drawable.home_classify_normal);
    }

    /**
     * The tile does nothing of its own for directional, menu and back keys.
     */
    @Override
    public void onUp() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {
    }

    @Override
    public void onConfirm(boolean fromLongClick) {
        // Needs bound data, because every extra below is read from it.
        String vodid = data.getId();
        Context context = getContext();
        Intent intent = new Intent(context, VideosActivity.class);
        intent.putExtra("topId", data.getTopid());
        intent.putExtra("catName", data.getTitle());
        // A vodid of "-1" is sent as an empty string, and any other value goes through unchanged,
        // so "57" stays "57".
        intent.putExtra("vodid", ("-1".equals(vodid) ? "" : vodid));
        intent.putExtra("isAutoLocationLeftnav", true);
        intent.putExtra("homeclassify", true);
        intent.putExtra("isAlbum", false);
        intent.putExtra("playerPayType", "not_vip");
        context.startActivity(intent);

        //统计
        EventTracker.getInstance();
        // Tracking runs only after startActivity returns, so an exception while starting the
        // activity skips both reports.
        EventTracker.trackEvent(data.getParam());
        //自定义统计
        ApiClient.reportMainStatistic(data.getIxid(), "common_item_statistics", new NoOpCallback<>());
    }
}
