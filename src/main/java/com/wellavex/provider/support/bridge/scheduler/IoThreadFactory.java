package com.wellavex.provider.support.bridge.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the io pool "io-1", "io-2", ...
 */
final class IoThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "io-" + count.incrementAndGet());
    }
}
