/*
 * Base presenter that holds its Context weakly and passes destruction on to registered listeners.
 * onDestroy calls each listener in the order added, then clears the context reference and drops
 * both lists. After that, isContextAlive returns false and addDestroyListener starts a new list.
 * Subclasses call isContextAlive before touching UI so they never build views on a dead or
 * finishing Activity.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalsaria.mvparchitecture.base.Presenter;
import com.dalsaria.mvparchitecture.listener.DestroyListener;
import com.dalsaria.mvparchitecture.listener.LifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter implements Presenter, LifecycleListener, MessageView {

    protected WeakReference<Context> contextRef;
    /**
     * Created on the first add; null means no listener is registered.
     */
    private List<DestroyListener> destroyListeners;
    private List<LifecycleListener> lifecycleListeners;

    public BasePresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
        if (destroyListeners != null) {
            // A listener that throws stops the loop, and the context and lists are then left
            // uncleared.
            for (DestroyListener destroyListener : destroyListeners) {
                destroyListener.onDestroy();
            }
        }
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
            contextRef = null;
        }
        destroyListeners = null;
        lifecycleListeners = null;
    }

    @Override
    public final MessageView addDestroyListener(DestroyListener destroyListener) {
        if (destroyListeners == null) {
            destroyListeners = new ArrayList<>();
            destroyListeners.add(destroyListener);
        } else {
            // Duplicates are found with equals, so adding the same listener twice still calls it
            // only once.
            if (!destroyListeners.contains(destroyListener)) {
                destroyListeners.add(destroyListener);
            }
        }
        // Returns this so registrations can be chained.
        return this;
    }

    protected final boolean isContextAlive() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                // An Activity counts as alive only while it is not finishing and, from API 17
                // where isDestroyed exists, not destroyed. Any other Context counts as alive while
                // it is still referenced.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        return !(activity.isFinishing() || activity.isDestroyed());
                    } else {
                        return !activity.isFinishing();
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }
}
