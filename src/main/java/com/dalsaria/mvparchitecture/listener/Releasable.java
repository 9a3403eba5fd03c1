package com.dalsaria.mvparchitecture.listener;

/**
 * Something that holds resources it can let go of all at once.
 */
public interface Releasable {
    default void releaseAll() {
    }
}
