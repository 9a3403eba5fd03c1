package com.wellavex.provider.support.bridge.scheduler;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Scheduler;

/**
 * Schedulers by id; each lookup asks the registered supplier, and an unknown id gives null.
 */
public final class SchedulerRegistry {

    private final Map<Integer, ValueSupplier> suppliers = new HashMap<>();

    public static SchedulerRegistry getInstance() {
        return SchedulerHolder.registry;
    }

    public synchronized void register(int id, ValueSupplier supplier) {
        suppliers.put(id, supplier);
    }

    public synchronized Scheduler getScheduler(int id) {
        ValueSupplier supplier = suppliers.get(id);
        return supplier == null ? null : (Scheduler) supplier.get();
    }
}
