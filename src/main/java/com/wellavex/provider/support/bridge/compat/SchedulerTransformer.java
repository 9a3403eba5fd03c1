/*
 * Transformer that makes an Observable subscribe on the scheduler registered under a given id. It
 * builds the same operator that subscribeOn does.
 */
package com.wellavex.provider.support.bridge.compat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;

import com.wellavex.provider.support.bridge.scheduler.SchedulerRegistry;

final class SchedulerTransformer implements ObservableTransformer {

    private final int schedulerId;

    private SchedulerTransformer(int schedulerId){
        this.schedulerId = schedulerId;
    }

    public static ObservableTransformer forId(int schedulerId){
        return new SchedulerTransformer(schedulerId);
    }


    @Override
    public final ObservableSource apply(Observable upstream) {
        int id = schedulerId;
        // The scheduler is resolved on every apply, so the id must be registered by then. A null
        // result throws NullPointerException with the message "scheduler is null" before anything
        // subscribes.
        final Scheduler scheduler = SchedulerRegistry.getInstance().getScheduler(id);
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Same result as upstream.subscribeOn(scheduler): subscribing to the upstream happens on
        // that scheduler.
        return RxJavaPlugins.onAssembly(new ObservableSubscribeOn(upstream, scheduler));
    }
}
