package com.dalsaria.www.okhttp.parser;

/**
 * Turns a response body into the result handed to the callback; a throw reports a failure.
 */
public abstract class ResponseParser<T> {

    public abstract T parse(String response) throws Exception;
}
