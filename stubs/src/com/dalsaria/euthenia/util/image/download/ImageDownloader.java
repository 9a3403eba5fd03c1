package com.dalsaria.euthenia.util.image.download;

import java.util.Map;

/** Stand-in for the euthenia ad SDK's ImageDownloader: with no ad service, no ad resource is fetched. */
public class ImageDownloader {

    public byte[] download(String url, Map<String, String> headers) {
        return null;
    }
}
