package com.tv.wellavex.receiver.notify;

import java.util.Observable;

public final class AppStateNotifier extends Observable {
    private static AppStateNotifier instance = new AppStateNotifier();

    private AppStateNotifier() { }

    public static AppStateNotifier getInstance() {
        return instance;
    }


    /**
     * Public so outside code can set the changed flag before notifyObservers(); Observable's
     * version is protected.
     */
    @Override
    public final void setChanged() {
        super.setChanged();
    }
}
