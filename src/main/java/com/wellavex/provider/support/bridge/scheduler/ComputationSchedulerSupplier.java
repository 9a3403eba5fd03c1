/*
 * Supplies a new RxJava Scheduler on each get, backed by the shared computation executor in
 * SchedulerPools.
 */
package com.wellavex.provider.support.bridge.scheduler;

final class ComputationSchedulerSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        return io.reactivex.schedulers.Schedulers.from(SchedulerPools.computationExecutor);
    }
}
