package com.tv.wellavex.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.notify.PackageChangeNotifier;

import java.util.HashMap;
import java.util.Map;

public class AppInstallOrUnInstallReceiver extends BroadcastReceiver {

    /**
     * One receiver per Application, so repeat register() calls do not register twice and
     * unregister() can find the instance. The map holds the Application until unregister() is
     * called.
     */
    private static Map<Context, AppInstallOrUnInstallReceiver> mMapReceiver = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageModel packageModel = new PackageModel();
        packageModel.setAction(intent.getAction());//广播的事件
        String dataString = intent.getDataString();
        // For the package scheme the data string is "package:<name>", so the text after the first
        // colon is the package name.
        packageModel.setPackageName( dataString.substring(dataString.indexOf(":") + 1) );//应用包名
        PackageChangeNotifier instance = PackageChangeNotifier.getInstance();
        if (instance != null){
            // Observable.notifyObservers() does nothing unless the changed flag is set first.
            instance.setChanged();
            instance.notifyObservers(packageModel);
        }
    }

    public static void register(Application application){
        //已注册过则不再注册,防止多次注册
        if (!mMapReceiver.containsKey(application)){
            AppInstallOrUnInstallReceiver receiver = new AppInstallOrUnInstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);    // 添加动作,新应用包安装
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);  //应用状态改变
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED); //替换应用
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);  //移除应用
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);  //应用安装中
            filter.addDataScheme("package");                  // 添加data Scheme
            application.registerReceiver(receiver, filter);
            mMapReceiver.put(application, receiver);
        }
    }

    /**
     * Only a context that was passed to register() has an entry; for any other context this does
     * nothing.
     */
    public static void unregister(Context context){
        AppInstallOrUnInstallReceiver reveicer = mMapReceiver.remove(context);
        if (reveicer != null){
            context.unregisterReceiver(reveicer);
        }
    }
}
