/*
 * Receives the bitmap Glide loads for a card's still picture and passes it to k.a, wrapped in a
 * BitmapDrawable, together with the owning card's picView.
 */
package com.tv.wellavex.ui.main.common.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class PicTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    private CommonTopItemView owner;

    PicTarget(CommonTopItemView view) {
        owner = view;
    }

    @Override
    public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        Bitmap bitmap = (Bitmap) resource;
        com.bumptech.glide.k.a(owner.picView, new BitmapDrawable(bitmap));
    }
}
