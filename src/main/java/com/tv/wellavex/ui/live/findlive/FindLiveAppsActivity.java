/*
 * Lists the live-player apps that can open the current category. onResume clears the list, then
 * either requests the app catalogue through FindAppsCallback or, if FindAppsCache already holds
 * it, calls loadLocalApps directly. loadLocalApps reads saved app entries from SharedPreferences,
 * and showApps joins them with the cached catalogue by appid, placing installed apps first. A
 * single match is launched or downloaded at once; several are shown in a grid handled by
 * AppItemClickListener. The views, appList, catId and catName are package-private so the callback
 * and the listener can use them.
 */
package com.tv.wellavex.ui.live.findlive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.download.DownLoadActivity;
import com.tv.wellavex.ui.live.findlive.apps.FindAppsAdapter;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.appUtil.FindAppsCache;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.appUtil.SupportedApps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播发现页面
 */

public class FindLiveAppsActivity extends BaseActivity {


    /**
     * Package-private because FindAppsCallback toggles these views and AppItemClickListener reads
     * appList and the category fields.
     */
    RelativeLayout noNetLayout;

    TextView titleView;

    GridView appGrid;
    private FindAppsAdapter appAdapter;

    String catId, catName;

    private String packName = "";
    // 支持的直播源的集合
    ArrayList<HashMap<String, Object>> appList = new ArrayList<>();


