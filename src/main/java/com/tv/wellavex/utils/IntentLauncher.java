/*
 * Launches external TV apps and in-app screens through intents, and also acts as a Glide Encoder
 * that copies an InputStream into an OutputStream. Live-app requests arrive either as lists of
 * entries or as a package name. They are matched by appid or package against the shared
 * FindAppsCache.apps list. Then they open the installed app through launchLiveApp, open
 * DownLoadActivity when PackageHelper reports the app missing or outdated, or open
 * FindLiveAppsActivity when zero or several cached apps match. The list and package entry points
 * need FindAppsCache.apps to be filled; while it is null they only call
 * SupportedApps.initSupportedApps and open nothing. launchDetailPage builds a per-package detail
 * intent and then reports the click, while alignToView and layoutOverlay size an overlay around
 * another view.
 */
package com.tv.wellavex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.Encoder;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.ui.live.download.DownLoadActivity;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;
import com.tv.wellavex.ui.main.home.model.PlayViewDataBean;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailData;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.appUtil.FindAppsCache;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.appUtil.SupportedApps;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;
import com.tv.wellavex.utils.stat.VideoPlayStats;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 描述：
 * - 外链启动器
 */
public class IntentLauncher implements Encoder {

    /**
     * Places view over alignedView once alignedView has a size. A width and height that are both 0
     * are taken to mean it has not been laid out yet. In that case a ViewSwapRunnable is posted on
     * alignedView's queue to run 20 ms later; otherwise layoutOverlay runs at once. A null for
     * either argument makes this a no-op. A view with only one dimension at 0 counts as laid out.
     */
    public static void alignToView(View view, View alignedView) {
        if (view == null || alignedView == null) return;
        if (alignedView.getWidth() == 0 && alignedView.getHeight() == 0) {
            alignedView.postDelayed(new ViewSwapRunnable(view, alignedView), 20);
        } else {
            layoutOverlay(view, alignedView);
        }
    }

