package com.wellavex.provider.bll.inject.interactor;

/**
 * The user component's interactor module; it provides nothing yet.
 */
public final class ProviderUserInteractorModule {
}
