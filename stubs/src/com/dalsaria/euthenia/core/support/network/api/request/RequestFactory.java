package com.dalsaria.euthenia.core.support.network.api.request;

/** Stand-in for the euthenia ad SDK's RequestFactory: builds requests to the ad service. There is no ad service here, so a submitted request is answered with its response left empty: no ad. */
public class RequestFactory {

    public <T> Request<T> create(String url, T response) {
        return new Request<>(response);
    }

    public static class Request<T> {

        private final T response;
        private ResponseListener<T> listener;

        Request(T response) {
            this.response = response;
        }

        public Request<T> setConnectTimeout(int millis) {
            return this;
        }

        public Request<T> setReadTimeout(int millis) {
            return this;
        }

        public Request<T> setRetry(boolean retry) {
            return this;
        }

        public Request<T> addParam(String name, Object value) {
            return this;
        }

        public Request<T> useGet() {
            return this;
        }

        public Request<T> usePost() {
            return this;
        }

        public Request<T> setListener(ResponseListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public void submit() {
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
