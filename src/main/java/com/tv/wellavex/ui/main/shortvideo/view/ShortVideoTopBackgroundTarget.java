/*
 * A Glide SimpleTarget that, once the bitmap has loaded, wraps it in a BitmapDrawable and passes
 * it to k.a together with topView.videoBgView. It keeps its ShortVideoTopView reference for its
 * whole lifetime.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.k;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class ShortVideoTopBackgroundTarget extends SimpleTarget<Bitmap> {

    private ShortVideoTopView topView;

    ShortVideoTopBackgroundTarget(ShortVideoTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap,
                  GlideAnimation<? super Bitmap> transition) {
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        k.a(topView.videoBgView, bd);
    }
}
