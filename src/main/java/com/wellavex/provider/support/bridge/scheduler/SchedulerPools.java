/*
 * Owns two bounded thread pools, one for IO and one for computation. It registers the main-thread,
 * IO and computation scheduler suppliers under fixed ids in the shared registry. Lookups of 14211,
 * 34617 or 4997 depend on registerSuppliers having run. Every Scheduler built by the IO or
 * computation supplier shares the matching static pool.
 */
package com.wellavex.provider.support.bridge.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SchedulerPools {

    /**
     * Each pool runs 4 core threads, queues the next 20 tasks, and only then adds threads, up to
     * 128. For example, 30 quick long tasks give 4 running, 20 queued and 6 extra threads. With
     * 128 busy and the queue full, the oldest queued task is silently dropped. Threads above 4 end
     * after 1 second idle.
     */
    private static final BlockingQueue<Runnable> ioQueue = new LinkedBlockingQueue<>(20);
    private static final BlockingQueue<Runnable> computationQueue = new LinkedBlockingQueue<>(20);

    /**
     * The queues and factories sit above the executors because static initialisers run in textual
     * order. Moving the executors up would pass null and make ThreadPoolExecutor throw.
     */
    private static final ThreadFactory ioThreadFactory = new IoThreadFactory();
    private static final ThreadFactory computationThreadFactory = new ComputationThreadFactory();


    public static void registerSuppliers(){
        //各个调度器
        SchedulerHolder.registry.register(14211, new MainThreadSupplier());
        SchedulerHolder.registry.register(34617, new IoSchedulerSupplier());
        SchedulerHolder.registry.register(4997, new ComputationSchedulerSupplier());
    }

    //region [ 调度器线程池 ]

    //IO 专用线程池
    static final Executor ioExecutor = new ThreadPoolExecutor(
            4/*核心线程数*/,
            128/*最大线程数*/,
            1L/*空闲线程回收时间*/,
            TimeUnit.SECONDS/*空闲线程回收时间单位*/,
            ioQueue,
            ioThreadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy()/*拒绝策略：舍弃最老的任务*/);
    //计算线程池
    static final Executor computationExecutor = new ThreadPoolExecutor(
            4/*核心线程数*/,
            128/*最大线程数*/,
            1L/*空闲线程回收时间*/,
            TimeUnit.SECONDS/*空闲线程回收时间单位*/,
            computationQueue,
            computationThreadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy()/*拒绝策略：舍弃最老的任务*/);
    //endregion



}
