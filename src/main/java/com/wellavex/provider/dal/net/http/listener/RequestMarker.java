/*
 * Empty marker interface with no methods; types implement it only so they can be recognised by
 * type.
 */
package com.wellavex.provider.dal.net.http.listener;

public interface RequestMarker {

}
