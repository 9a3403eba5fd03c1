package com.dangbeimarket.downloader.notify;

/** Stand-in for the downloader's IOExceptionListenManager: holds the one IOExceptionListener. */
public class IOExceptionListenManager {

    private static final IOExceptionListenManager INSTANCE = new IOExceptionListenManager();

    private volatile IOExceptionListener listener;

    public static IOExceptionListenManager getInstance() {
        return INSTANCE;
    }

    public void setListenr(IOExceptionListener listener) {
        this.listener = listener;
    }

    public IOExceptionListener getListener() {
        return listener;
    }
}
