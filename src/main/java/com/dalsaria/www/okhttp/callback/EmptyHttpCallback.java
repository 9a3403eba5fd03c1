/*
 * Callback that ignores failures, successes and raw responses; HttpCallback.EMPTY holds an
 * instance.
 */
package com.dalsaria.www.okhttp.callback;

final class EmptyHttpCallback extends HttpCallback {

    @Override
    public final void onFailure(Exception throwable) {

    }

    @Override
    public final void onSuccess(Object data) {

    }

    @Override
    public final void onResponse(String response) {

    }
}
