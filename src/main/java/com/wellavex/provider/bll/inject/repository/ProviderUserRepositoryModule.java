package com.wellavex.provider.bll.inject.repository;

/**
 * The user component's repository module; it provides nothing yet.
 */
public final class ProviderUserRepositoryModule {
}
