/*
 * Loads a remote image into an ImageView through Glide, cropped to a circle by the shared
 * CircleCropHolder transformation; loadImage is static and needs no getInstance call.
 */
package com.tv.wellavex.utils.ImageUtil;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.k;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ImageUtil.glideUtil.CircleCropHolder;

/**
 * 图片加载封装工具类
 */
public final class ImageLoader {

    private static ImageLoader instance;

    //私有构造函数，防止外部实例化
    private ImageLoader() {
    }

    //获取单例实例，懒加载模式
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    //以圆形裁剪加载图片
    public static void loadImage(String url, ImageView imageView, int loadModel) {

        // A null URL or view makes the call do nothing, leaving the view as it was.
        if (imageView != null && url != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);



            String newUrl = url.replace("https://","http://");
            Glide.with(TV_application.getInstance())
                    .load(newUrl)
                    .transform(CircleCropHolder.circleCrop)
                    .placeholder(k.e(loadModel))
                    .error(k.e(loadModel))
                    .into(imageView);

        }
    }
}
