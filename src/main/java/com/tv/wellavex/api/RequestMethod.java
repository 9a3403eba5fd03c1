package com.tv.wellavex.api;

/**
 * How ApiClient.request sends: GET as 8194, POST as 8193.
 */
public enum RequestMethod {
    GET,
    POST
}
