/*
 * Tracks RxJava Disposables and disposes all of them on releaseAll. The set is backed by a
 * WeakHashMap, so an entry that nothing else references can be garbage-collected without being
 * released. Adding and releasing both lock the same set.
 */
package com.tv.wellavex.ui.base.disposable;

import android.util.Log;

import com.dalsaria.xlog.XLog;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableManager implements com.dalsaria.mvparchitecture.listener.Releasable {

    private final static String TAG = DisposableManager.class.getSimpleName();

    /**
     * The WeakHashMap-backed set is not thread-safe on its own, which is why every access below
     * synchronizes on it.
     */
    private final Set<io.reactivex.disposables.Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<io.reactivex.disposables.Disposable,
            Boolean>());

    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A null disposable is ignored. Adding the same one twice keeps a single entry.
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }
    }

    @Override
    public final void releaseAll() {
        synchronized (disposables) {
            Iterator<io.reactivex.disposables.Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                io.reactivex.disposables.Disposable next = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + next);
                if (next != null) {
                    // A throw from dispose is logged and the loop continues, so one failing
                    // disposable does not stop the rest.
                    try {
                        next.dispose();
                    } catch (Throwable throwable) {
                        XLog.error(TAG, throwable);
                    }
                }
                // Removing through the iterator empties the set as it goes without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
