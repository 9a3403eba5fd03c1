package com.tv.wellavex.utils.ImageUtil.glideUtil;

import android.content.Context;

import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.i;

/**
 * 图片加载配置
 * <p>
 * 配置 Glide 的图片缓存
 * <p>
 *
 */
public class GlideModelConfig implements com.bumptech.glide.e.a_2 {

    //最大磁盘缓存 100 MB
    private static final int diskSize = 1024 * 1024 * 100;

    //最大内存缓存,这里取 1/8 的值
    private static final int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    /**
     * Disk cache is 1024 * 1024 * 100 = 104,857,600 bytes. Memory cache and bitmap pool each get
     * maxMemory / 8, e.g. 32 MB each on a 256 MB heap.
     */
    @Override
    public void applyOptions(Context context, k builder) {
        //默认内部缓存路径
        builder.a(new i(context, diskSize));

        // 内部缓存策略
        builder.a(new com.bumptech.glide.load.engine.a.k(memorySize));
        // 内存缓存策略
        builder.a(new com.bumptech.glide.load.engine.bitmap_recycle.i(memorySize));

        //级别和内存占用：
        //ARGB_8888  >   RGB_565   >   ALPHA_8
        //清晰度:ALPHA_8  <   RGB_565   <   ARGB_8888
        builder.a(DecodeFormat.PREFER_RGB_565);


    }

    @Override
    public void registerComponents(Context context, j glide) {

    }
}
