package com.tv.wellavex.ui.main.shortvideo.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.k;
import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.f;

/**
 * Puts each bitmap it receives on topView.videoBgView as a BitmapDrawable. It keeps topView for
 * its own lifetime.
 */
final class ShortVideoTopBackgroundTarget extends f<Bitmap> {

    private ShortVideoTopView topView;

    ShortVideoTopBackgroundTarget(ShortVideoTopView topView) {
        this.topView = topView;
    }

    @Override
    public void a(Bitmap bitmap,
                  c transition) {
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        k.a(topView.videoBgView, bd);
    }
}
