package com.tv.wellavex.receiver.notify;

import java.util.Observable;

public final class PackageChangeNotifier extends Observable {
    /**
     * Created eagerly, so getInstance() never returns null.
     */
    private static PackageChangeNotifier instance = new PackageChangeNotifier();

    private PackageChangeNotifier() { }

    public static PackageChangeNotifier getInstance() {
        return instance;
    }


    /**
     * Public so the package receiver can set the changed flag before notifyObservers().
     */
    @Override
    public final void setChanged() {
        super.setChanged();
    }
}
