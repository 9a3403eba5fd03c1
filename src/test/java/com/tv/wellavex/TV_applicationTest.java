package com.tv.wellavex;

import com.tv.wellavex.net.interceptors.CommonParamsInterceptor;
import com.tv.wellavex.net.interceptors.HeaderInterceptor;
import com.tv.wellavex.net.interceptors.SignInterceptor;
import com.tv.wellavex.net.logging.ClassTagHolder;
import com.wellavex.provider.bll.application.ProviderApplication;
import com.wellavex.provider.bll.interactor.impl.PrefsUserIdStore;
import com.wellavex.provider.dal.db.database.DatabaseManager;
import com.wellavex.provider.dal.net.http.request.RequestInterceptorRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TV_applicationTest {

    @Test
    public void processStartRegistersInterceptorsAndOpensTheUserAndLocalStores() throws Exception {
        TV_application app = (TV_application) RuntimeEnvironment.getApplication();

        List<Class<?>> interceptors = new ArrayList<>();
        for (Object interceptor : RequestInterceptorRegistry.getInstance().getRequestInterceptors()) {
            interceptors.add(interceptor.getClass());
        }
        assertEquals(Arrays.asList(HeaderInterceptor.class, CommonParamsInterceptor.class, SignInterceptor.class),
                interceptors.subList(interceptors.size() - 3, interceptors.size()));
        assertTrue(RequestInterceptorRegistry.getInstance().getResponseInterceptors().get(0) instanceof ClassTagHolder);

        // The user database is already open under the current user's name, so asking again answers false.
        String userDb = ProviderApplication.getInstance().getUserDbName(new PrefsUserIdStore().getUserId()) + ".db";
        assertFalse(DatabaseManager.getInstance().a(userDb));
        assertTrue(app.getDatabasePath(userDb).exists());
        assertNotNull(app.sessionManager);
        assertNotNull(ProviderApplication.getInstance().userComponent);

        // InitTask opens the local stores on its own thread.
        for (int i = 0; i < 100 && app.dataCenter == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(app.dataCenter);
        assertTrue(app.getDatabasePath("downloader.db").exists());
    }
}
