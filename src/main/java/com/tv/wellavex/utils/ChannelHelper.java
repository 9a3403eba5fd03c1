/*
 * Computes the channel string once and caches it in a static field; if the lookup yields null, the
 * fixed value debug is cached and returned from then on.
 */
package com.tv.wellavex.utils;

import com.bumptech.glide.k;
import com.tv.wellavex.TV_application;

public class ChannelHelper {

    static {
        ChannelHelper.class.getSimpleName();
    }
	
	private static String channel = null;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }

        channel = k
                .b(TV_application.getInstance());

        if (channel == null) {
            channel = "debug";
        }

        return channel;


    }
}
