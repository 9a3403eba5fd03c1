/*
 * Supplies one shared Gson configured with separate exclusion strategies for writing and reading,
 * so fields marked with GsonExclude are skipped in each direction according to their flags. The
 * instance is built once in the static initializer and then reused.
 */
package com.wellavex.provider.dal.net.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wellavex.provider.dal.net.gson.exclusion.DeserializeExclusionStrategy;
import com.wellavex.provider.dal.net.gson.exclusion.SerializeExclusionStrategy;

public final class GsonProvider {
    private static final Gson GSON;

    static {
        newGsonBuilder().create();
        GSON = newGsonBuilder().create();
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * The two strategies read different flags of GsonExclude, so each direction is governed
     * independently.
     */
    private static GsonBuilder newGsonBuilder() {
        return new GsonBuilder().addSerializationExclusionStrategy(
                new SerializeExclusionStrategy()).addDeserializationExclusionStrategy(
                new DeserializeExclusionStrategy());
    }
}
