/*
 * Implements AppComponent by building, from the DataModule, scoped providers for an
 * AlbumCollectApi and an InteractorMarker; getInteractor() returns the first. DoubleCheck wraps
 * each factory so that it creates its instance on the first get() and returns that same instance
 * afterwards.
 */
package com.tv.wellavex.c.app;

import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.wellavex.provider.bll.interactor.contract.InteractorMarker;
import com.tv.wellavex.c.data.DataModuleFactory;
import com.tv.wellavex.c.data.HelperModuleFactory;

public final class DaggerAppComponent implements AppComponent {
    private static boolean assertionsDisabled = !DaggerAppComponent.class.desiredAssertionStatus();

    @Override
    public final AlbumCollectApi getInteractor() {
        // Every call returns the same AlbumCollectInteractor, which is created on the first call.
        return this.interactorProvider.get();
    }

    private javax.inject.Provider<InteractorMarker> componentProvider;

    private javax.inject.Provider<AlbumCollectApi> interactorProvider;

    private DaggerAppComponent(AppComponentBuilder appComponentBuilder) {
        if (!assertionsDisabled && appComponentBuilder == null) {
            throw new AssertionError();
        }
        new ComponentProvider(appComponentBuilder.interactorComponent);
        this.componentProvider = dagger.internal.DoubleCheck.provider(HelperModuleFactory.create(appComponentBuilder.interactorModule));
        this.interactorProvider = dagger.internal.DoubleCheck.provider(DataModuleFactory.create(appComponentBuilder.interactorModule));
    }

    /**
     * Called by AppComponentBuilder.build(); the byte argument is ignored.
     */
    DaggerAppComponent(AppComponentBuilder appComponentBuilder, byte b) {
        this(appComponentBuilder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }
}
