/*
 * Holds one circle-crop transformation, created with the application context when the class loads
 * and shared by every caller, such as ImageLoader.
 */
package com.tv.wellavex.utils.ImageUtil.glideUtil;

import android.content.Context;

import com.tv.wellavex.TV_application;

public final class CircleCropHolder {
    public static final CircleCropTransformation circleCrop;

    static {
        Context context = TV_application.getInstance();
        CircleCropTransformation transformation = new CircleCropTransformation(context);
        circleCrop = transformation;
    }
}
