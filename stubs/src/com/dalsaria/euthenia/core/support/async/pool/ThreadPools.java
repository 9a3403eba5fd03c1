package com.dalsaria.euthenia.core.support.async.pool;

import com.dalsaria.euthenia.core.support.async.task.ThreadType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the euthenia ad SDK's ThreadPools: one background thread pool per thread type. */
public class ThreadPools {

    private static final Map<ThreadType, Executor> POOLS = new EnumMap<>(ThreadType.class);

    public static synchronized Executor get(ThreadType type) {
        Executor pool = POOLS.get(type);
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
            POOLS.put(type, pool);
        }
        return pool;
    }
}
