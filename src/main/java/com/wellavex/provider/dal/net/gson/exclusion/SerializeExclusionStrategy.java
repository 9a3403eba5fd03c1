/*
 * Gson exclusion rule for writing JSON: a field is skipped only when it carries GsonExclude with
 * serialize true, and no class is ever skipped.
 */
package com.wellavex.provider.dal.net.gson.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializeExclusionStrategy implements ExclusionStrategy {

    private static final String TAG = SerializeExclusionStrategy.class.getSimpleName();

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        boolean result = false;

        try {
            final GsonExclude gsonExclude = f.getAnnotation(GsonExclude.class);
            if (gsonExclude != null && gsonExclude.serialize())
                result = true;
        } catch (Throwable throwable) {
            // If reading the annotation fails, the error is logged and the field is still written,
            // because result is still false.
            com.dalsaria.xlog.XLog.e(TAG, throwable);
        }

        return result;
    }

}
