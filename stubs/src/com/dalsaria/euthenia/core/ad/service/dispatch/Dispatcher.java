package com.dalsaria.euthenia.core.ad.service.dispatch;

/** Stand-in for the euthenia ad SDK's Dispatcher: runs work off the calling thread. */
public interface Dispatcher {

    void execute(Runnable runnable);
}
