package com.wellavex.provider.bll.inject.interactor;

import android.content.Context;

import com.wellavex.provider.bll.inject.global.GlobalComponent;
import com.wellavex.provider.bll.interactor.impl.AlbumCollectInteractor;
import com.wellavex.provider.bll.interactor.impl.AlbumCollectInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.impl.MarkerInteractor;
import com.wellavex.provider.bll.interactor.impl.MarkerInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.log.LogTagHolder;
import com.wellavex.provider.dal.db.dao.user.UserDao;
import com.wellavex.provider.dal.net.http.request.RequestDefaults;
import com.wellavex.provider.dal.prefs.PrefsStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Injects the interactors.
 */
public final class InteractorComponent {

    private final MembersInjector<AlbumCollectInteractor> albumCollectInteractorMembersInjector;
    private final MembersInjector<MarkerInteractor> markerInteractorMembersInjector;

    public InteractorComponent(GlobalComponent globalComponent) {
        Provider<RequestDefaults> httpClientProvider = DoubleCheck.provider(RequestDefaults::new);
        albumCollectInteractorMembersInjector = AlbumCollectInteractorMembersInjector.create(httpClientProvider);
        markerInteractorMembersInjector = MarkerInteractorMembersInjector.create(
                DoubleCheck.provider(() -> new PrefsStore("provider_user", Context.MODE_PRIVATE)),
                globalComponent.globalPrefsProvider, UserDao::new, LogTagHolder::new, httpClientProvider);
    }

    public void injectInteractorAlbumCollect(AlbumCollectInteractor interactor) {
        albumCollectInteractorMembersInjector.injectMembers(interactor);
    }

    public void injectInteractorMarker(MarkerInteractor interactor) {
        markerInteractorMembersInjector.injectMembers(interactor);
    }
}
