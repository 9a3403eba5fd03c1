/*
 * Builds the personal center page and keeps its app-market and helper-app tiles in step with what
 * is installed. onCreateView inflates the tiles and hands them parentView and the ActionListener,
 * so setParentContainer must run before it. Each time the page becomes visible, it registers as a
 * PackageChangeNotifier observer, syncs the login tile with the stored login flag, and either
 * requests the app list once or redraws from the cached one; it unregisters when hidden. Package
 * add or remove events for either app refresh the tiles' install state.
 */
package com.tv.wellavex.ui.main.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.notify.PackageChangeNotifier;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.mine.model.AppInfo;
import com.tv.wellavex.ui.main.mine.model.AppInfoList;
import com.tv.wellavex.ui.main.mine.view.AppUpdateView;
import com.tv.wellavex.ui.main.mine.view.DeepCleanView;
import com.tv.wellavex.ui.main.mine.view.ItemUpdatable;
import com.tv.wellavex.ui.main.mine.view.LoginView;
import com.tv.wellavex.ui.main.mine.view.MineSpeedUpView;
import com.tv.wellavex.ui.main.mine.view.MyCollectionView;
import com.tv.wellavex.ui.main.mine.view.PlayRecordView;
import com.tv.wellavex.ui.main.mine.view.SettingView;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.Observable;
import java.util.Observer;

/**
 * 个人中心
 */
