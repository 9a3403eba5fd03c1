/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.wellavex.provider.bll.interactor.contract;

public interface InteractorMarker {
}
