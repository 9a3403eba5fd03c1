/*
 * Declares an empty final class with no fields or methods.
 */
package com.wellavex.provider.dal.net.http.request;

public final class RequestDefaults {
}
