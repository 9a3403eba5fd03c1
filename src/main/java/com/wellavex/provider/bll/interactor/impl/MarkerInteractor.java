/*
 * Interactor for the empty marker contract; it only asks the interactor component to inject it
 * when it is constructed and adds no calls of its own.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.bll.application.AppComponent;
import com.wellavex.provider.bll.interactor.contract.InteractorMarker;
import com.wellavex.provider.bll.interactor.transform.ResponseTransformers;

public final class MarkerInteractor extends ResponseTransformers implements InteractorMarker {
    public MarkerInteractor() {
        AppComponent.get().interactorComponent.injectInteractorMarker(this);
    }


}
