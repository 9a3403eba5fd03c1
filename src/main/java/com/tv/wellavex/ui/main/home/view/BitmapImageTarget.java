/*
 * Glide target that, once a bitmap has loaded, wraps it in a BitmapDrawable and passes it,
 * together with the item's picImage, to k.a.
 */
package com.tv.wellavex.ui.main.home.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 图片加载完成后设为条目图片的背景
 */
final class BitmapImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

	/**
	 * 条目View
	 */
	private HomeItemUnitView itemView;

	/**
	 * Keeps the item view so that its picImage can be reached when loading finishes.
	 */
	BitmapImageTarget(HomeItemUnitView itemView) {
		super();
		this.itemView = itemView;
	}

	@Override
	public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
		Bitmap bitmap = (Bitmap) resource;
		com.bumptech.glide.k.a(itemView.picImage, new BitmapDrawable(bitmap));
	}
}