    /**
     * Static and overwritten for every matched app; it is read only right after each assignment
     * inside showApps.
     */
    private static boolean anyInstalled = false; //true:不需要下载，直接拉起


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_apps);
        titleView = findViewById(R.id.title);
        l.a(titleView, 40);
        appGrid = findViewById(R.id.applist);
        noNetLayout = findViewById(R.id.layout_no_net);
        k.a(noNetLayout, this);
        Intent intent = getIntent();
        if (intent != null) {
            catId = intent.getStringExtra("catid");
            catName = intent.getStringExtra("catname");
        }
    }


    /**
     * 加载本地的appId，并且与全局的FindAppsCache中的数据进行匹配<br/>
     */
    final void loadLocalApps() {
        List<AppEntity> list = new ArrayList<>();
        // Entries are stored as a count under "app_live_size" plus strings "appLiveData0",
        // "appLiveData1", and so on. Each string has fields joined by "&mm&", e.g.
        // "12&mm&x&mm&305&mm&Name" gives appid 12, param1 x, channel 305 and name Name. The -1
        // limit keeps empty trailing fields, and strings with fewer than four fields, such as a
        // missing key read as "", are skipped.
        SharedPreferences sp = getSharedPreferences("app_test_live", MODE_PRIVATE);
        int sum = sp.getInt("app_live_size", 0);
        for (int i = 0; i < sum; i++) {
            String content = sp.getString("appLiveData" + i, "");
            String[] arr = content.split("&mm&", -1);
            AppEntity entity = new AppEntity();
            if (arr.length > 3) {
                entity.setAppid(arr[0]); //应用ID
                entity.setParam1(arr[1]);
                entity.setParam2(arr[2]); //直播频道ID
                entity.setProduct_name(arr[3]); //应用名称
                list.add(entity);
            }
        }
        showApps(list);
    }

    private void showApps(List<AppEntity> list) {
        // Without a cached catalogue it only calls initSupportedApps and returns, leaving appList
        // and the grid unchanged.
        if (FindAppsCache.apps == null) {
            SupportedApps.initSupportedApps();
        } else {
            ArrayList<HashMap<String, Object>> uninstalledApps = new ArrayList<>();
            appList.clear();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < FindAppsCache.apps.size(); j++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // The stored id is parsed and reprinted, so "007" matches a cached "7"; a
                        // non-numeric stored id throws NumberFormatException out of this method.
                        if (String.valueOf(Integer.valueOf(list.get(i).getAppid())).equals(FindAppsCache.apps.get(j).getAppid())) {
                            boolean flag = false;
                            // Scans appList only, so this catches a repeat of an app already added
                            // as installed.
                            for (int k = 0; k < appList.size(); k++) {
                                if (appList.get(k).get("appid").equals(FindAppsCache.apps.get(j).getAppid())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                map.put("md5v", FindAppsCache.apps.get(j).getMd5v());
                                map.put("pic", FindAppsCache.apps.get(j).getAppico());
                                map.put("downurl", FindAppsCache.apps.get(j).getDownurl());
                                map.put("title", FindAppsCache.apps.get(j).getApptitle());
                                map.put("packname", FindAppsCache.apps.get(j).getPackname());
                                map.put("appid", FindAppsCache.apps.get(j).getAppid());
                                // The channel id comes from the local entry that first matched
                                // this app.
                                map.put("live_id", list.get(i).getParam2()); //频道id
                                //当前节目包名
                                packName = FindAppsCache.apps.get(j).getPackname();
                                // An app counts as installed when the helper reports it is neither
                                // missing nor outdated.
                                anyInstalled = !PackageHelper.isAppMissingOrOutdated(this, packName); //true:应用安装过
                                //让安装过的应用置顶
                                if (anyInstalled) {
                                    map.put("isHad", true);
                                    appList.add(map);
                                } else {
                                    map.put("isHad", false);
                                    uninstalledApps.add(map);
                                }
                            }
                        }
                    }
                }
            }
            // Installed apps come first, and each group keeps the order of the saved entries.
            appList.addAll(uninstalledApps);
            // Up to four apps get one column each and a width value of 388 per app, e.g. 3 apps
            // give 3 columns and 1164. Five or more apps use 4 columns and 1552, which is 4 × 388.
            if (appList.size() < 5) {
                appGrid.setNumColumns(appList.size());
                k.a(appGrid, appList.size() * 388, -2); //根据图标数量动态设置GridView宽度
            } else {
                appGrid.setNumColumns(4);
                k.a(appGrid, 1552, -2);
            }
            // With exactly one match there is nothing to choose. An installed app is launched
            // while this screen stays open, and an uninstalled one goes to DownLoadActivity and
            // this screen finishes. An empty list takes the grid branch below.
            if (appList.size() == 1) { //无需给用户选择，使pn自动运行
                if ((Boolean) appList.get(0).get("isHad")) {
                    HashMap<String, Object> hashMap = appList.get(0);
                    if (hashMap != null) {
                        String appId = hashMap.get("appid").toString();
                        IntentLauncher.launchLiveApp(this, appList.get(0).get("packname").toString(), appList.get(0).get("live_id").toString(), catId, appId, catName);
                    }
                } else {
                    Intent intent = new Intent(FindLiveAppsActivity.this, DownLoadActivity.class);
                    if (appList.get(0).get("md5v") != null) {
                        intent.putExtra("md5v", appList.get(0).get("md5v").toString());
                    }
                    intent.putExtra("catid", catId);
                    intent.putExtra("catname", catName);
                    intent.putExtra("url", appList.get(0).get("downurl").toString());
                    intent.putExtra("title", appList.get(0).get("title").toString());
                    intent.putExtra("appid", appList.get(0).get("appid").toString());
                    intent.putExtra("live_id", appList.get(0).get("live_id").toString()); //频道ID
                    intent.putExtra("pn", appList.get(0).get("packname").toString());
                    startActivity(intent);
                    finish();
                }
            } else {
                titleView.setText("请选择播放器打开");
                // The adapter is bound to appList itself, so the clears in onPause and onResume
                // empty it too.
                appAdapter = new FindAppsAdapter(FindLiveAppsActivity.this, appList, false);
                appGrid.setAdapter(appAdapter);
                appAdapter.notifyDataSetChanged();
                appGrid.requestFocus();
                appGrid.setOnItemClickListener(new AppItemClickListener(this));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // appList is created with the field, so this check always passes. Clearing it and binding
        // a fresh adapter stops stale rows from showing while the data reloads.
        if (appList != null) {
            // 先重置appList
            appList.clear();
            if (appAdapter != null) {
                appAdapter = new FindAppsAdapter(FindLiveAppsActivity.this, appList, false);
                appGrid.setAdapter(appAdapter);
            }
        }
        titleView.setVisibility(View.INVISIBLE);
        appGrid.setVisibility(View.INVISIBLE);

        // The network request is made only when the cache is missing or empty; otherwise the
        // cached catalogue is matched again at once.
        if (FindAppsCache.apps == null || FindAppsCache.apps.size() == 0) {
            try {
                // A thrown exception is only printed, leaving the grid and title hidden.
                ApiRequests.getFindAppsPage("REQ_APP_LIST_SOUCE", new FindAppsCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            noNetLayout.setVisibility(View.INVISIBLE);
            appGrid.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            loadLocalApps();
        }
    }

    @Override
    public void onPause() {
        // Emptying the list here means every return to the screen rebuilds it through onResume.
        super.onPause();
        titleView.setVisibility(View.INVISIBLE);
        if (appList != null) {
            appList.clear();
            if (appAdapter != null) {
                appAdapter = new FindAppsAdapter(FindLiveAppsActivity.this, appList, false);
                appGrid.setAdapter(appAdapter);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
