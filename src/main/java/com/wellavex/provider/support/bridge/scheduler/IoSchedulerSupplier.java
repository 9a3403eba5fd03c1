/*
 * Supplies a new RxJava Scheduler on each get, backed by the shared IO executor.
 */
package com.wellavex.provider.support.bridge.scheduler;

final class IoSchedulerSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return io.reactivex.schedulers.Schedulers.from(SchedulerPools.ioExecutor);
    }
}
