/*
 * Static helpers that hand out schedulers and transformers by numeric id through
 * SchedulerRegistry. The ids match those registered by SchedulerPools.registerSuppliers.
 */
package com.wellavex.provider.support.bridge.compat;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dalsaria.xfunc.func.Func0;
import com.wellavex.provider.support.bridge.scheduler.SchedulerRegistry;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;

public class RxCompat {

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        // 34617 is the id registered for IoSchedulerSupplier. The scheduler is looked up when the
        // transformer is applied, not when this method returns.
        return SchedulerTransformer.forId(34617);
    }

    public static Scheduler mainThread() {
        // 14211 is the id registered for MainThreadSupplier.
        return SchedulerRegistry.getInstance().getScheduler(14211);
    }

    public static <T> ObservableTransformer<T, T> wrapAction(Func0 action) {
        return ActionTransformer.of(action);
    }

    public RxCompat(ExecutorService glideExecutor, BitmapPool byteArrayPool, DecodeFormat defaultDecodeFormat) {
        new Handler(Looper.getMainLooper());
    }
}