public final class MineFragment extends LazyFragment implements AppInfoCallback, ItemUpdatable, Observer {
    private View parentView;
    private ViewGroup rootView;
    private AppInfo marketInfo;
    private AppInfo zhushouInfo;
    private ActionListener mainContainer;
    /**
     * Set while a request is in flight, so becoming visible again does not start another request;
     * it is cleared on both success and error.
     */
    private boolean loading = false;
    private LoginView loginView;
    /**
     * Cached list. While it is null, each visible pass requests it again, so a failed or empty
     * reply is retried the next time the page shows.
     */
    private AppInfoList appInfoList;
    private MineSpeedUpView speedUpView;
    private DeepCleanView deepCleanView;
    private AppUpdateView appUpdateView;
    private SettingView settingView;
    private PlayRecordView playRecordView;
    private MyCollectionView collectView;
    /**
     * Created with the fragment, so it exists before any view does; it holds this fragment only
     * weakly.
     */
    private AppInfoPresenter presenter = new AppInfoPresenter(this);
    /**
     * Reset to 0 before each request from onUserVisible2, and raised once for each outdated
     * installed app in onAppInfoLoaded.
     */
    private int pendingUpdateCount;//待升级数量

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_mine_layout, container, false);
        loginView = (LoginView) rootView.findViewById(R.id.fragment_mine_layout_login_view);
        collectView = (MyCollectionView) rootView.findViewById(R.id.fragment_mine_layout_collect_view);
        playRecordView = (PlayRecordView) rootView.findViewById(R.id.fragment_mine_layout_play_record_view);
        settingView = (SettingView) rootView.findViewById(R.id.fragment_mine_layout_setting_view);
        deepCleanView = (DeepCleanView) rootView.findViewById(R.id.fragment_mine_layout_deep_clean_view);
        appUpdateView = (AppUpdateView) rootView.findViewById(R.id.fragment_mine_layout_app_update_view);
        speedUpView = (MineSpeedUpView) rootView.findViewById(R.id.fragment_mine_layout_seep_up_view);

        // The install status of both apps is refreshed once here, before the listeners are
        // attached.
        deepCleanView.onPackageStateChanged("com.dalsaria.zhushou");
        appUpdateView.refreshInstallStatus("com.dangbeimarket");
        deepCleanView.setListener(this);
        appUpdateView.setListener(this);
        loginView.setMainListener(mainContainer);
        speedUpView.setMainListener(mainContainer);
        appUpdateView.setKeyHandler(mainContainer);
        collectView.focusTarget = parentView;
        playRecordView.focusTarget = parentView;
        settingView.focusTarget = parentView;
        deepCleanView.focusTarget = parentView;
        appUpdateView.focusTarget = parentView;
        loginView.focusTarget = parentView;
        speedUpView.focusTarget = parentView;


        l.b(loginView, 748, 420, 90, 40);
        l.b(collectView, 388, 420, 810, 40);
        l.b(playRecordView, 388, 420, 1170, 40);
        l.b(settingView, 388, 420, 1530, 40);
        l.b(deepCleanView, 388, 420, 450, 430);
        l.b(appUpdateView, 388, 420, 810, 430);
        l.b(speedUpView, 427, 464, 73, 413);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Detaches every tile from the root and drops the root reference before the base class
        // tears down the view.
        rootView.removeAllViews();
        rootView = null;
        super.onDestroyView();
    }


    @Override
    public final void onFirstUserVisible2() {
        super.onFirstUserVisible2();
    }

    @Override
    public final void onUserVisible2() {
        super.onUserVisible2();
        // Observable ignores a second addObserver of the same observer, so becoming visible again
        // does not register this fragment twice.
        PackageChangeNotifier.getInstance().addObserver(this);
        boolean islogined = DataUtil.getBoolean(SpKey.IS_LOGIN, false);
        // The login tile is redrawn only when its state differs from the stored IS_LOGIN flag,
        // which defaults to false.
        if (islogined != loginView.isLoggedIn()) {
            loginView.setLoggedIn(islogined);
            loginView.refreshLoginState();
        }
        appUpdateView.hideStatus();
        deepCleanView.hideStatus();
        // While a request is pending, nothing is loaded or shown; the reply's own showAppInfo call
        // updates the tiles.
        if (!loading) {
            if (appInfoList == null) {
                loading = true;
                pendingUpdateCount = 0;
                presenter.loadAppInfo();
            } else {
                // The cached path reuses pendingUpdateCount from the last load without counting
                // again.
                showAppInfo(appInfoList);
            }
        }
    }

    @Override
    public final void onUserInvisible2() {
        super.onUserInvisible2();
        PackageChangeNotifier.getInstance().deleteObserver(this);
    }

    /**
     * 父容器
     */
    public final void setParentContainer(View parentView, ActionListener container) {
        this.parentView = parentView;
        mainContainer = container;
    }

    @Override
    public final void onLazyInit() {
        loginView.requestFocus();
    }

    @Override
    public final String getFragmentTag() {
        return "mine";
    }

    @Override
    public final void onAppInfoLoaded(AppInfoList appInfoList) {
        loading = false;
        // With a null reply or null items, loading is still cleared, but nothing is cached or
        // shown.
        if (appInfoList != null && appInfoList.getList() != null) {
            this.appInfoList = appInfoList;
            for (AppInfo info : appInfoList.getList()) {
                PackageInfo packageInfo = PackageHelper.getPackageInfo(info.baoming);
                // An app counts only if it is installed and its appcode number is above the
                // installed versionCode. For example, appcode "12" over versionCode 10 counts,
                // while equal codes or a missing package do not. A non-numeric appcode throws
                // NumberFormatException out of this callback.
                if (packageInfo != null && Integer.parseInt(info.appcode) > packageInfo.versionCode) {
                    pendingUpdateCount++;
                }
            }
            showAppInfo(appInfoList);
        }
    }

    /**
     * 展示app应用信息
     */
    private void showAppInfo(AppInfoList appInfoList) {
        // Install state is refreshed before the new AppInfo objects are handed to the tiles.
        refreshInstalledState();
        marketInfo = appInfoList.getMarket();
        appUpdateView.setAppInfo(marketInfo);
        zhushouInfo = appInfoList.getZhushou();
        deepCleanView.setAppInfo(zhushouInfo);
        // The tile is told the count only when at least one update is pending; a count of 0 leaves
        // it untouched.
        if (pendingUpdateCount > 0) {
            appUpdateView.handleKey(pendingUpdateCount);
        }
    }

    @Override
    public final void onAppInfoError(Exception e) {
        // Only the flag is cleared; appInfoList stays null, so the next visible pass retries the
        // request.
        loading = false;
        e.getMessage();
    }


    @Override
    public final void onRetry() {
        // Sends the request again directly, leaving loading and pendingUpdateCount as they are.
        if (presenter != null) {
            presenter.loadAppInfo();
        }
    }

    @Override
    public final void update(Observable o, Object arg) {
        if (o instanceof PackageChangeNotifier) {
            if (arg instanceof PackageModel) {
                PackageModel model = (PackageModel) arg;
                String action = model.getAction();
                String packageName = model.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    //助手应用或者市场应用
                    if (packageName.startsWith("com.dalsaria.zhushou") || packageName.startsWith
                            ("com.dangbeimarket")) {
                        // Any package whose name begins with either prefix reaches this switch;
                        // only the added and removed actions do anything.
                        switch (action) {
                            case Intent.ACTION_PACKAGE_ADDED://安装成功,直接打开
                                try {
                                    // If getActivity() is null or no launch intent exists, the
                                    // thrown exception is caught, and the state refresh after the
                                    // launch is skipped.
                                    getActivity().startActivity(getActivity().getPackageManager()
                                            .getLaunchIntentForPackage(packageName));
                                    //刷新安装状态
                                    refreshInstalledState();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case Intent.ACTION_PACKAGE_REMOVED://卸载成功,刷新安装状态
                                refreshInstalledState();
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * 刷新安装状态
     */
    private void refreshInstalledState() {
        // The null checks let this run before the tiles exist; the call is skipped for any tile
        // that is missing.
        if (deepCleanView!=null){
            deepCleanView.onPackageStateChanged("com.dalsaria.zhushou");
        }
        if (appUpdateView!=null){
            appUpdateView.refreshInstallStatus("com.dangbeimarket");
        }
    }
}
