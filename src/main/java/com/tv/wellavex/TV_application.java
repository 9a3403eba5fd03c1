/*
 * Application entry point that sets up logging in every process. Only in the main process does it
 * also set up analytics, ads, networking, crash handling and the dependency-injection graphs. The
 * interactor component is built first, because the session AppComponent takes it as a dependency.
 * Its interactor also supplies the user id that picks the per-user database file.
 */
package com.tv.wellavex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Looper;
import android.support.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.k;
import com.dalsaria.adsdklibrary.AdManager;
import com.dalsaria.xlog.LogPrinter;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.application.ProviderApplication;
import com.wellavex.provider.bll.inject.interactor.ProviderUserInteractorModule;
import com.wellavex.provider.bll.inject.repository.ProviderUserRepositoryModule;
import com.wellavex.provider.bll.inject.user.DaggerProviderUserComponent;
import com.wellavex.provider.dal.db.database.DatabaseManager;
import com.wellavex.provider.dal.net.http.request.RequestInterceptorRegistry;
import com.wellavex.provider.support.bridge.scheduler.SchedulerPools;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.database.VideoSourceDao;
import com.tv.wellavex.c.app.AppComponent;
import com.tv.wellavex.c.app.AppModule;
import com.tv.wellavex.c.app.DaggerAppComponent;
import com.tv.wellavex.c.data.DataModule;
import com.tv.wellavex.c.interactor.DaggerInteractorComponent;
import com.tv.wellavex.c.interactor.InteractorComponent;
import com.tv.wellavex.c.interactor.InteractorModule;
import com.tv.wellavex.net.interceptors.CommonParamsInterceptor;
import com.tv.wellavex.net.interceptors.HeaderInterceptor;
import com.tv.wellavex.net.interceptors.SignInterceptor;
import com.tv.wellavex.net.logging.ClassTagHolder;
import com.tv.wellavex.receiver.AppInstallOrUnInstallReceiver;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.LocationUtil;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.umeng.analytics.MobclickAgent;

public class TV_application extends Application {
    private static final String TAG = TV_application.class.getSimpleName();
    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static TV_application instance;
    /**
     * Filled in by InitTask on the thread started in onCreate, so it may still be null right after
     * onCreate returns.
     */
    public VideoSourceDao dataCenter;
    public AppComponent sessionManager;
    private InteractorComponent appComponent;

    public static TV_application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XLog.init(new LogPrinter()); /*初始化xlog*/
        XLog.setEnabled(false); /*日志开关*/
        XLog.i("application", "init start!");
        // Setup below runs only in the main process; other processes of the app stop after
        // logging.
        if (isMainProcess(this)) {
            String channel = ChannelHelper.getChannel();

            ProviderApplication.getInstance().init(this).setDebugMode(false);
            appComponent = DaggerInteractorComponent.builder()
                    .interactorModule(new InteractorModule(this))
                    .build();
            SchedulerPools.registerSuppliers();

            // Three request interceptors are added to the shared registry singleton in the order
            // header, common params, sign, followed by one response interceptor.
            RequestInterceptorRegistry.getInstance()
                    .addRequestInterceptor(new HeaderInterceptor())
                    .addRequestInterceptor(new CommonParamsInterceptor())
                    .addRequestInterceptor(new SignInterceptor())
                    .addResponseInterceptor(new ClassTagHolder());

            MobclickAgent.a(
                    new com.umeng.analytics.c(
                            this,
                            "YOUR_UMENG_APP_KEY",
                            channel
                    )
            );
            MobclickAgent.b(false);
            MobclickAgent.a(true);
            TCAgent.LOG_ON = true;
            TCAgent.init(this, InstallHelper.readMetaData("TD_APP_ID"), channel);
            TCAgent.setReportUncaughtExceptions(true);
            TCAgent.setAntiCheatingEnabled(this, true);

            LocationUtil.startLocation(this);

            AdManager.init(
                    this,
                    InstallHelper.readMetaData("AD_ID"),
                    InstallHelper.readMetaData("AD_KEY"),
                    ChannelHelper.getChannel()
            );

            // InitTask runs off the main thread, so onCreate goes on without waiting for the
            // storage directory, dataCenter or downloader config.
            new Thread(new InitTask(this)).start();

            AppInstallOrUnInstallReceiver.register(this);

            // init captures whichever default handler is current at this point, so a handler
            // installed by the SDK calls above becomes the one it delegates to.
            CrashHandler.getInstance(this).init();

            ApiRequests.init();
            // The saved flag under SP_KEY_PLAY_MODE_IS_DXVA, false when unset, is passed to k.a.
            k.a(DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false));

            long userId = appComponent.getInteractor().getUserId();
            XLog.d(TAG, "-----------> autoSwitchUser, userId: " + userId);
            XLog.d(TAG, "-----------> switchUser, userId: " + userId + ", User: " + null);

            this.sessionManager = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .dataModule(new DataModule())
                    .interactorComponent(appComponent)
                    .build();
            appComponent.getInteractor().setUserId(userId);
            // The file name is the provider's per-user database name for this id plus .db, so each
            // user id gets its own database file.
            DatabaseManager.getInstance().a(ProviderApplication.getInstance().getUserDbName(userId) + ".db");
            ProviderApplication providerApplication = ProviderApplication.getInstance();
            providerApplication.userComponent = DaggerProviderUserComponent.builder()
                    .providerAppComponent(providerApplication.appComponent)
                    .providerUserInteractorModule(new ProviderUserInteractorModule())
                    .providerUserRepositoryModule(new ProviderUserRepositoryModule())
                    .build();
        }
        XLog.i("application", "init end!");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide trimming happens only when the callback arrives on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).trimMemory(level);
        }
        // TRIM_MEMORY_MODERATE is 60 and TRIM_MEMORY_COMPLETE is 80, so both kill background
        // processes. Level 40 (TRIM_MEMORY_BACKGROUND) and lower levels only get the Glide trim.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            PackageHelper.killBackgroundProcesses();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so secondary dex classes can be loaded by the time onCreate uses
        // them.
        MultiDex.install(this);
    }

    /**
     * Looks up this pid among the running processes and compares its name with the package name.
     * If the pid is not listed, processName stays empty and the result is false. Any throwable is
     * logged and also yields false.
     */
    private static boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String processName = "";
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid != pid) {
                    continue;
                }
                processName = info.processName;
                break;
            }
            return processName.equals(context.getPackageName());
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return false;
    }

}
