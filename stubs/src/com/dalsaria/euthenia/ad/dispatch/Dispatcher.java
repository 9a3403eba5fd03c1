package com.dalsaria.euthenia.ad.dispatch;

/** Stand-in for the euthenia ad SDK's Dispatcher: runs work off the calling thread (the core's Dispatcher under the ad package). */
public interface Dispatcher extends com.dalsaria.euthenia.core.ad.service.dispatch.Dispatcher {
}
