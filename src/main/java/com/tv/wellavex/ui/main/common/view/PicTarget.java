package com.tv.wellavex.ui.main.common.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Receives the decoded bitmap for the plain single-image case and shows it in the owner's picView.
 */
final class PicTarget extends com.bumptech.glide.request.b.f<Bitmap> {
    private CommonTopItemView owner;

    PicTarget(CommonTopItemView view) {
        owner = view;
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.request.a.c animation) {
        Bitmap bitmap = (Bitmap) resource;
        com.bumptech.glide.k.a(owner.picView, new BitmapDrawable(bitmap));
    }
}
