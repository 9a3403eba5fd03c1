/*
 * Generic response parser that maps a JSON body with Gson to the Type given at construction, or
 * returns the body unchanged when that Type is String.
 */
package com.tv.wellavex.api.callback;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson解析类
 */

public final class GsonParser<T> extends ResponseParser<T> {
    private Type type;

    public GsonParser(Type type) {
        this.type = type;
    }

    @Override
    public final T parse(String response) {
        // For String the raw text is returned as it is, even when empty or null.
        if (type == String.class) {
            return (T)response;
        }else{
            // Empty input and any Gson or linkage failure both yield null, so a null result does
            // not tell the two apart.
            if (!TextUtils.isEmpty(response)) {
                try {
                        //把json转为对应对象
                        return new Gson().fromJson(response, type);
                } catch (final Exception | IncompatibleClassChangeError error) {
                    return null;
                }
            }else{
                return null;
            }
        }
    }
}
