/*
 * Glide module that sets cache limits and the decode format when Glide is built. The memory size
 * takes the heap limit cast to int and then divides it by eight.
 */
package com.tv.wellavex.utils.ImageUtil.glideUtil;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * 图片加载配置
 * <p>
 * 配置 Glide 的图片缓存
 * <p>
 *
 */
public class GlideModelConfig implements GlideModule {

    //最大磁盘缓存 100 MB
    private static final int diskSize = 1024 * 1024 * 100;

    //最大内存缓存,这里取 1/8 的值
    private static final int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    /**
     * The memory cache and bitmap pool get separate budgets of the same size, so together they may
     * hold a quarter of the heap limit. For a 256 MB limit that is 32 MB each, beside the
     * 104857600-byte disk cache.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //默认内部缓存路径
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskSize));

        // 内部缓存策略
        builder.setMemoryCache(new LruResourceCache(memorySize));
        // 内存缓存策略
        builder.setBitmapPool(new LruBitmapPool(memorySize));

        //级别和内存占用：
        //ARGB_8888  >   RGB_565   >   ALPHA_8
        //清晰度:ALPHA_8  <   RGB_565   <   ARGB_8888
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);


    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
