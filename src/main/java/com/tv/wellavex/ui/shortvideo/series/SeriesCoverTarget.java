/*
 * Glide target for a cover bitmap: when the bitmap is ready, it is wrapped as a drawable and
 * passed, with the translucent_black_65 color, to calls on the activity's blurIv view.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.duanyouyings.jzp.R;

//封面图片加载

final class SeriesCoverTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    private SeriesActivity activity;

    SeriesCoverTarget(SeriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the ready case is overridden, so nothing here reacts when loading fails.
     */
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        //将图片设置为背景
        BitmapDrawable drawable = com.bumptech.glide.k.a((Bitmap) resource);
        com.bumptech.glide.k.a(activity.blurIv, drawable);
        com.bumptech.glide.k.a(activity.blurIv, R.color.translucent_black_65);
    }
}
