/*
 * Dagger members injector for MarkerInteractor that holds five providers: two for PrefsStore and
 * one each for Releasable, LogTagHolder and RequestDefaults. Instances are built through create,
 * which forwards the providers in the same order the constructor takes them. injectMembers
 * resolves every provider once per call but assigns nothing on the target.
 */
package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.bll.interactor.log.LogTagHolder;
import com.wellavex.provider.dal.net.http.request.RequestDefaults;
import com.wellavex.provider.dal.prefs.PrefsStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MarkerInteractorMembersInjector implements MembersInjector<MarkerInteractor> {
    /**
     * Read once at class load; when it is true, the null checks below are skipped and null
     * providers are stored as given.
     */
    private static boolean assertionsDisabled = !MarkerInteractorMembersInjector.class.desiredAssertionStatus();
    private final Provider<com.dalsaria.mvparchitecture.listener.Releasable> glideBitmapPoolProvider;
    private final Provider<PrefsStore> globalPrefsProvider;
    private final Provider<RequestDefaults> httpClientProvider;
    private final Provider<LogTagHolder> logTagProvider;
    private final Provider<PrefsStore> prefsProvider;

    /**
     * Both PrefsStore providers share one type, so callers must pass them by position, prefs first
     * and then global prefs; swapping them still compiles.
     */
    private MarkerInteractorMembersInjector(Provider<PrefsStore> prefsProvider, Provider<PrefsStore> globalPrefsProvider, Provider<com.dalsaria.mvparchitecture.listener.Releasable> glideBitmapPoolProvider, Provider<LogTagHolder> logTagProvider, Provider<RequestDefaults> httpClientProvider) {
        // With assertions on, each provider is checked for null just before it is stored, so the
        // first null one stops construction and the later fields stay unassigned.
        if (!assertionsDisabled && prefsProvider == null) {
            throw new AssertionError();
        }
        this.prefsProvider = prefsProvider;
        if (!assertionsDisabled && globalPrefsProvider == null) {
            throw new AssertionError();
        }
        this.globalPrefsProvider = globalPrefsProvider;
        if (!assertionsDisabled && glideBitmapPoolProvider == null) {
            throw new AssertionError();
        }
        this.glideBitmapPoolProvider = glideBitmapPoolProvider;
        if (!assertionsDisabled && logTagProvider == null) {
            throw new AssertionError();
        }
        this.logTagProvider = logTagProvider;
        if (assertionsDisabled || httpClientProvider != null) {
            this.httpClientProvider = httpClientProvider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<MarkerInteractor> create(Provider<PrefsStore> prefsProvider, Provider<PrefsStore> globalPrefsProvider, Provider<com.dalsaria.mvparchitecture.listener.Releasable> glideBitmapPoolProvider, Provider<LogTagHolder> logTagProvider, Provider<RequestDefaults> httpClientProvider) {
        return new MarkerInteractorMembersInjector(prefsProvider, globalPrefsProvider, glideBitmapPoolProvider, logTagProvider, httpClientProvider);
    }

    @Override
    public final void injectMembers(MarkerInteractor markerInteractor) {
        MarkerInteractor target = markerInteractor;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get runs in this order on every injection, so any creation or side effect behind
        // these providers repeats each time; the returned objects are not kept.
        this.prefsProvider.get();
        this.globalPrefsProvider.get();
        this.glideBitmapPoolProvider.get();
        this.logTagProvider.get();
        this.httpClientProvider.get();
    }
}
