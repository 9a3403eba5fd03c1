package com.wellavex.provider.support.bridge.compat;

import io.reactivex.i;
import io.reactivex.internal.functions.n;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.l;
import io.reactivex.m;
import io.reactivex.o;

import com.wellavex.provider.support.bridge.scheduler.SchedulerRegistry;

/**
 * Stores only the id; the registry is queried on every application.
 */
final class SchedulerTransformer implements m {

    private final int schedulerId;

    private SchedulerTransformer(int schedulerId){
        this.schedulerId = schedulerId;
    }

    public static m forId(int schedulerId){
        return new SchedulerTransformer(schedulerId);
    }


    @Override
    public final l a(i upstream) {
        int id = schedulerId;
        // The lookup happens here, so registration only has to precede applying the transformer.
        final o scheduler = SchedulerRegistry.getInstance().getScheduler(id);
        n.a(scheduler, "scheduler is null");
        // ObservableSubscribeOn makes subscription happen on the looked-up scheduler.
        return io.reactivex.e.a_2.a(new ObservableSubscribeOn(upstream, scheduler));
    }
}
