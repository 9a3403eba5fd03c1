package com.dalsaria.euthenia.core.support.resource;

import com.dalsaria.euthenia.core.support.storage.entity.AdResource;

import java.io.File;

/** Stand-in for the euthenia ad SDK's ResourceManager: where an ad's file is kept; with no ad service none is downloaded. */
public class ResourceManager {

    public static String getFilePath(String md5) {
        return new File("euthenia", String.valueOf(md5)).getPath();
    }

    public static void download(boolean force, AdResource resource) {
    }
}
