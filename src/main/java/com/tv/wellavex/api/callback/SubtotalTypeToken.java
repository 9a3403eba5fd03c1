/*
 * Captures List<SubtotalBean> as a Gson TypeToken subclass so SearchParser can decode the subtotal
 * array. The parser argument is not stored.
 */
package com.tv.wellavex.api.callback;

import com.google.gson.reflect.TypeToken;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.List;

final class SubtotalTypeToken extends TypeToken<List<SubtotalBean>> {
    SubtotalTypeToken(SearchParser parser) { }
}
