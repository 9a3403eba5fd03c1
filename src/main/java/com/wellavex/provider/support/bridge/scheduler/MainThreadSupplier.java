/*
 * Supplies the RxAndroid scheduler that runs work on the Android main thread.
 */
package com.wellavex.provider.support.bridge.scheduler;

class MainThreadSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
