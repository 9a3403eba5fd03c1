/*
 * Holds the cinema view through a WeakReference and starts three ApiRequests calls, each with its
 * own callback that reports back through viewRef. requestNearby fetches cinemas for a location,
 * requestPrevues fetches prevues, and requestPrevuesPage reloads trailers. Every callback checks
 * the reference for null before updating the view.
 */
package com.tv.wellavex.ui.cinema.location;

import android.util.Log;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.cinema.NearbyCinemaView;

import java.lang.ref.WeakReference;

public final class NearbyCinemaLoader {
    /**
     * Package-private so the callbacks in this package can read the view without holding a strong
     * reference.
     */
    WeakReference<NearbyCinemaView> viewRef;
    public NearbyCinemaLoader(NearbyCinemaView nearbyCinemaView) {
        viewRef = new WeakReference<>(nearbyCinemaView);
    }

    /**
     * The object argument is passed unchanged to ApiRequests.
     */
    public final void requestNearby(Object object , String location) {
        Log.i("LocationListener" , "---->location:"+location);
        ApiRequests.getNearbyCinema(location, object,new NearbyCallback(this));
    }

    public final void requestPrevues(Object object) {

        // A leftover error state is cleared before the prevues request is sent.
        if (viewRef.get() != null) {
            viewRef.get().hideError();
        }
        ApiRequests.getPrevues(object, new PrevuesCallback(this));

    }

    public final void requestPrevuesPage(Object object)
    {
        ApiRequests.getNewNearTrailer(object,new PrevuesReloadCallback(this));
    }
}
