package com.dalsaria.euthenia.util.image.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the euthenia ad SDK's ImageCache: downloaded resources kept in memory by url. */
public class ImageCache {

    public static final ImageCache reader = new ImageCache();
    public static final ImageCache writer = reader;

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    public byte[] get(String url) {
        return cache.get(url);
    }

    public void put(String url, byte[] content) {
        cache.put(url, content);
    }
}
