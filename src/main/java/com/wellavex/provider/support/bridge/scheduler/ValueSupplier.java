package com.wellavex.provider.support.bridge.scheduler;

/**
 * Implementations here use the raw type and return Object.
 */
public interface ValueSupplier<T> {

    /**
     * Gets a value.
     *
     * @return the value
     */
    T get();
}
