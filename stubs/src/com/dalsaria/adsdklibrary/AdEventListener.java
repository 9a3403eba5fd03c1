package com.dalsaria.adsdklibrary;

/** Stand-in for the ad SDK's AdEventListener: the outcomes of an ad. */
public interface AdEventListener {

    void onDisplaying();

    void onFailed(Throwable e);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