    /**
     * Sizes overlayView to surround alignedView by 24 px on the left, right and top and 30 px
     * below, working in window coordinates converted into the parent's space. Example: alignedView
     * at window (100, 200) sized 300x150, with the parent at (10, 20). outLoc becomes (76, 176),
     * the margins become left 66 and top 156, and the overlay becomes 348x204. overlayView's
     * parent must be a RelativeLayout, or the cast throws ClassCastException.
     */
    static void layoutOverlay(View overlayView, View alignedView) {
        int outLoc[] = new int[2];
        alignedView.getLocationInWindow(outLoc);
        // Moving the anchor up and left by 24 px makes the enlarged overlay start outside
        // alignedView's top-left corner.
        outLoc[0] -= 24;
        outLoc[1] -= 24;
        //used as out location to return value.
        int containerLoc[] = new int[2];
        RelativeLayout container = (RelativeLayout) overlayView.getParent();
        // Subtracting the container's window position below turns the window-relative anchor into
        // a margin inside the container.
        container.getLocationInWindow(containerLoc);

        ViewGroup.LayoutParams params = overlayView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        // Existing margin params are reused so their other fields are kept; plain params are
        // wrapped, which carries over width and height before both are overwritten below.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }

        //set width and height for top view.
        marginParams.width = alignedView.getWidth() + 48;
        // The height grows by 54 rather than 48: 24 px above plus 30 px below, because the top
        // margin sits only 24 px higher than alignedView.
        marginParams.height = alignedView.getHeight() + 54;

        //relocate top view position
        marginParams.setMargins(outLoc[0] - containerLoc[0],
                outLoc[1] - containerLoc[1],
                0, 0);
        // From API 17 the start margin is set to the same left offset, so layouts that read
        // marginStart place the overlay the same way; right and bottom margins stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            marginParams.setMarginStart(outLoc[0] - containerLoc[0]);
        }
        // setLayoutParams requests a new layout, and the RelativeLayout moves and resizes the
        // overlay in that pass.
        overlayView.setLayoutParams(marginParams);
    }

    /**
     * Copies is into os until read returns -1, using a buffer borrowed from Glide's ByteArrayPool.
     * Returns true only when the whole stream was copied without an IOException. On an IOException
     * it logs at debug level, if that level is enabled for TAG, and returns false. Neither stream
     * is closed or flushed here, so the caller keeps ownership of both.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        final byte[] buffer = com.bumptech.glide.util.ByteArrayPool.get().getBytes();
        boolean success = false;
        try {
            int length;
            // A read may fill only part of the buffer, so exactly length bytes are written on each
            // round.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The pooled buffer goes back in finally, so it is returned on success and on failure
            // alike and must not be touched afterwards.
            com.bumptech.glide.util.ByteArrayPool.get().releaseBytes(buffer);
        }
        return success;
    }

    /**
     * Encoder id method; it returns the empty string on every call.
     */
    @Override
    public String getId() {
        return "";
    }

    /**
     * Log tag for copyStream's failure message; the message is only written when Log.isLoggable
     * allows DEBUG for this tag.
     */
    private static final String TAG = "StreamEncoder";

    /**
     * Glide Encoder entry point. The data object must be an InputStream or the cast throws
     * ClassCastException, and the result is copyStream's success flag.
     */
    @Override
    public boolean encode(Object imgRequestObj, OutputStream imgRequestStream) {
        return copyStream((InputStream) imgRequestObj, imgRequestStream);
    }


    /**
     * Starts cls with an explicit intent that carries no extras and no flags.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Reports the launch, then starts the app named by pn with an intent shaped for that app. The
     * meaning of live_id differs by branch: a room, channel or program id, a URI, an integer, or a
     * packed record split on marker words. catid and appid feed the report, catname becomes the
     * livekey report value, and catid and catname each also serve as an extra in one branch. An
     * empty pn does nothing at all. A pn with no branch still sends the report but launches
     * nothing, because intent stays null.
     */
    public static void launchLiveApp(Context context, String pn, String live_id, String catid, String appid, String catname) {
        Intent intent = null;
        if (!TextUtils.isEmpty(pn)) {
            // One package is reported through VideoPlayStats with catid and the code 13 instead of
            // the POST below; every other pn goes through the POST, whether or not a launch branch
            // exists for it.
            if ("com.yusi.app.mv4tv".equals(pn)) {
                VideoPlayStats.reportVideoClick(catid, 13);
            } else {
                // Null or empty values are left out of the map, so only the livekey, appid and aid
                // values that were supplied are posted, while deviceid is always included.
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(catname))
                    params.put("livekey", catname);
                if (!TextUtils.isEmpty(appid)) {
                    params.put("appid", appid);
                }
                if (!TextUtils.isEmpty(catid)) {
                    params.put("aid", catid);
                }
                params.put("deviceid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
                // The request is issued before any intent is built, so a report goes out even when
                // the launch later fails or no branch matches.
                ApiClient.request(URLs.DES_TEST_SEND_LIVE_ADD, RequestMethod.POST, params);
            }
            //start activity
            if (pn.equals("com.vst.live")) {
                // The branches build their intents in different ways: an implicit action with
                // setPackage, an explicit ComponentName or class name, or a data URI. Most of them
                // also log a named event through EventTracker.
                intent = new Intent("myvst.intent.action.LivePlayer");
                intent.putExtra("vid", live_id);
                intent.setPackage("com.vst.live");
                EventTracker.getInstance().trackEvent("APP_live_vst");
            } else if (pn.equals("cn.cibntv.ott")) {
                intent = new Intent();
                ComponentName component = new ComponentName(
                        "cn.cibntv.ott",
                        "cn.cibntv.ott.Bootloader");
                intent.setComponent(component);
                intent.putExtra("action", "OPEN_LIVEPLAYER");
                intent.putExtra("actionParam", "{channelId:" + live_id + "," + "groupid:9}");
                EventTracker.getInstance().trackEvent("APP_live_cibn");
            } else if (pn.equals("com.elinkway.tvlive2")) {
                // Both a component and an action are set. With a component present, Android
                // delivers to that component directly, and the action reaches the target only as
                // intent data.
                intent = new Intent();
                ComponentName cn = new ComponentName("com.elinkway.tvlive2", "com.elinkway.tvlive2.activity.ThirdLauncherSplashActivity");
                intent.setComponent(cn);
                intent.setAction("com.elinkway.tvlive2.PlayChannelId");
                intent.putExtra("channel_id",live_id);
                intent.putExtra("from","com.tv.wellavex");
                intent.putExtra("data_source","http://7xo8iy.com2.z0.glb.qiniucdn.com/3rd.json");
                EventTracker.getInstance().trackEvent("APP_live_dianshijia");
            } else if (pn.equals("com.tencent.tv.qie.qietv")) {
                intent = new Intent();
                // appendQueryParameter percent-encodes live_id, so for live_id 7 the query is
                // room_id=7.
                Uri uri = new Uri.Builder().scheme("qietv").authority("www.tencent.tv.qie.qietv").appendQueryParameter("room_id", live_id).build();
                intent.setData(uri);
                EventTracker.getInstance().trackEvent("APP_live_qie");
            } else if (pn.equals("com.moretv.android")) {
                intent = new Intent();
                intent.setAction("moretv.action.applaunch");
                // Data and ReturnMode travel in a Bundle that putExtras merges into the extras, so
                // the receiver reads them as ordinary extras.
                Bundle bundle = new Bundle();
                bundle.putString("Data", live_id);
                bundle.putInt("ReturnMode", 0);
                intent.putExtras(bundle);
                EventTracker.getInstance().trackEvent("APP_live_dianshimao");
            } else if (pn.equals("cn.beevideo")) {
                // This branch starts from the target app's own launch intent obtained from
                // PackageManager and adds the channel extras to it.
                intent = context.getPackageManager().getLaunchIntentForPackage("cn.beevideo");
                intent.putExtra("from", "dalsaria");
                intent.putExtra("channelId", live_id);
                EventTracker.getInstance().trackEvent("APP_live_mifeng");
            } else if (pn.equals("com.yusi.app.mv4tv")) {
                // live_id is concatenated into the URI without encoding, so it has to be plain id
                // text that needs no escaping.
                Uri uri = Uri.parse("jufeng://mv/detail?id=" + live_id);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                EventTracker.getInstance().trackEvent("APP_gaoqingmv");
            } else if (pn.equals("com.gameabc.esportsgo")) {
                EventTracker.getInstance().trackEvent("APP_dianjing_go");
                intent = new Intent();
                intent.setClassName("com.gameabc.esportsgo", "com.gameabc.esportsgo.activity.DetailActivity");
                // live_id must be decimal integer text here. Integer.valueOf runs outside any try,
                // so a NumberFormatException propagates out of launchLiveApp and nothing is
                // started.
                intent.putExtra("Id", Integer.valueOf(live_id));//跳转页面的id
                intent.putExtra("Type", 1);
            } else if (pn.equals("com.douyu.xl.douyutv")) {
                EventTracker.getInstance().trackEvent("APP_live_douyu");
                // Implicit action with no package set, so resolution depends on which installed
                // apps declare a filter for it.
                intent = new Intent("com.douyu.xl.SHOW_DYPLAYER");
                Bundle bundle = new Bundle();
                bundle.putString("roomid", live_id);
                intent.putExtras(bundle);
            } else if (pn.equals("tvfan.tv")) {
                EventTracker.getInstance().trackEvent("APP_live_dianshifen");
                intent = new Intent();
                ComponentName componentName = new ComponentName(
                        "tvfan.tv",
                        "tvfan.tv.Bootloader");
                intent.setComponent(componentName);
                intent.putExtra("programSeriesId", live_id);
                intent.putExtra("actName", "OPEN_DETAIL");
                intent.setAction(Intent.ACTION_VIEW);
            } else if (pn.equals("com.duowan.kiwitv")) {
                // live_id is one packed string with fields separated by marker words, in this
                // order: thumbnail, macro_videocaptureurl, live name, macro_nick, a URL,
                // macro_outweburl, game id, macro_gameid, description, macro_livetitle, game name,
                // macro_gamename, attendee count, macro_attendeecount. Each step keeps the text
                // after a marker in rest and splits it again.
                try {
                    EventTracker.getInstance().trackEvent("APP_live_huya");
                    intent = new Intent();
                    ComponentName componentName = new ComponentName("com.duowan.kiwitv", "com.duowan.kiwitv.tv.activity.TVTransferActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("from", "kuai_sou");
                    intent.putExtra("thumbnail", live_id.split("macro_videocaptureurl")[0]);

                    String rest = live_id.split("macro_videocaptureurl")[1];
                    intent.putExtra("live_name", rest.split("macro_nick")[0]);

                    rest = rest.split("macro_nick")[1];
                    intent.putExtra("channel_id", Long.valueOf(rest.split("macro_outweburl")[0].split("/")[4]));
                    intent.putExtra("sub_channel_id", Long.valueOf(rest.split("macro_outweburl")[0].split("/")[5]));

                    rest = rest.split("macro_outweburl")[1];
                    intent.putExtra("game_id", Integer.valueOf(rest.split("macro_gameid")[0]));

                    rest = rest.split("macro_gameid")[1];
                    intent.putExtra("live_desc", rest.split("macro_livetitle")[0]);

                    rest = rest.split("macro_livetitle")[1];
                    intent.putExtra("game_name", rest.split("macro_gamename")[0]);
                    intent.putExtra("attendee_count", Integer.valueOf(rest.split("macro_gamename")[1].split("macro_attendeecount")[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pn.equals("tg.zhibodi.browser2")) {
                EventTracker.getInstance().trackEvent("APP_live_zhibodi");
                // The whole of live_id is used as the data URI of an implicit action intent.
                Uri uri = Uri.parse(live_id);
                intent = new Intent("com.zbd.myaction", uri);
            } else if (pn.equals("com.panda.videolivetv")) {
                EventTracker.getInstance().trackEvent("APP_live_pandatv");
                intent = new Intent();
                intent.setClassName("com.panda.videolivetv", "com.panda.videolivetv.activities.EntryActivity");
                intent.putExtra("PANDATV_CMD", "openLiveRoom");//命令
                intent.putExtra("PANDATV_SRC", "wellavex");
                intent.putExtra("PANDATV_ROOM_ID", live_id);//房间号
                intent.putExtra("PANDATV_ROOM_ONLY", true);
            } else if (pn.equals("com.gameabc.zhanqiAndroidTv")) {
                EventTracker.getInstance().trackEvent("APP_live_zhanqitv");
                intent = new Intent();
                ComponentName componentName = new ComponentName(
                        "com.gameabc.zhanqiAndroidTv",
                        "com.gameabc.zhanqiAndroidTv.activity.MainActivity");
                intent.setComponent(componentName);
                intent.putExtra("roomid", live_id);
                intent.putExtra("gamename", catname);
            } else if ("com.pptv.tvsports".equals(pn)) {
                // A null or "0" live_id means no specific event, so the app's launcher intent is
                // used instead of the event action.
                if (live_id != null && !"0".equals(live_id)) {
                    try {
                        EventTracker.getInstance().trackEvent("APP_live_pptv");
                        intent = new Intent("android.intent.action.COMPETITION_PPTV_OUTIN");
                        intent.putExtra("pptv_sports_id", live_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage("com.pptv.tvsports");
                }
            }  else if (pn.equals("com.mylove.galaxy")) {
                EventTracker.getInstance().trackEvent("APP_live_yunshi");
                intent = new Intent();
                // If live_id is not integer text, t_id is left out, the error is printed, and the
                // app is still started by class name below.
                try {
                    intent.putExtra("t_id", Integer.valueOf(live_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setClassName("com.mylove.galaxy", "com.mylove.galaxy.SplashActivity");
            } else if (pn.equals("com.mirageengine.tv.xxtbkt")) {
                intent = new Intent();
                ComponentName componentName = new ComponentName("com.mirageengine.tv.xxtbkt",
                        "com.mirageengine.tv.xxtbkt.activity.MainActivity");
                intent.setComponent(componentName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("fromType", "topcisPageAct");
                // This branch sends catid, not live_id, as entityId.
                intent.putExtra("entityId", catid);
            } else if (pn.equals("com.lovetv.jslive")) {
                intent = new Intent();
                intent.setClassName("com.lovetv.jslive", "com.lovetv.ui.LiveUI");
                intent.putExtra("cname", live_id);
            } else if(pn.equals("cc.zlive.tv")){
                ComponentName componentName = new ComponentName(
                        "cc.zlive.tv",
                        "cc.zlive.tv.activity.SplashActivity");
                intent = new Intent();
                intent.putExtra("channel_number",live_id);
                intent.setComponent(componentName);
            }
            // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context. Exceptions such
            // as ActivityNotFoundException are printed and swallowed, so callers get no signal
            // that the launch failed.
            if (null != intent) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves a list of live-app entries to cached app records, then opens one app, its download
     * screen, or the app picker. Each entry is also saved to the app_test_live preferences.
     * Matching compares each entry's appid, normalised through Integer.valueOf, with the appid
     * text of every FindAppsCache.apps record. The first entry to match a given appid supplies
     * live_id from its param2, and vid and title travel on as catid and catname.
     */
    public static void launchLiveAppList(Context context, List<AppEntity> thirdLiveAppEntityList, String vid, String title) {
        // With no cache yet, only the supported-app list is initialised and this call opens
        // nothing.
        if (FindAppsCache.apps == null) {
            SupportedApps.initSupportedApps();
        } else {
            SharedPreferences prefInstalld = context.getSharedPreferences("app_test_live", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefInstalld.edit();
            TreeSet<String> set1 = new TreeSet<String>();
            if (thirdLiveAppEntityList != null && !thirdLiveAppEntityList.isEmpty()) {
                // app_live_size counts every list slot, including null entries, while appLiveData
                // keys are written only for non-null entries, so an index below the size can be
                // absent. Keys from an earlier, longer list are not removed here.
                ed.putInt("app_live_size", thirdLiveAppEntityList.size());
                for (int i = 0; i < thirdLiveAppEntityList.size(); i++) {
                    AppEntity appListEntity = thirdLiveAppEntityList.get(i);
                    if (appListEntity != null) {
                        StringBuffer strb = new StringBuffer();
                        if (TextUtils.isEmpty(appListEntity.getParam1())) {
                            // Each entry is stored as appid&mm&param1&mm&param2&mm&product_name,
                            // with "emptystr" in place of an empty param1. For appid 5, empty
                            // param1, param2 "abc" and name "N" the stored value is
                            // "5&mm&emptystr&mm&abc&mm&N".
                            strb.append(appListEntity.getAppid()).append("&mm&emptystr").append("&mm&").append(appListEntity.getParam2()).append("&mm&").append(appListEntity.getProduct_name());
                        } else {
                            // A non-empty param1 is stored as-is in the second field.
                            strb.append(appListEntity.getAppid()).append("&mm&").append(appListEntity.getParam1()).append("&mm&").append(appListEntity.getParam2()).append("&mm&").append(appListEntity.getProduct_name());
                        }
                        set1.add(strb.toString());
                        String appPkgData = strb.toString();
                        // Each encoded entry is keyed by its list index: appLiveData0,
                        // appLiveData1 and so on.
                        ed.putString("appLiveData" + i, appPkgData);
                    }
                }
                // commit writes synchronously and returns only after the values are stored.
                ed.commit();
            }
            ArrayList<HashMap<String, Object>> appPkgList = new ArrayList<>();
            if (thirdLiveAppEntityList != null && thirdLiveAppEntityList.size() > 0) {
                // Every cache record is checked for every entry. Each entry's appid must be
                // decimal text, or Integer.valueOf throws out of this method before anything
                // opens.
                for (int i = 0; i < thirdLiveAppEntityList.size(); i++) {
                    if (FindAppsCache.apps != null) {
                        for (int j = 0; j < FindAppsCache.apps.size(); j++) {
                            HashMap<String, Object> map = new HashMap<>();
                            int str_appid = Integer.valueOf(thirdLiveAppEntityList.get(i).getAppid());
                            FindAppsDataBean findAppsDataBean = FindAppsCache.apps.get(j);
                            // The round trip through Integer.valueOf normalises the entry appid:
                            // "007" becomes "7", so it matches a cache appid of "7" but not one of
                            // "007".
                            if (findAppsDataBean != null && String.valueOf(str_appid).equals(findAppsDataBean.getAppid())) {
                                boolean match = false;
                                // A cache record whose appid is already in appPkgList is skipped,
                                // so two entries for the same app yield one row that carries the
                                // first entry's param2.
                                for (int k = 0; k < appPkgList.size(); k++) {
                                    if (appPkgList.get(k).get("appid").equals(findAppsDataBean.getAppid())) {
                                        match = true;
                                    }
                                }
                                if (!match) {
                                    map.put("md5v", findAppsDataBean.getMd5v());
                                    map.put("pic", findAppsDataBean.getAppico());
                                    map.put("downurl", findAppsDataBean.getDownurl());
                                    map.put("title", findAppsDataBean.getApptitle());
                                    map.put("packname", findAppsDataBean.getPackname());
                                    map.put("appid", findAppsDataBean.getAppid());
                                    map.put("live_id", thirdLiveAppEntityList.get(i).getParam2());
                                    appPkgList.add(map);
                                }
                            }
                        }
                    }

                }
            }

            Intent data = null;
            // Exactly one distinct app launches directly when installed and current, and otherwise
            // opens DownLoadActivity with its details. Zero or several matches go to
            // FindLiveAppsActivity, which receives only catid and catname.
            if (appPkgList.size() == 1) {
                if (!PackageHelper.isAppMissingOrOutdated(context, appPkgList.get(0).get("packname").toString())) {
                    HashMap<String, Object> hashMap = appPkgList.get(0);
                    if(hashMap != null) {
                        hashMap.get("appid").toString();
                        Object live_id = appPkgList.get(0).get("live_id");
                        // A null param2 is passed on as "0".
                        String  str_live_id = "0";
                        if(live_id != null){
                            str_live_id = live_id.toString();
                        }
                        String str_appid = appPkgList.get(0).get("appid").toString();
                        // Arguments map live_id to the stored param2, catid to vid, appid to the
                        // cache appid and catname to title.
                        launchLiveApp(context, appPkgList.get(0).get("packname").toString(), str_live_id, vid, str_appid, title);
                    }
                } else {
                    data = new Intent(context, DownLoadActivity.class);
                    // md5v is optional. downurl, title, appid and packname are read with toString,
                    // so the cache record must have them non-null.
                    if (appPkgList.get(0).get("md5v") != null) {
                        data.putExtra("md5v", appPkgList.get(0).get("md5v").toString());
                    }
                    data.putExtra("catid", vid);
                    data.putExtra("catname", title);
                    data.putExtra("url", appPkgList.get(0).get("downurl").toString());
                    data.putExtra("title", appPkgList.get(0).get("title").toString());
                    data.putExtra("appid", appPkgList.get(0).get("appid").toString());
                    // Same "0" fallback for a null live_id as on the launch path.
                    data.putExtra("live_id", appPkgList.get(0).get("live_id") != null ? appPkgList.get(0).get("live_id").toString() : "0");
                    data.putExtra("pn", appPkgList.get(0).get("packname").toString());
                }
            } else {
                data = new Intent(context, FindLiveAppsActivity.class);
                data.putExtra("catid", vid);
                data.putExtra("catname", title);
            }
            // Exceptions from startActivity are printed and ignored, so the caller sees no error
            // when a screen fails to open.
            if (null != data) {
                try {
                    context.startActivity(data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as launchLiveAppList, for PlayViewDataBean.livePlayData entries: the same
     * preference keys, appid normalisation, de-duplication and three outcomes apply.
     */
    public static void launchLiveApps(Context context, List<PlayViewDataBean.livePlayData> thirdLiveAppEntityList, String vid, String title) {
        if (FindAppsCache.apps == null) {
            SupportedApps.initSupportedApps();
        } else {
            SharedPreferences prefInstalld = context.getSharedPreferences("app_test_live", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefInstalld.edit();
            TreeSet<String> set1 = new TreeSet<>();
            if (thirdLiveAppEntityList != null && !thirdLiveAppEntityList.isEmpty()) {
                // Both list methods write these same keys in app_test_live, so the list stored
                // last overwrites the other's.
                ed.putInt("app_live_size", thirdLiveAppEntityList.size());
                for (int i = 0; i < thirdLiveAppEntityList.size(); i++) {
                    PlayViewDataBean.livePlayData appListEntity = thirdLiveAppEntityList.get(i);
                    if (appListEntity != null) {
                        StringBuffer strb = new StringBuffer();
                        // Entries are encoded exactly as in launchLiveAppList, with emptystr
                        // standing in for an empty param1 so that the four &mm&-separated fields
                        // stay in place.
                        if (TextUtils.isEmpty(appListEntity.getParam1())) {
                            strb.append(appListEntity.getAppid()).append("&mm&emptystr").append("&mm&").append(appListEntity.getParam2()).append("&mm&").append(appListEntity.getProduct_name());
                        } else {
                            strb.append(appListEntity.getAppid()).append("&mm&").append(appListEntity.getParam1()).append("&mm&").append(appListEntity.getParam2()).append("&mm&").append(appListEntity.getProduct_name());
                        }
                        set1.add(strb.toString());
                        String appPkgData = strb.toString();
                        ed.putString("appLiveData" + i, appPkgData);
                    }
                }
                ed.commit();
            }
            ArrayList<HashMap<String, Object>> appPkgList = new ArrayList<>();
            if (thirdLiveAppEntityList != null && thirdLiveAppEntityList.size() > 0) {
                for (int i = 0; i < thirdLiveAppEntityList.size(); i++) {
                    if (FindAppsCache.apps != null) {
                        for (int j = 0; j < FindAppsCache.apps.size(); j++) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Entry appids must be decimal text here too; "007" is compared as
                            // "7".
                            int str_appid = Integer.valueOf(thirdLiveAppEntityList.get(i).getAppid());
                            FindAppsDataBean findAppsDataBean = FindAppsCache.apps.get(j);
                            if (findAppsDataBean != null && String.valueOf(str_appid).equals(findAppsDataBean.getAppid())) {
                                boolean match = false;
                                for (int k = 0; k < appPkgList.size(); k++) {
                                    if (appPkgList.get(k).get("appid").equals(findAppsDataBean.getAppid())) {
                                        match = true;
                                    }
                                }
                                if (!match) {
                                    map.put("md5v", findAppsDataBean.getMd5v());
                                    map.put("pic", findAppsDataBean.getAppico());
                                    map.put("downurl", findAppsDataBean.getDownurl());
                                    map.put("title", findAppsDataBean.getApptitle());
                                    map.put("packname", findAppsDataBean.getPackname());
                                    map.put("appid", findAppsDataBean.getAppid());
                                    // live_id comes from the entry being matched, so for duplicate
                                    // appids the earliest entry in list order wins.
                                    map.put("live_id", thirdLiveAppEntityList.get(i).getParam2());
                                    appPkgList.add(map);
                                }
                            }
                        }
                    }

                }
            }

            Intent data = null;
            // With one distinct match and the package present and current, the app opens at once;
            // otherwise its download screen opens, and any other match count opens the picker.
            if (appPkgList.size() == 1) {
                if (!PackageHelper.isAppMissingOrOutdated(context, appPkgList.get(0).get("packname").toString())) {
                    HashMap<String, Object> hashMap = appPkgList.get(0);
                    if(hashMap != null) {
                        String str_appid = hashMap.get("appid").toString();
                        Object live_id = appPkgList.get(0).get("live_id");
                        String  str_live_id = "0";
                        if(live_id != null){
                            str_live_id = live_id.toString();
                        }
                        // appid here is read from the matched cache row rather than from the
                        // entry.
                        launchLiveApp(context, appPkgList.get(0).get("packname").toString(), str_live_id, vid, str_appid, title);
                    }
                } else {
                    data = new Intent(context, DownLoadActivity.class);
                    if (appPkgList.get(0).get("md5v") != null) {
                        data.putExtra("md5v", appPkgList.get(0).get("md5v").toString());
                    }
                    data.putExtra("catid", vid);
                    data.putExtra("catname", title);
                    data.putExtra("url", appPkgList.get(0).get("downurl").toString());
                    data.putExtra("title", appPkgList.get(0).get("title").toString());
                    data.putExtra("appid", appPkgList.get(0).get("appid").toString());
                    data.putExtra("live_id", appPkgList.get(0).get("live_id") != null ? appPkgList.get(0).get("live_id").toString() : "0");
                    data.putExtra("pn", appPkgList.get(0).get("packname").toString());
                }
            } else {
                data = new Intent(context, FindLiveAppsActivity.class);
                data.putExtra("catid", vid);
                data.putExtra("catname", title);
            }
            if (null != data) {
                try {
                    context.startActivity(data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Finds the first FindAppsCache.apps record whose packname equals packname, then opens the app
     * or its download screen; if no record matches, nothing happens. Every record checked must
     * return a non-null getPackname, since equals is called on it. vid becomes live_id, type
     * becomes catid and website becomes catname.
     */
    public static void startAppByPackage(Context context, String packname, String vid, String type, String website) {
        // While the cache is null, only initialisation runs at the bottom and nothing opens.
        if (FindAppsCache.apps != null) {
            FindAppsDataBean findAppsDataBean = null;
            for (int i = 0; i < FindAppsCache.apps.size(); i++) {
                if (FindAppsCache.apps.get(i).getPackname().equals(packname)) {
                    findAppsDataBean = FindAppsCache.apps.get(i);
                    break;
                }
            }
            if (findAppsDataBean != null) {
                if (!PackageHelper.isAppMissingOrOutdated(context, findAppsDataBean.getPackname())) {
                    launchLiveApp(context, findAppsDataBean.getPackname(), vid, type, findAppsDataBean.getAppid(), website);
                } else {
                    Intent data = new Intent(context, DownLoadActivity.class);
                    data.putExtra("md5v", findAppsDataBean.getMd5v());
                    data.putExtra("catid", type);
                    data.putExtra("catname", website);
                    data.putExtra("url", findAppsDataBean.getDownurl());
                    data.putExtra("title", findAppsDataBean.getApptitle());
                    data.putExtra("appid", findAppsDataBean.getAppid());
                    // vid is passed through as given, with no "0" fallback for null as in the list
                    // methods.
                    data.putExtra("live_id", vid);
                    data.putExtra("pn", findAppsDataBean.getPackname());
                    // This startActivity is not wrapped in a try, so a failure to start
                    // DownLoadActivity propagates to the caller.
                    context.startActivity(data);
                }
            }

        } else {
            SupportedApps.initSupportedApps();
        }
    }

    /**
     * Same body as startAppByPackage: the same lookup, the same launch-or-download choice and the
     * same argument mapping.
     */
    public static void startAppByPackageName(Context context, String packname, String vid, String type, String website) {
        if (FindAppsCache.apps != null) {
            FindAppsDataBean findAppsDataBean = null;
            for (int i = 0; i < FindAppsCache.apps.size(); i++) {
                if (FindAppsCache.apps.get(i).getPackname().equals(packname)) {
                    findAppsDataBean = FindAppsCache.apps.get(i);
                    break;
                }
            }
            if (findAppsDataBean != null) {
                if (!PackageHelper.isAppMissingOrOutdated(context, findAppsDataBean.getPackname())) {
                    launchLiveApp(context, findAppsDataBean.getPackname(), vid, type, findAppsDataBean.getAppid(), website);
                } else {
                    Intent data = new Intent(context, DownLoadActivity.class);
                    data.putExtra("md5v", findAppsDataBean.getMd5v());
                    data.putExtra("catid", type);
                    data.putExtra("catname", website);
                    data.putExtra("url", findAppsDataBean.getDownurl());
                    data.putExtra("title", findAppsDataBean.getApptitle());
                    data.putExtra("appid", findAppsDataBean.getAppid());
                    data.putExtra("live_id", vid);
                    data.putExtra("pn", findAppsDataBean.getPackname());
                    context.startActivity(data);
                }
            }

        } else {
            SupportedApps.initSupportedApps();
        }
    }

    /**
     * Opens a video's detail page in the app named by the record's packname, passing uuid in the
     * form that app expects. Several branches split uuid on '&' and build an intent only when the
     * field count fits; otherwise detail stays null and nothing launches. Whenever getInfo() is
     * non-null, the click is then reported with id, name and posotion, and imgUrl is saved under
     * HISTORY_IMG_URL.
     */
    public static void launchDetailPage(Context context, PlayerItemDetailData mVideoDetailData, String id, String name, String imgUrl, boolean needstartreport, int posotion) {
        if (mVideoDetailData != null) {
            if (mVideoDetailData.getInfo() != null) {
                Intent detail = null;
                PackageInfo packageInfo;
                // getInfo().getPackname() must be non-null, since equals is called on it in this
                // first test.
                if (mVideoDetailData.getInfo().getPackname().equals("net.myvst.v2")) {
                    EventTracker.getInstance().trackEvent("APP_VST");
                    detail = new Intent("myvst.intent.action.MediaDetail");
                    detail.setPackage(mVideoDetailData.getInfo().getPackname());
                    detail.putExtra("uuid", mVideoDetailData.getUuid());
                    detail.putExtra("go_to_detial", "go_to_detial");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.fun.tv")) {
                    EventTracker.getInstance().trackEvent("APP_BaiShiTong");
                    ComponentName cn = new ComponentName("com.fun.tv", "org.cocos2dx.javascript.AppActivity");
                    detail = new Intent();
                    detail.setComponent(cn);
                    Bundle bundle = new Bundle();
                    // These values go in a nested Bundle under the single extra mediaInfo rather
                    // than as top-level extras.
                    bundle.putString("mediaUrl", mVideoDetailData.getUuid());
                    bundle.putString("act", "com.tv.wellavex.FindAppsActivity");
                    bundle.putString("pac", "com.tv.wellavex");
                    detail.putExtra("mediaInfo", bundle);
                    detail.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.luxtone.tuzi3")) {
                    EventTracker.getInstance().trackEvent("APP_TuZi");
                    detail = new Intent();
                    ComponentName comp = new ComponentName("com.luxtone.tuzi3", "com.luxtone.tuzi3.activity.Main");
                    detail.setComponent(comp);
                    detail.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
                    detail.putExtra("mediaId", mVideoDetailData.getUuid());
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.moretv.android")) {
                    EventTracker.getInstance().trackEvent("APP_DianShiMao");
                    detail = new Intent();
                    detail.setAction("moretv.action.applaunch");
                    Bundle bundle = new Bundle();
                    bundle.putString("Data", mVideoDetailData.getUuid());
                    bundle.putInt("ReturnMode", 0);
                    detail.putExtras(bundle);
                } else if (mVideoDetailData.getInfo().getPackname().equals("cn.com.wasu.main")) {
                    // uuid must split into exactly two '&' fields. "&X" gives ["", "X"], so
                    // layoutCode is empty and extra is X, while "5&X" gives layoutCode Detail_5.
                    String[] vid = mVideoDetailData.getUuid().split("&");
                    if (vid.length == 2) {
                        EventTracker.getInstance().trackEvent("APP_Huashu");
                        detail = new Intent("com.wasu.openpage");
                        detail.putExtra("layoutCode", TextUtils.isEmpty(vid[0]) ? "" : "Detail_" + vid[0]);
                        detail.putExtra("url", "");
                        detail.putExtra("extra", vid[1]);
                    }
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.cibn.tv")) {
                    EventTracker.getInstance().trackEvent("APP_youku");
                     // A missing package leaves versionCode at -1, which picks the older URI form.
                     // Versions above 1904001, such as 1904002, get the newer form.
                     packageInfo = PackageHelper.findPackageInfo(TV_application.getInstance(), "com.cibn.tv");
                    int versionCode = -1;
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                    }
                    if (versionCode > 1904001) {
                       detail = new Intent("android.intent.action.VIEW",Uri.parse("ykott://tv/detail?url=tv/v3/show/detail?id=" + mVideoDetailData.getUuid() + "&fullscreen=false&from=dalsaria"));
                    } else {
                        detail = new Intent("android.intent.action.VIEW",Uri.parse("cykew://detail?showid=" + mVideoDetailData.getUuid()));
                    }
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.ktcp.video")) {
                    EventTracker.getInstance().trackEvent("APP_qq");
                    detail = new Intent("com.tencent.qqlivetv.open");
                    detail.putExtra("pull_from", "101000");
                    detail.putExtra("action", "1");
                    detail.setPackage("com.ktcp.video");
                    detail.putExtra("cover_id", mVideoDetailData.getUuid());
                    detail.putExtra("version", "1");
                    detail.putExtra("episode_idx", "0");
                } else if (mVideoDetailData.getInfo().getPackname().equals("cn.beevideo")) {
                    EventTracker.getInstance().trackEvent("APP_mifeng");
                    detail = new Intent("com.mipt.videohj.intent.action.VOD_DETAIL_ACTION");
                    detail.putExtra("videoId", mVideoDetailData.getUuid());
                    detail.putExtra("channeled", "2");
                    detail.putExtra("pipelId", "3");
                } else if (mVideoDetailData.getInfo().getPackname().equals("cn.cibntv.ott")) {
                    EventTracker.getInstance().trackEvent("APP_cibn");
                    detail = new Intent("cn.cibntv.ott.splash.action");
                    detail.putExtra("home_launch", true);
                    detail.putExtra("id", mVideoDetailData.getUuid());
                    detail.putExtra("action", "open_movie_detail_page");
                    detail.putExtra("actionParams", "");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.sohuott.tv.vod")) {
                    // split drops trailing empty fields, so getting three fields needs a non-empty
                    // third part. "123&&5" gives aid 123, video_type 0 for the empty middle and
                    // source_id 5, while "123&4&" splits into two fields and builds nothing. The
                    // numeric fields must be integer text, or Integer.valueOf throws out of this
                    // method.
                    String[] vid = mVideoDetailData.getUuid().split("&");
                    if (vid.length == 3) {
                        EventTracker.getInstance().trackEvent("APP_souhu");
                        detail = new Intent("com.sohuott.tv.vod.action.DETAIL");
                        detail.putExtra("aid", Integer.valueOf(vid[0]));
                        detail.putExtra("video_type", TextUtils.isEmpty(vid[1]) ? 0 : Integer.valueOf(vid[1]));
                        detail.putExtra("source_id", TextUtils.isEmpty(vid[2]) ? 3 : Integer.valueOf(vid[2]));
                    }
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.molitv.android")) {
                    EventTracker.getInstance().trackEvent("APP_moli");
                    detail = new Intent(Intent.ACTION_MAIN);
                    detail.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.molitv.android", "com.molitv.android.activity.LauncherActivity");
                    detail.setComponent(cn);
                    detail.putExtra("appName", "com.tv.wellavex");
                    detail.putExtra("type", 1);
                    detail.putExtra("value", mVideoDetailData.getUuid());
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.gitvdemo.video")) {
                    EventTracker.getInstance().trackEvent("APP_iqiyi");
                    // Three package variants share this shape, differing only in the action
                    // prefix; each passes uuid as playInfo in a Bundle.
                    detail = new Intent("com.gitvdemo.video.action.ACTION_DETAIL");
                    Bundle test = new Bundle();
                    test.putString("playInfo", mVideoDetailData.getUuid());
                    detail.putExtras(test);
                    detail.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.gitvdemoyfk.video")) {
                    EventTracker.getInstance().trackEvent("APP_iqiyi");
                    detail = new Intent("com.gitvdemoyfk.video.action.ACTION_DETAIL");
                    Bundle test = new Bundle();
                    test.putString("playInfo", mVideoDetailData.getUuid());
                    detail.putExtras(test);
                    detail.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.gitvdemobsl.video")) {
                    EventTracker.getInstance().trackEvent("APP_iqiyi");
                    detail = new Intent("com.gitvdemobsl.video.action.ACTION_DETAIL");
                    Bundle test = new Bundle();
                    test.putString("playInfo", mVideoDetailData.getUuid());
                    detail.putExtras(test);
                    detail.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else if (mVideoDetailData.getInfo().getPackname().equals("tvfan.tv")) {
                    EventTracker.getInstance().trackEvent("APP_dianshifen");
                    detail = new Intent();
                    ComponentName componentName = new ComponentName("tvfan.tv", "tvfan.tv.Bootloader");
                    detail.setComponent(componentName);
                    detail.putExtra("programSeriesId", mVideoDetailData.getUuid());
                    detail.putExtra("actName", "OPEN_DETAIL");
                    detail.setAction(Intent.ACTION_VIEW);
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.togic.livevideo")) {
                    // Needs exactly two '&' fields, category id then program id, both passed as
                    // strings; episode is fixed at "0".
                    String[] vid = mVideoDetailData.getUuid().split("&");
                    if (vid.length == 2) {
                        EventTracker.getInstance().trackEvent("APP_taijie");
                        detail = new Intent();
                        detail.setAction("togic.intent.action.LIVE_VIDEO.PROGRAM_INFO");
                        detail.putExtra("intent.extra.CATEGORY_ID", vid[0]);
                        detail.putExtra("intent.extra.PROGRAM_ID", vid[1]);
                        detail.putExtra("intent.extra.episode", "0");
                        detail.putExtra("togic_create_flag", 1);
                    }
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.yuedong.fitness.tv")) {
                    detail = new Intent();
                    detail.setAction("android.intent.action.VIEW");
                    detail.setData(Uri.parse("yuefitnesscourse://paly?course_id=" + mVideoDetailData.getUuid()));
                    EventTracker.getInstance().trackEvent("APP_yuejianshen");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.pplive.androidxl")) {
                    detail = new Intent();
                    detail.setAction("android.intent.action.VIEW");
                    detail.setData(Uri.parse("pptv.atv://com.pplive.androidtv/detail?channel_id=" + mVideoDetailData.getUuid()));
                    detail.addCategory("android.intent.category.BROWSABLE");
                    EventTracker.getInstance().trackEvent("APP_pptv");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.voole.epg")) {
                    detail = new Intent();
                    detail.setAction("com.voole.epg.action.Detail");
                    detail.putExtra("intentMid", mVideoDetailData.getUuid());
                    EventTracker.getInstance().trackEvent("APP_cibnhaoyou");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.konka.voole.video")) {
                    detail = new Intent();
                    // uuid is appended unchanged to the query after action=1&.
                    detail.setData(Uri.parse("KONKA_VOOLE://?action=1&" + mVideoDetailData.getUuid()));
                    PackageManager packageManager = context.getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(detail, 0);
                    EventTracker.getInstance().trackEvent("APP_xiaok");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.starcor.mango")) {
                    // uuid needs at least two '&' fields, kind then id, or fields[1] throws
                    // ArrayIndexOutOfBoundsException out of this method. A third field, when
                    // present, becomes childId.
                    String[] fields = mVideoDetailData.getUuid().split("&");
                    detail = new Intent();
                    detail.setAction("com.starcor.mango");
                    detail.putExtra("cmd_ex", "mgtv_jump");
                    detail.putExtra("jumpKind", fields[0]);
                    detail.putExtra("jumpId", fields[1]);
                    detail.putExtra("action_source_id", "1002");
                    if (fields.length > 2)
                        detail.putExtra("childId", fields[2]);
                    // This intent is sent as a broadcast further down, not started as an activity.
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach a package in the stopped state.
                    detail.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    EventTracker.getInstance().trackEvent("APP_mgtv");
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.vcinema.client.tv")) {
                    EventTracker.getInstance().trackEvent("APP_nangua");
                    // Needs two integer fields, album id then category id. Any other count builds
                    // nothing, and non-integer text throws from Integer.valueOf.
                    String[] vid = mVideoDetailData.getUuid().split("&");
                    if (vid.length == 2) {
                        detail = new Intent("vcinema.intent.action.outOpen.toPlay");
                        detail.putExtra("ALBUM_ID", Integer.valueOf(vid[0]));
                        detail.putExtra("PAGE_CODE", "KS");
                        detail.putExtra("CATEGORY_ID", Integer.valueOf(vid[1]));
                    }
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.android.launcher1905")) {
                    EventTracker.getInstance().trackEvent("APP_1905");
                    detail = new Intent();
                    // filmId and source sit in a nested Bundle under activityBundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("filmId", mVideoDetailData.getUuid());
                    bundle.putString("source", "thirdApp");
                    detail.putExtra("activityBundle", bundle);
                    detail.setComponent(new ComponentName("com.android.launcher1905", "com.android.launcherxc1905.filmnew.NewFilmDetailActivity"));
                } else if (mVideoDetailData.getInfo().getPackname().equals("com.dluxtv.shafamovie")) {
                    EventTracker.getInstance().trackEvent("APP_shafayuanxian");
                    detail = new Intent();
                    detail.setComponent(new ComponentName("com.dluxtv.shafamovie", "com.dluxtv.shafamovie.activity.DanBeiActivity"));
                    detail.setAction("com.dluxtv.shafamovie.activity.DanBeiActivity");
                    detail.putExtra("vid", mVideoDetailData.getUuid());
                } else if ("net.cibntv.ott.sk".equals(mVideoDetailData.getInfo().getPackname())) {
                    EventTracker.getInstance().trackEvent("APP_4K");
                    detail = new Intent();
                    detail.setComponent(new ComponentName("net.cibntv.ott.sk", "net.cibntv.ott.sk.activity.LoadingActivity"));
                    String api_url = mVideoDetailData.getUuid();
                    detail.putExtra("startMode", "SKIP");
                    // An empty uuid, or one with fewer than two '&' fields, still launches with
                    // only startMode. A second field of 1 or 2 picks the start type, and any other
                    // value leaves it unset.
                    if(!TextUtils.isEmpty(api_url)) {
                        String[] vid = mVideoDetailData.getUuid().split("&");
                        if (vid != null && vid.length >= 2) {
                            detail.putExtra("contentId", vid[0]);
                            if ("1".equals(vid[1]))
                                detail.putExtra("startType", "SingleDetail");
                            if ("2".equals(vid[1]))
                                detail.putExtra("startType", "SerialDetail");
                        }
                    }
                }
                if (detail != null) {
                    detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Delivery depends on the package. One variant is posted after 1000 ms as
                        // a LaunchRunnable through a new Handler, which needs a Looper on the
                        // calling thread. One is sent as a broadcast, and the rest start at once.
                        // Only exceptions thrown here are caught; the delayed run happens outside
                        // this try.
                        if (mVideoDetailData.getInfo().getPackname().equals("com.gitvdemo.video")) {
                            new Handler().postDelayed(new LaunchRunnable(mVideoDetailData, context, detail), 1000);
                        } else if (mVideoDetailData.getInfo().getPackname().equals("com.starcor.mango")) {
                            context.sendBroadcast(detail);
                        } else {
                            context.startActivity(detail);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs for every non-null getInfo(), even when no branch matched or the start
                // failed.
                VideoPlayStats.reportVideoClickWithSource(id, name, posotion);
                DataUtil.putString(SpKey.HISTORY_IMG_URL, imgUrl);
            }
        }
    }

    /**
     * tid and title travel as the extras tid and row, and id is sent under the key position.
     */
    public static void openLiveSubject(Context context, String tid, int id, String title) {
        Intent intent = new Intent(context, LiveSubjectVideoActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("position", id);
        intent.putExtra("row", title);
        context.startActivity(intent);
    }

    /**
     * aid, id and website are sent as catid, channId and url.
     */
    public static void openShopping(Context context, String aid, String id, String website) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("catid", aid);
        intent.putExtra("channId", id);
        intent.putExtra("url", website);
        context.startActivity(intent);
    }
}
