/*
 * Builds and sends the app's HTTP requests, mostly statistics reports, and also turns integer
 * resource ids into android.resource URIs for a Glide ModelLoader. Each report method fills a
 * HashMap of parameters and passes it to a send helper. The helper takes the response type from
 * the callback's generic superclass, adds shared parameters such as channel and version, and hands
 * everything to HttpManager.request through doSend. Several reports sign their parameters by
 * sorting them with buildQuery and encoding the result with CryptoUtil. Reports sent through
 * reportIfKnownMethod depend on the static methodNames list, which fetchMethodList fills
 * asynchronously.
 */
package com.tv.wellavex.api;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.k;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.callback.GsonParser;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.base64.CryptoUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Wraps a ModelLoader keyed by Uri. An Integer resource id is turned into a Uri before the call is
 * delegated. The static request helpers share this class but use neither field.
 */
public class ApiClient<T> implements ModelLoader<Integer, T> {
    private final ModelLoader<Uri, T> uriLoader;
    private final Resources resources;

    // 参数值转换，为空或出错时返回空串
    public static String decodeUrl(String src) {
        // Because failures fall back to an empty string, a parameter whose conversion throws is
        // still sent with an empty value rather than dropped.
        String decodeStr = "";
        if (!TextUtils.isEmpty(src)) try {
            decodeStr = k.f(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeStr;
    }

    // 按key排序后拼接成 key=value&key=value 形式
    protected static String buildQuery(Map<String, String> params) {
        String query;
        // An empty map gives an empty string. Otherwise keys are copied into a TreeMap, so the
        // output order follows String.compareTo and not the HashMap's iteration order. For {vid=9,
        // nonce=ab} the result is nonce=ab&vid=9, and a null value is appended as the text null.
        if (params.size() == 0) {
            query = "";
        } else {
            StringBuilder builder = new StringBuilder();
            TreeMap sortedParams = new TreeMap(new KeyComparator());
            Iterator iterator = params.keySet().iterator();

            String key;
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                sortedParams.put(key, params.get(key));
            }

            iterator = sortedParams.keySet().iterator();

            while (iterator.hasNext()) {
                key = (String) iterator.next();
                builder.append(key);
                builder.append("=");
                builder.append((String) sortedParams.get(key));
                builder.append("&");
            }

            // Removes the trailing & left by the loop. This is reached only with at least one
            // entry, because the empty case was handled above.
            builder.delete(builder.length() - 1, builder.length());
            query = builder.toString();
        }

        return query;
    }

    protected static <T> void sendWithCommonParams(int method, String url, Map<String, String> params, HttpCallback<T> callback, Object tag) {
        Type resultType;
        // For an anonymous subclass such as new HttpCallback<VideosListData>() {}, the generic
        // superclass carries VideosListData, and that becomes the Gson target. A null callback, or
        // one whose superclass has no type argument, falls back to String.
        if (callback == null || !(callback.getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            resultType = String.class;
        } else {
            resultType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        GsonParser gsonParser = new GsonParser(resultType);
        // The shared values are put after the caller's, so they replace caller entries with the
        // same keys, and the caller's map is modified in place. Each value goes through decodeUrl,
        // so compact gets the empty string returned for empty input.
        params.put("isencrypt", decodeUrl("1"));
        params.put("channel", decodeUrl(ChannelHelper.getChannel()));
        params.put("vname", decodeUrl("2.1.6"));
        params.put("version", decodeUrl("106"));
        params.put("compact", decodeUrl(""));
        doSend(method, url, params, callback, gsonParser, tag);
    }

    // 始终以8194发送，忽略传入的method
    static <T> void sendWithTypeFlag(int method, String url, Map<String, String> params, HttpCallback<T> callback, Object tag, boolean flag) {
        Object resultType;
        if (callback == null || !(callback.getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            resultType = String.class;
        } else {
            resultType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        // The target type is resolved as in sendWithCommonParams, but no shared parameters are
        // added here.
        GsonParser gsonParser = new GsonParser((Type) resultType);
        doSend(8194, url, params, callback, gsonParser, tag);
    }

    /*以下是通信逻辑函数*/
    static <T> void sendWithCommonCallback(int method, String url, Map<String, String> params, HttpCallback<?> callback, ResponseParser<T> parser, Object tag) {
        // Unlike sendWithCommonParams, these shared values are put as plain text without
        // decodeUrl, and no isencrypt entry is added.
        params.put("channel", ChannelHelper.getChannel());
        params.put("vname", "2.1.6");
        params.put("version", "106");
        params.put("compact", "");
        doSend(method, url, params, callback, parser, tag);
    }

    protected static <T> void sendRequest(int method, String url, Map<String, String> params, HttpCallback<?> callback, Object tag) {
        Type resultType;
        if (callback == null || !(callback.getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            resultType = String.class;
        } else {
            resultType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        // Routes through sendWithCommonCallback, so the plain shared parameters are added before
        // sending.
        GsonParser gsonParser = new GsonParser(resultType);
        sendWithCommonCallback(method, url, params, callback, gsonParser, tag);
    }

    /**
     * Every send helper ends here, so this is the single point where requests reach HttpManager.
     */
    private static <T> void doSend(int method, String url, Map<String, String> params, HttpCallback<?> callback, ResponseParser<T> parser, Object tag) {
        HttpManager.request(method, url, params, callback, parser, tag);
    }

    // 生成带时间戳和签名的播放地址
    public static String buildSignedUrl(long duration, long startPos, String playUrl) {
        String retUrl = "";
        // An empty or null playUrl yields an empty string. URLs containing the cdn-video host are
        // delegated to ApiRequests.buildPcdnVideoUrl.
        if (TextUtils.isEmpty(playUrl)) {
            return retUrl;
        } else if (playUrl.contains("cdn-video.example")) {
            return ApiRequests.buildPcdnVideoUrl(duration, startPos, playUrl);
        } else {
            // Each input is divided by 1000 before adding, so each loses its own remainder. For
            // example, duration 600000 and startPos 30500 give 600 + 30 = 630.
            String millisStr = String.valueOf(duration / 1000L + startPos / 1000L);
            String constantSign = "YOUR_SIGN_SALT";
            // Only the URL path is signed, without host or query. For .../hls/a.m3u8 at 630, the
            // signed text is the salt followed by /hls/a.m3u8630.
            String urlPath = Uri.parse(playUrl).getPath();
            StringBuilder pathBuilder = (new StringBuilder()).append(constantSign).append(urlPath).append(millisStr);
            String token = CryptoUtil.encode(pathBuilder.toString());
            // t carries the same seconds value that was signed and k the encoded token, both
            // appended after a ? to the unchanged playUrl.
            StringBuilder urlBuilder = (new StringBuilder()).append(playUrl).append("?t=").append(millisStr).append("&k=").append(token);
            return urlBuilder.toString();
        }
    }

    //资源定位符，根据传入的资源id传回对应的路径，用以加载
    public ApiClient(Context context, ModelLoader<Uri, T> uriLoader) {
        this(context.getResources(), uriLoader);
    }

    public ApiClient(Resources resources, ModelLoader<Uri, T> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }


    /**
     * 根据资源id构造资源路径，并传送到{@link #uriLoader}进一步加载
     */
    @Override
    public DataFetcher<T> getResourceFetcher(Integer model, int width, int height) {
        Uri uri = null;

        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(model) + '/'
                    + this.resources.getResourceTypeName(model) + '/' + this.resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            // An unknown id is only logged, and only when WARN logging is enabled for the
            // ResourceLoader tag. uri then stays null.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
            }
        }

        // Returns null instead of delegating when the id could not be resolved.
        return uri != null ? this.uriLoader.getResourceFetcher(uri, width, height) : null;
    }

    public static void reportSoukey(Context context, String aid, String soukey, int type, Object tag, HttpCallback<String> callback) {
        String url = URLs.DES_TEST_SEND_SELETON_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", DeviceIdUtil.getDeviceId(context));
        params.put("aid", aid);
        // A type of -1 leaves the type key out entirely. Any other value is sent as its decimal
        // string.
        if (type != -1){
            params.put("type", type + "");
        }
        params.put("soukey", soukey);
        // These parameters are sent raw through sendRequest, not converted by decodeUrl.
        sendRequest(8193, url, params, callback, tag);
    }

    //直播页面添加追看直播
    public static void addLiveSubject(String topicId, Object tag, HttpCallback<String> callback) {
        String url = URLs.LIVE_SUBJECT_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("topicId", decodeUrl(topicId));
        // Uses the decodeUrl path, so the shared parameters are converted too and isencrypt is
        // added.
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    //上报专辑集数点击统计
    public static void reportAlbumStatistic(String vId, String cId, Object tag, HttpCallback<String> callback) {
        String url = URLs.DES_TEST_URL_ALBUM_STATICTRAL;
        Map<String, String> params = new HashMap<>();
        params.put("cId", decodeUrl(cId));
        params.put("vodId", decodeUrl(vId));
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    public static void fetchAlbumListVisit(String topicId, HttpCallback<VideosListData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", decodeUrl(topicId));
        String url = URLs.DES_TEST_URL_ALBUM_VISIT;
        // The tag is a fixed string here rather than a caller-supplied object.
        sendWithCommonParams(8193, url, params, callback, "get_Album_list_visit_data");
    }

    public static void fetchHomeItemVisit(String ixId, Object tag, HttpCallback<VideosListData> callback) {
        String url = URLs.DES_TEST_URL_HOME_ITEM_VISIT;
        Map<String, String> params = new HashMap<>();
        params.put("ixId", decodeUrl(ixId));
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    /* 主页Tab统计埋点
     *
     * @param ixId tab的ixid
     */
    public static void reportMainStatistic(String ixId, Object tag, HttpCallback<String> callback) {
        String url = URLs.MAIN_COMMON_STATISTIC;
        Map<String, String> params = new HashMap<>();
        params.put("ixid", decodeUrl(ixId));
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    /**
     * 直播统计埋点
     */
    public static void reportLiveStatistic(String ixId, Object tag, HttpCallback<String> callback) {
        String url = URLs.MAIN_LIVE_STATISTIC;
        Map<String, String> params = new HashMap<>();
        params.put("ixid", decodeUrl(ixId));
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    public static void shareShortVideoClick(String vId, Object tag, HttpCallback<VideosListData> callback) {
        String url = URLs.SHORT_VEDIO_SHARE_CLICK;
        Map<String, String> params = new HashMap<>();
        params.put("vid", decodeUrl(vId));
        sendWithCommonParams(8193, url, params, callback, tag);
    }

    /**
     * @param aid 应用app id
     */
    public static void reportDianbo(String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "100");
        params.put("aid", aid);
        String deviceid = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        // userid falls back to "0" when no user id is stored. The request goes out as POST, so
        // with 8193 and no callback.
        params.put("userid", DataUtil.getString(SpKey.USER_ID, "0"));
        params.put("deviceid", deviceid);
        request("http://api.appstore.example/v2/appsou/dianbocount/", RequestMethod.POST, params);

    }

    /**
     * Null until MethodListCallback stores the server's list. reportIfKnownMethod treats null as
     * not yet loaded, and a list as the names that may be reported.
     */
    static ArrayList<String> methodNames;

    public static void request(String url, RequestMethod requestMethod, Map<String, String> params) {
        // An empty or null url sends nothing. A null requestMethod is treated as GET, which is
        // sent with 8194, while POST is sent with 8193. Only those two values lead to a send.
        if (TextUtils.isEmpty(url)) return;
        // A fresh random tag is made for each call.
        Object tag = DataUtil.generateRandomString();
        if (requestMethod == null) {
            requestMethod = RequestMethod.GET;
        }
        if (requestMethod == RequestMethod.GET)
            sendRequest(8194, url, params, null, tag);
        else if (requestMethod == RequestMethod.POST)
            sendRequest(8193, url, params, null, tag);
    }

    public static void reportDownloadApp(Map<String, String> params, HttpCallback<String> callback) {
        // sendRequest adds channel, vname, version and compact to the caller's map before sending.
        sendRequest(8193, URLs.DOWNLOAD_APP_STATISTIC, params, callback, "");
    }

    public static void reportDownloadStatus(String rand, String msg, int status, String str, HttpCallback<String> callback) {
        String url = URLs.DOWNLOAD_APP_STATISTIC;
        Map<String, String> params = new HashMap<>();
        params.put("rand", rand);
        params.put("msg", msg);
        params.put("status", String.valueOf(status));
        params.put("packagename", str);
        sendRequest(8193, url, params, callback, "");
    }

    public static void reportPlay(Object tag, String str, String aid) {
        Map<String, String> params = new HashMap<>();
        // The str argument is sent as aid, and the aid argument as epid.
        params.put("aid", decodeUrl(str));
        params.put("epid", decodeUrl(aid));
        sendWithCommonParams(8193, URLs.PLAY_STATISTIC, params, null, tag);
    }

    public static void reportViewUser(Object tag, String vid) {
        String url = "http://data.appstore.example/svd/svdrcds";
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        String userId = DataUtil.getString(SpKey.USER_ID, "0");
        params.put("userid", decodeUrl(userId));
        params.put("vid", decodeUrl(vid));
        params.put("nonce", decodeUrl(nonce));

        String content = "";
        Map<String, String> signParams = new HashMap<>();
        signParams.put("version", "106");
        signParams.put("userid", userId);
        signParams.put("vid", vid);
        // The sent map carries converted values and the full nonce. The signature uses raw values,
        // only the first five nonce characters and a fixed version of 106, so nonce must have at
        // least five characters or substring throws.
        signParams.put("nonce", nonce.substring(0, 5));
        // Sorted by key, the signed string reads nonce=...&userid=...&version=106&vid=...
        content = buildQuery(signParams);
        // Keeps at most the first 32 characters of the encoded string. A shorter result is used
        // whole.
        String sign = CryptoUtil.encode(content).length() > 32 ? CryptoUtil.encode(content).substring(0, 32) : CryptoUtil.encode(content);
        params.put("sign", sign);
        sendWithCommonParams(8193, url, params, null, tag);
    }

    //上报应用下载次数
    public static void reportDownloadCount(Object tag, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "10");
        params.put("appid", appId);
        sendRequest(8193, "http://download.forum.example/apinew/downnum.php", params, null, tag);//noneed callback,just send it .
    }

    public static void fetchPtKey(String ixId, String pos, Object tag, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ixId", ixId);
        // sendRequest's shared parameters put version again with the same value.
        params.put("version", "106");
        params.put("position", pos);
        sendRequest(8194, "http://api.appstore.example/Fastsou/ptkey", params, callback, tag);
    }

    //获取允许上报的统计方法列表
    public static void fetchMethodList() {
        Map<String, String> params = new HashMap<>();
        // The response is handled by MethodListCallback, which fills methodNames. This call
        // returns before the list arrives.
        sendRequest(8194, "http://stats.videoapp.example/getmethods", params, new MethodListCallback(), "");
    }

    private static void reportIfKnownMethod(Map<String, String> params, String method) {
        boolean knownFlag = false;
        String url = "http://stats.videoapp.example/tongji";
        // While the list is missing, this call only requests it and the event is not sent. Later
        // calls send only methods named in the list, so a list without the method sends nothing.
        if (methodNames == null) {
            fetchMethodList();
        } else knownFlag = methodNames.contains(method);
        if (knownFlag) {
            params.put("method", method);
            params.put("timestamp", Long.toString(System.currentTimeMillis()));
            params.put("user_id", DataUtil.getString(SpKey.USER_ID, "0"));
            // The device id is sent only after CryptoUtil encoding, and timestamp is the send time
            // in milliseconds.
            params.put("device_id", CryptoUtil.encode(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
            sendRequest(8193, url, params, null, "");
        }
    }

    public static void reportSvdHit(String vid, String sid, long buffer, int width, int height) {
        // Both "0" and null become an empty sid. The buffer argument is sent under the key during.
        if ("0".equals(sid) || sid == null) {
            sid = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("sid", sid);
        params.put("during", Long.toString(buffer));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));
        reportIfKnownMethod(params, "svd_hit");
    }

    public static void reportSvdTime(String vid, String sid, long play_time, long buffer, int width, int height) {
        if ("0".equals(sid) || sid == null) {
            sid = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("sid", sid);
        params.put("play_time", Long.toString(play_time));
        params.put("during", Long.toString(buffer));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));
        reportIfKnownMethod(params, "svd_time");
    }

    public static void reportPageHit(String aid, int type, int player_type, int position, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("type", String.valueOf(type));
        params.put("position", Integer.toString(position));
        // pageSize is sent under the key player_count.
        params.put("player_count", Integer.toString(pageSize));
        params.put("player_type", Integer.toString(player_type));
        reportIfKnownMethod(params, "page_hit");
    }

    // 详情页猜你喜欢点击上报
    public static void reportDetailSuggest(Object tag, String userId, String pgid, String type, String tj_pgid, String cid) {
        String url = "http://data.appstore.example/page/rcmdrcds";
        EventTracker.getInstance();
        // The event is tracked before the network request, whatever that request's outcome.
        EventTracker.trackEvent("click_detail_suggest");
        // The "0" fallback is applied before both maps are built, so the sent and the signed
        // userid match.
        if (TextUtils.isEmpty(userId)) userId = "0";
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        params.put("userid", decodeUrl(userId));
        params.put("pgid", decodeUrl(pgid));
        params.put("cid", decodeUrl(cid));
        params.put("type", decodeUrl(type));
        params.put("tj_pgid", decodeUrl(tj_pgid));
        params.put("nonce", decodeUrl(nonce));

        Map<String, String> paramsSignatrue = new HashMap<>();
        paramsSignatrue.put("cid", cid);
        paramsSignatrue.put("nonce", nonce.substring(0, 5));
        paramsSignatrue.put("pgid", pgid);
        paramsSignatrue.put("tj_pgid", tj_pgid);
        paramsSignatrue.put("type", type);
        paramsSignatrue.put("userid", userId);
        paramsSignatrue.put("version", "106");
        // Sorted, the signed keys run cid, nonce, pgid, tj_pgid, type, userid, version. As in
        // reportViewUser, it uses five nonce characters and keeps at most 32 encoded characters.
        String sign = CryptoUtil.encode(buildQuery(paramsSignatrue)).length() > 32 ? CryptoUtil.encode(buildQuery(paramsSignatrue)).substring(0, 32) : CryptoUtil.encode(buildQuery(paramsSignatrue));
        params.put("sign", sign);
        sendWithCommonParams(8193, url, params, null, tag);
    }

    public static void reportPageView(Object tag, String userId, String pgid, String type, String cid) {
        String url = "http://data.appstore.example/page/viewrcds";
        if (TextUtils.isEmpty(userId)) userId = "0";
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        params.put("userid", decodeUrl(userId));
        params.put("pgid", decodeUrl(pgid));
        params.put("type", decodeUrl(type));
        params.put("cid", decodeUrl(cid));
        params.put("nonce", decodeUrl(nonce));

        String content = "";
        Map<String, String> paramsSignatrue = new HashMap<>();
        paramsSignatrue.put("cid", cid);
        paramsSignatrue.put("nonce", nonce.substring(0, 5));
        paramsSignatrue.put("pgid", pgid);
        paramsSignatrue.put("type", type);
        paramsSignatrue.put("userid", userId);
        paramsSignatrue.put("version", "106");
        // Signed like reportDetailSuggest but without tj_pgid:
        // cid=..&nonce=..&pgid=..&type=..&userid=..&version=106.
        content = buildQuery(paramsSignatrue);
        String sign = CryptoUtil.encode(content).length() > 32 ? CryptoUtil.encode(content).substring(0, 32) : CryptoUtil.encode(content);
        params.put("sign", sign);
        sendWithCommonParams(8193, url, params, null, tag);
    }

    // 详情页广告点击上报
    public static void reportAdClick(String adId, int type, String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", adId);
        params.put("type", Integer.toString(type));
        params.put("aid", aid);
        // Raw parameters, a fixed tag and no callback.
        sendRequest(8193, URLs.VIDEO_DETAIL_AD_CLICK_STATISTICS, params, null, "detailADClickStatistics");
    }
}
