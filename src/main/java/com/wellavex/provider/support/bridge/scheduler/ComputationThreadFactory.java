package com.wellavex.provider.support.bridge.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the computation pool "computation-1", "computation-2", ...
 */
final class ComputationThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "computation-" + count.incrementAndGet());
    }
}
