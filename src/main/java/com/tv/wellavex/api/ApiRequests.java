/*
 * Builds and dispatches the app's HTTP requests as static methods. Each one fills a string
 * parameter map from its arguments, from values stored through DataUtil, from the device id given
 * by DeviceIdUtil and, for some calls, from a random nonce and a hash-based sign. It then hands
 * the map, a URL from URLs or a literal address, an integer code, the caller's HttpCallback and a
 * tag to one of the ApiClient send helpers. Most calls use sendWithCommonParams;
 * sendWithCommonCallback adds a response parser, sendRequest carries absolute or caller-supplied
 * addresses, and one call uses sendWithTypeFlag. Every request method returns void, so results
 * reach callers through callbacks, while buildPcdnVideoUrl builds a signed playback address
 * locally and returns it.
 */
package com.tv.wellavex.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dangbeimarket.downloader.notify.IOExceptionListenManager;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.callback.FindAppsParser;
import com.tv.wellavex.api.callback.SearchParser;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.ExitMoviesBean;
import com.tv.wellavex.bean.FindAppsPageData;
import com.tv.wellavex.bean.IpLocationData;
import com.tv.wellavex.bean.LiveBuyData;
import com.tv.wellavex.bean.LiveChannelList;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.LiveSubjectData;
import com.tv.wellavex.bean.MainTabData;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.bean.MobileUserInfo;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.OrderInfo;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.bean.ShortVideoSubscribeData;
import com.tv.wellavex.bean.ShortVideoSubscribeListData;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;
import com.tv.wellavex.bean.UserBaseInfo;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;
import com.tv.wellavex.bean.VideoSouceData;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;
import com.tv.wellavex.ui.cinema.parser.NearbyCinemaParser;
import com.tv.wellavex.ui.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;
import com.tv.wellavex.ui.main.live.model.LiveHotData;
import com.tv.wellavex.ui.main.live.model.LiveTimeTable;
import com.tv.wellavex.ui.main.mine.model.AppInfoList;
import com.tv.wellavex.ui.main.mine.model.CollectClearData;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.model.LoginData;
import com.tv.wellavex.ui.main.mine.model.ShortVideoClearData;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.video.detail.model.PlayerDetailData;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.base64.CryptoUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiRequests {

    private static final String TAG = ApiRequests.class.getSimpleName();

    /**
     * Sets process-wide state: the HttpManager URL replacement for URLs.HOST, and the listener
     * held by the IOExceptionListenManager singleton, here a DownloadReportListener built with
     * false.
     */
    public static void init() {
        HttpManager.setUrlReplacement(URLs.HOST, "api.example");
        IOExceptionListenManager.getInstance().setListenr(new DownloadReportListener(false));
    }

    /**
     * Requests a page of the video list. page, player and topId are always put in the map. ptype,
     * vodId, year, cat (from mType) and area (from mRegion) are put only when their argument is
     * non-empty, so a filter passed as null or "" is left out of the query rather than sent blank.
     */
    public static void getVideosList(String mPlayer, String mTopId, String mPtype,
                                     String page, String mVodId, String mYear,
                                     String mType, String mRegion, Object tag, HttpCallback<VideosListData> callback) {
        String url;
        url = URLs.DES_TEST_URL_MAIN_LIVE_LIST_NEW;

        Map<String, String> params = new HashMap<>();
        params.put("page", ApiClient.decodeUrl(page));
        if (!TextUtils.isEmpty(mPtype)) {
            params.put("ptype", ApiClient.decodeUrl(mPtype));
        }
        if (!TextUtils.isEmpty(mVodId)) {
            params.put("vodId", ApiClient.decodeUrl(mVodId));
        }
        if (!TextUtils.isEmpty(mYear)) {
            params.put("year", ApiClient.decodeUrl(mYear));
        }
        if (!TextUtils.isEmpty(mType)) {
            params.put("cat", ApiClient.decodeUrl(mType));
        }
        if (!TextUtils.isEmpty(mRegion)) {
            params.put("area", ApiClient.decodeUrl(mRegion));
        }
        params.put("player", ApiClient.decodeUrl(mPlayer));
        params.put("topId", ApiClient.decodeUrl(mTopId));
        ApiClient.sendWithCommonParams(8194, url, params, callback, tag);
    }

    /**
     * The int named playid is sent as the page parameter, converted by string concatenation (3
     * becomes "3"), along with a fixed version of "106". This is the one call in the class that
     * goes through sendWithTypeFlag, and it passes false as the flag.
     */
    public static void getSyncClassList(int playid, String tag, HttpCallback<VideosListData> callback) {
        String url = URLs.GET_SYNC_CLASS;
        Map<String, String> params = new HashMap<>();
        params.put("page", playid + "");
        params.put("version", "106");
        ApiClient.sendWithTypeFlag(8194, url, params, callback, tag, false);
    }

    /**
     * Sends all seven order fields through ApiClient.decodeUrl with code 8193. None of them is
     * checked for empty, so a null or blank argument reaches decodeUrl and the map as it is.
     */
    public static void createOrder(String busiId,
                                   String busiTitle,
                                   String busiDesc,
                                   String price,
                                   String userId,
                                   String userNickname,
                                   String effectiveTime,
                                   Object tag,
                                   HttpCallback<OrderInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("busi_id", ApiClient.decodeUrl(busiId));
        params.put("busi_title", ApiClient.decodeUrl(busiTitle));
        params.put("busi_desc", ApiClient.decodeUrl(busiDesc));
        params.put("price", ApiClient.decodeUrl(price));
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("user_nickname", ApiClient.decodeUrl(userNickname));
        params.put("effective_time", ApiClient.decodeUrl(effectiveTime));

        ApiClient.sendWithCommonParams(8193,
                URLs.CREATE_ORDER,
                params,
                callback,
                tag);
    }

    /**
     * Looks up payment details for a video id and a user id, both passed through decodeUrl.
     */
    public static void getPaymentVideoInfo(String id,
                                           String userid,
                                           Object tag,
                                           HttpCallback<PaymentVideoInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", ApiClient.decodeUrl(id));
        params.put("userid", ApiClient.decodeUrl(userid));

        ApiClient.sendWithCommonParams(8193,
                URLs.PAYMENT_VIDEO_INFO,
                params,
                callback,
                tag);
    }

    /**
     * Same shape as getPaymentVideoInfo, but the item goes under the busi_id key to the goods URL,
     * and the result parses into the same PaymentVideoInfo type.
     */
    public static void getPaymentVideoGoodsInfo(String busi_id,
                                                String userid,
                                                Object tag,
                                                HttpCallback<PaymentVideoInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("busi_id", ApiClient.decodeUrl(busi_id));
        params.put("userid", ApiClient.decodeUrl(userid));

        ApiClient.sendWithCommonParams(8193,
                URLs.PAYMENT_VIDEO_GOODS_INFO,
                params,
                callback,
                tag);
    }

    /**
     * Sends an empty parameter map; the response parses into a DataBean wrapping a list of
     * MainVideoEntity.
     */
    public static void getMainVideoList(Object tag, HttpCallback<DataBean<List<MainVideoEntity>>> callback) {
        ApiClient.sendWithCommonParams(8194,
                URLs.DES_TEST_URL_MAIN_VIDEO_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getMainLiveTopList(Object tag, HttpCallback<MainPageCommonTopData> callback) {
        ApiClient.sendWithCommonParams(8193,
                URLs.MAIN_LIVE_TOP_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    /**
     * Adds areaid only when a location id is stored under SpKey.USER_SELECT_LOCAL_ID. With the
     * default "" the request goes out with an empty map.
     */
    public static void getMainLiveExtraList(Object tag, HttpCallback<LiveExtraData> callback) {
        String url = URLs.MAIN_LIVE_EXTRA_LIST;
        Map<String, String> params = new HashMap<>();
        String ipLocationId = DataUtil.getString(SpKey.USER_SELECT_LOCAL_ID, "");
        if (!TextUtils.isEmpty(ipLocationId)) {
            params.put("areaid", ApiClient.decodeUrl(ipLocationId));
        }
        ApiClient.sendWithCommonParams(8194,
                url, params, callback, tag);
    }

    /**
     * Puts the current millisecond count into the map as a string, for example 1234567890123
     * becomes "1234567890123", before decodeUrl.
     */
    public static void getLiveTimeTable(String tag, HttpCallback<LiveTimeTable> callback) {
        String url = URLs.MAIN_LIVE_TIME_TABLE_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("time ", ApiClient.decodeUrl(String.valueOf(System.currentTimeMillis())));
        ApiClient.sendWithCommonParams(8194,
                url, params, callback, tag);
    }

    /**
     * The caller supplies the full URL, which goes unchanged through sendRequest with an empty
     * map.
     */
    public static void getLiveChannels(String url, Object tag, HttpCallback<LiveChannelsData> callback) {
        ApiClient.sendRequest(8194, url,
                new HashMap<String, String>(), callback, tag);
    }

    /**
     * Unlike most calls here, sokey, topId and page are put in raw, without decodeUrl. The untyped
     * callback is fed by a new SearchParser through sendWithCommonCallback.
     */
    public static void searchVideos(String sokey,
                                    String topId,
                                    String page,
                                    Object tag,
                                    HttpCallback callback) {
        String url = URLs.DES_TEST_Search_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("sokey", sokey);
        params.put("topId", topId);
        params.put("page", page);
        ApiClient.sendWithCommonCallback(8194, url,
                params, callback, new SearchParser(), tag);
    }

    public static void getAllSearchData(Object tag, HttpCallback<ArrayList<AllSearchDataBean>> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.DES_TEST_All_appsou_ADD,
                new HashMap<String, String>(), callback, tag);
    }

    /**
     * Sends the fixed version "106" and lets a new FindAppsParser turn the response into
     * FindAppsPageData.
     */
    public static void getFindAppsPage(Object tag, HttpCallback<FindAppsPageData> callback) {
        String url = URLs.DES_TEST_Apps_ADD;
        Map<String, String> params = new HashMap<>();
        params.put("version", "106");
        ApiClient.sendWithCommonCallback(8194, url,
                params, callback, new FindAppsParser(), tag);
    }

    /**
     * The id is used twice. The raw aid is appended to the base URL as a path segment, so aid "42"
     * gives URLs.DES_TEST_MOVIE_DETAIL + "42/". The decodeUrl form is also sent as the id
     * parameter. The tag is always the literal "getMovieDetailDataStatic", so callers cannot
     * choose it.
     */
    public static void getMovieDetail(String aid,
                                      String mPlayer,
                                      HttpCallback<MovieDetailData> callback)
    {
        String url = URLs.DES_TEST_MOVIE_DETAIL+aid+"/";
        Map<String, String> params = new HashMap<>();
        params.put("id", ApiClient.decodeUrl(aid));
        params.put("player", ApiClient.decodeUrl(mPlayer));
        ApiClient.sendWithCommonParams(8194,
                url,
                params,
                callback,
                "getMovieDetailDataStatic");
    }

    /**
     * The video id goes under the key aid, with the player and installed values beside it. The tag
     * is fixed to "getPlayerDetailOrder".
     */
    public static void getPlayerDetail(String id,
                                       String player,
                                       String installed,
                                       HttpCallback<PlayerDetailData> callback) {
        String url = URLs.DETAIL_NEW_URL;
        Map<String, String> params = new HashMap<>();
        params.put("aid", ApiClient.decodeUrl(id));
        params.put("player", ApiClient.decodeUrl(player));
        params.put("installed", ApiClient.decodeUrl(installed));
        ApiClient.sendWithCommonParams(8194,
                url,
                params,
                callback,
                "getPlayerDetailOrder");
    }

    /**
     * Sends an empty map; the response parses into VideoSouceData.
     */
    public static void getVideoSource(Object tag, HttpCallback<VideoSouceData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.DES_TEST_VIDEO_SOURCE,
                new HashMap<String, String>(), callback, tag);
    }

    /**
     * The absolute address already holds its query: a nearby-cinema search, a radius of 5000, the
     * key, json output and the mcode. Only location is added to the map, raw, and a new
     * NearbyCinemaParser converts the response into NearbyCinemaData.
     */
    public static void getNearbyCinema(String location, Object tag, HttpCallback<NearbyCinemaData> callback) {
        String url = "http://api.map.baidu.com/telematics/v3/movie?" +
                "qt=nearby_cinema&radius=5000&ak=YOUR_BAIDU_AK&output=json&mcode=" +
                "YOUR_BAIDU_MCODE";
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        ApiClient.sendWithCommonCallback(8194, url, params, callback, new NearbyCinemaParser(), tag);
    }

    /**
     * Every query parameter is part of the literal address, so the map stays empty.
     */
    public static void getIpLocation(Object tag, HttpCallback<IpLocationData> callback){
        HashMap<String, String> params = new HashMap<>();
        try {
            ApiClient.sendRequest(8194, "http://api.map.baidu.com/location/ip?" +
                    "ak=YOUR_BAIDU_AK" +
                    "&coor=gcj02&output=json" +
                    "&mcode=YOUR_BAIDU_MCODE", params, callback, tag);
        } catch (Exception e) {
            // Any exception thrown while dispatching is printed and not rethrown, so the caller
            // gets no error from this method itself.
            e.printStackTrace();
        }
    }

    /**
     * The vodId argument is sent under the key aid.
     */
    public static void getAnthology(Object tag, String vodId, HttpCallback<DataBean<ArrayList<Anthology>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", ApiClient.decodeUrl(vodId));
        ApiClient.sendWithCommonParams(8194,
                URLs.ANTHOLOGY,
                params,
                callback,
                tag);
    }

    public static void getBootRecommended(Object tag, HttpCallback<BootRecommendedData> callback) {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.BOOT_RECOMMENDED,
                params,
                callback,
                tag);
    }

    /**
     * Sends an empty map; the response parses into a list of ExitMoviesBean.
     */
    public static void getExitMovies(Object tag, HttpCallback<ArrayList<ExitMoviesBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.EXITMOIVE,
                params,
                callback,
                tag);
    }


    /**
     * The package name goes raw under the key packs, and the request is sent through sendRequest
     * with code 8193 rather than through sendWithCommonParams.
     */
    public static void getMoreApps(Object tag, HttpCallback<AppInfoList> callback, String pkgName) {
        Map<String, String> params = new HashMap<>();
        params.put("packs", pkgName);
        ApiClient.sendRequest(8193, URLs.MOREBASE,
                params, callback, tag);
    }

    /**
     * Sends an empty map with code 8193 to URLs.NOW_TIME.
     */
    public static void getCurrentTime(Object tag, HttpCallback<CurrentTimeData> callback) {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.sendWithCommonParams(8193, URLs.NOW_TIME,
                params, callback, tag);
    }

    /**
     * Both this and getNewNearTrailer parse into PrevuesPageData. They differ only in the URL they
     * call.
     */
    public static void getPrevues(Object tag, HttpCallback<PrevuesPageData> callback){
        HashMap<String, String> params = new HashMap<>();
        ApiClient.sendWithCommonParams(8194, URLs.PREVUES,
                params, callback, tag);
    }


    public static void getNewNearTrailer(Object tag, HttpCallback<PrevuesPageData> callback){
        HashMap<String, String> params = new HashMap<>();
        ApiClient.sendWithCommonParams(8194, URLs.NEW_NEAR_TRAILER,
                params, callback, tag);
    }



    /**
     * Builds a signed login request in a LinkedHashMap, which keeps insertion order: nonce,
     * deviceid, sign when present, then t. The sign is the hash of
     * DataUtil.buildSignedParams(nonce). The nonce is sent through decodeUrl, while t is the raw
     * current millisecond count.
     */
    public static void weixinLogin(Object tag, HttpCallback<LoginData> callback) {
        Map<String, String> params = new LinkedHashMap<>();

        String nonce = DataUtil.generateRandomString();

        params.put("nonce", ApiClient.decodeUrl(nonce));

        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        params.put("deviceid", ApiClient.decodeUrl(deviceId));
        String signed = CryptoUtil.hash(DataUtil.buildSignedParams(nonce));
        // The hash is kept only when it has at least 32 characters, and only its first 32 are
        // sent. A 40-character hash loses its last 8. An empty or shorter hash means the request
        // goes out with no sign at all.
        if (!TextUtils.isEmpty(signed) && signed.length() >= 32) {
            signed = signed.substring(0, 32);
            params.put("sign", signed);
        }
        params.put("t", "" + System.currentTimeMillis());
        ApiClient.sendWithCommonParams(8194,
                URLs.WEIXIN_LOGIN,
                params,
                callback,
                tag);
    }

    /**
     * The context is used only to build the signed string from authid and nowTime. frm is the
     * fixed value "ysks", authid goes in raw, and the tag is "". The same 32-character rule as
     * weixinLogin decides whether sign is sent.
     */
    public static void getWeixinUserInfo(Context context, String authid, String nowTime,
                                         HttpCallback<UserBaseInfo> callback){
        Map<String, String> params = new LinkedHashMap<>();

        params.put("authid", authid);
        params.put("frm", ApiClient.decodeUrl("ysks"));
        params.put("times", ApiClient.decodeUrl(nowTime));

        String signed = CryptoUtil.hash(DataUtil.buildQueryString(context, authid, nowTime));
        if (!TextUtils.isEmpty(signed) && signed.length() >= 32) {
            signed = signed.substring(0, 32);
            params.put("sign", signed);
        }
        params.put("t", "" + System.currentTimeMillis());
        ApiClient.sendWithCommonParams(8194,
                URLs.WEIXIN_LOGIN_GET_USER_INFO,
                params,
                callback,
                "");
    }

    /**
     * The aid argument is sent under the key pgid.
     */
    public static void getPgRecommend(String aid, Object tag, HttpCallback<PgrecommendPageData> callback){
        Map<String, String> params = new HashMap<>();
        params.put("pgid", ApiClient.decodeUrl(aid));
        ApiClient.sendWithCommonParams(8194, URLs.DETAIL_PGRECOMMEND,
                params, callback, tag);
    }

    /**
     * Reports a watch event with a null callback, so no response reaches the caller. The sign is
     * computed over a separate map: the fixed version "106", the raw userid and pgid, and only
     * part of the nonce. The full nonce is sent through decodeUrl.
     */
    public static void postWatchRecord(Object tag, String uid, String pgid){
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        String sign;
        params.put("userid", ApiClient.decodeUrl(uid));
        params.put("pgid", ApiClient.decodeUrl(pgid));
        params.put("nonce", ApiClient.decodeUrl(nonce));

        Map<String, String> signedParams = new HashMap<>();
        signedParams.put("version", "106");
        signedParams.put("userid", uid);
        signedParams.put("pgid", pgid);
        // Only the first five characters of the nonce enter the sign, so "abcdefgh" is signed as
        // "abcde". This needs a nonce of at least five characters, or substring throws.
        signedParams.put("nonce", nonce.substring(0, 5));
        sign = CryptoUtil.hash(ApiClient.buildQuery(signedParams));
        // A hash longer than 32 characters is cut to 32, and a shorter one is used whole. Unlike
        // the login calls, sign is put in the map whatever its length.
        if (sign.length() > 32) {
            sign = sign.substring(0, 32);
        }
        params.put("sign", sign);
        ApiClient.sendWithCommonParams(8193, "http://records.example/user/watch",
                params, null, tag);
    }

    /**
     * Sends a fresh nonce along with userid and page, but no sign. The address is a literal URL
     * and the tag is fixed to "getPlayRecord".
     */
    public static void getPlayRecord(String userid, int page, HttpCallback<HistoryListData> callback){
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        params.put("userid", ApiClient.decodeUrl(userid));
        params.put("page", ApiClient.decodeUrl(String.valueOf(page)));
        params.put("nonce", ApiClient.decodeUrl(nonce));

        ApiClient.sendWithCommonParams(8194, "http://records.example/user/downwatchrecds",
                params, callback, "getPlayRecord");
    }

    /**
     * The history string is sent under the key hids, and the response goes to an untyped callback.
     */
    public static void getHistoryData(String history, HttpCallback callback){
        String url = URLs.DES_TEST_HISTORY;
        Map<String, String> params = new HashMap<>();
        params.put("hids", ApiClient.decodeUrl(history));
        ApiClient.sendWithCommonParams(8194,
                url,
                params,
                callback,
                "getHistoryData");
    }

    /**
     * The user id defaults to "0", so the empty check skips user_id only when an empty string was
     * actually stored.
     */
    public static void getShortVideoTopList(String tab_id, HttpCallback<ShortVideoListModel> callback){
        Map<String, String> params = new HashMap<>();
        String userid = DataUtil.getString(SpKey.USER_ID, "0");
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", ApiClient.decodeUrl(userid));
        }
        String deviceid = ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance()));
        if (deviceid != null) {
            // After decodeUrl, spaces in the device id are replaced with "+", so "ab cd" becomes
            // "ab+cd". The null check skips device_id when decodeUrl returns null.
            params.put("device_id", deviceid.replace(" ", "+"));
        }
        params.put("index", ApiClient.decodeUrl(tab_id));

        ApiClient.sendWithCommonParams(8193, URLs.SHORT_VIDEO_TOP_LIST,
                params, callback, "");
    }

    /**
     * Follows the same user_id rule as getShortVideoTopList, but the device id goes in without the
     * null check or the space replacement.
     */
    public static void getShortVideoSubscribe(HttpCallback<DataBean<ArrayList<ShortVideoExtraData>>> callback) {
        Map<String, String> params = new HashMap<>();
        String userid = DataUtil.getString(SpKey.USER_ID, "0");
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", ApiClient.decodeUrl(userid));
        }
        String deviceid = ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance()));
        params.put("device_id", deviceid);

        ApiClient.sendWithCommonParams(8193, URLs.MAIN_SHORT_VEDIO_MY_SUBSCRIBE,
                params, callback, "");
    }

    /**
     * The user id falls back to "0" when none is stored, and the tids string goes in through
     * decodeUrl.
     */
    public static void subscribeShortVideo(String tids, HttpCallback<ShortVideoSubscribeData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(DataUtil.getString(SpKey.USER_ID, "0")));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("tids", ApiClient.decodeUrl(tids));

        ApiClient.sendWithCommonParams(8193, URLs.SHORT_VIDEO_SUBSCRIBE, params, callback, "");
    }

    /**
     * Besides paging by tid and page, it sends the current millisecond count as time.
     */
    public static void getShortVideoSubscribeList(String tid, int page, HttpCallback<ShortVideoSubscribeListData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(DataUtil.getString(SpKey.USER_ID, "0")));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("tid", ApiClient.decodeUrl(tid));
        params.put("page", ApiClient.decodeUrl(String.valueOf(page)));
        params.put("time", ApiClient.decodeUrl("" + System.currentTimeMillis()));

        ApiClient.sendWithCommonParams(8194, URLs.SHORT_VIDEO_SUBSCRIBE_LIST,
                params, callback, "");
    }

    /**
     * The aid argument is sent under the key vid.
     */
    public static void getShortVideoDetail(Object tag, String aid, HttpCallback<ShortVideoDetailModel> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("vid", ApiClient.decodeUrl(aid));
        ApiClient.sendWithCommonParams(8194,
                URLs.VIDEO_DETAIL_DATA,
                params,
                callback,
                tag);
    }

    /**
     * Identifies the series by serieid and the current video by vid. The user id and device id go
     * beside them, and the page number is converted to a string.
     */
    public static void getSeriesVideoList(Object tag, String userid, String vid, String serieid,
                                          int page, HttpCallback<SeriesVideoListBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("serieid", ApiClient.decodeUrl(serieid));
        params.put("vid", ApiClient.decodeUrl(vid));
        params.put("user_id", ApiClient.decodeUrl(userid));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("page", ApiClient.decodeUrl(String.valueOf(page)));

        ApiClient.sendWithCommonParams(8193, URLs.SERIES_VIDEO_LIST, params, callback, tag);
    }

    /**
     * Sends paging fields together with times, nonce and deviceid, and a sign computed over times
     * and a nonce prefix only. The full hash is sent as sign, with no 32-character cut.
     */
    public static void getVideoDetailVideoList(Object tag, String userid, String vid,
                                               int page, HttpCallback<ShortVideoListModel> callback) {
        Map<String, String> params = new HashMap<>();
        String sign;
        String nonce = DataUtil.generateRandomString();
        String times;
        try {
            // times keeps the first 11 characters of the millisecond count, so "1234567890123"
            // becomes "12345678901". If the string had fewer than 11 characters, substring would
            // throw, and the catch falls back to the full value.
            times = String.valueOf(System.currentTimeMillis()).substring(0, 11);
        } catch (Exception e) {
            times = String.valueOf(System.currentTimeMillis());
        }
        params.put("page", ApiClient.decodeUrl("" + page));
        params.put("vid", ApiClient.decodeUrl(vid));
        params.put("userid", ApiClient.decodeUrl(userid));
        params.put("times", ApiClient.decodeUrl(times));
        params.put("nonce", ApiClient.decodeUrl(nonce));
        params.put("deviceid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));

        Map<String, String> signedParams = new HashMap<>();
        signedParams.put("times", times);
        // Like postWatchRecord, only the first five nonce characters are signed, while the whole
        // nonce is sent as a parameter.
        signedParams.put("nonce", nonce.substring(0, 5));
        sign = CryptoUtil.hash(ApiClient.buildQuery(signedParams));
        params.put("sign", sign);
        ApiClient.sendWithCommonParams(8194, URLs.VIDEO_DETAIL_VIDEO_LIST, params, callback, tag);
    }

    /**
     * Asks whether the user has a short video in favorites, identifying the video by vid and
     * sending user_id and device_id.
     */
    public static void queryShortVideoFavorites(Object tag, String aid, String userid,
                                               HttpCallback<QueryShortVideoFavoritesBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", ApiClient.decodeUrl(aid));
        params.put("user_id", ApiClient.decodeUrl(userid));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));

        ApiClient.sendWithCommonParams(8193, URLs.QUERY_SHORT_VIDEO_FAVORITES, params, callback, tag);
    }

    /**
     * The int ding is sent as its decimal string under the key type, so 1 becomes "1".
     */
    public static void postShortVideoDingCai(Object tag, String vid, String userid, int ding,
                                             HttpCallback<DingCaiBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", ApiClient.decodeUrl(vid));
        params.put("user_id", ApiClient.decodeUrl(userid));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("type", ApiClient.decodeUrl(String.valueOf(ding)));

        ApiClient.sendWithCommonParams(8193, URLs.SHORT_VIDEO_DING_CAI, params, callback, tag);
    }

    /**
     * The boolean becomes the action value "1" for true and "0" for false.
     */
    public static void uploadShortVideoFavorites(Object tag, String vid, String userid, boolean isfavorites, HttpCallback<UploadShortVideoFavoritesBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", ApiClient.decodeUrl(vid));
        params.put("user_id", ApiClient.decodeUrl(userid));
        params.put("action", ApiClient.decodeUrl(isfavorites ? "1" : "0"));
        params.put("device_id", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));

        ApiClient.sendWithCommonParams(8193, URLs.UPLOAD_SHORT_VIDEO_FAVORITES, params, callback, tag);
    }

    /**
     * Exchanges an authorization code at the external OAuth token endpoint. All four values go raw
     * in insertion order, with grant_type fixed to "authorization_code", through sendRequest.
     */
    public static void getWeixinAccessToken(Object tag, String wxAppid, String wxSecret,
                                            String code, HttpCallback<MobileWeiXinLoginResult> callback){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", wxAppid);
        params.put("secret", wxSecret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        ApiClient.sendRequest(8194, "https://api.weixin.qq.com/sns/oauth2/access_token", params, callback, tag);

    }

    /**
     * Checks an access token against the external auth endpoint, sending access_token and openid
     * raw in insertion order.
     */
    public static void validateWeixinAccessToken(Object tag, String acess_token, String openid, HttpCallback<ValidationAccessTokenInfo> callback){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", acess_token);
        params.put("openid", openid);
        ApiClient.sendRequest(8194, "https://api.weixin.qq.com/sns/auth", params, callback, tag);
    }

    /**
     * The sent map holds decodeUrl forms of the full nonce, access_token, frm "ysks", times and
     * openid. The signed map holds the raw values, but the nonce is missing its last character.
     */
    public static void getMobileUserInfo(Object tag, String acess_token, String openid, String nowTime,
                                         HttpCallback<MobileUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        String nonce = DataUtil.generateRandomString();
        params.put("nonce", ApiClient.decodeUrl(nonce));
        params.put("access_token", ApiClient.decodeUrl(acess_token));
        params.put("frm", ApiClient.decodeUrl("ysks"));
        params.put("times", ApiClient.decodeUrl(nowTime));
        params.put("openid", ApiClient.decodeUrl(openid));

        Map<String, String> signedParams = new HashMap<>();
        // Dropping the last character turns "abcdef" into "abcde". An empty nonce would make
        // substring(0, -1) throw.
        signedParams.put("nonce", nonce.substring(0, nonce.length() - 1));
        signedParams.put("times", nowTime);
        signedParams.put("frm", "ysks");
        signedParams.put("access_token", acess_token);
        signedParams.put("openid", openid);

        String sign = CryptoUtil.hash(ApiClient.buildQuery(signedParams));
        // sign is added only when the hash has at least 32 characters, and is then cut to exactly
        // 32. Otherwise the request is sent without one.
        if (!TextUtils.isEmpty(sign) && sign.length() >= 32) {
            sign = sign.substring(0, 32);
            params.put("sign", sign);
        }

        ApiClient.sendWithCommonParams(8194, URLs.TV_FETCH_WEIXIN_USER_INFO_URL, params, callback, tag);
    }

    /**
     * userid is read with a default of "", so it is left out when no user id is stored. The device
     * id always goes as devid. Here times is the raw millisecond string, while getTopicCollectList
     * passes it through decodeUrl.
     */
    public static void getCollectList(int page, HttpCallback<HistoryListData> callback){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", ApiClient.decodeUrl("" + page));
        String userid = DataUtil.getString(SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", ApiClient.decodeUrl(userid));
        }
        params.put("devid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("times",  "" + System.currentTimeMillis());

        ApiClient.sendWithCommonParams(8193, URLs.HISTORY_COLLECT_LIST, params, callback, "getCollectList");
    }

    /**
     * Same fields as getCollectList, with a different URL and tag, and times passed through
     * decodeUrl.
     */
    public static void getTopicCollectList(int page, HttpCallback<HistoryListData> callback){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", ApiClient.decodeUrl("" + page));
        String userid = DataUtil.getString(SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", ApiClient.decodeUrl(userid));
        }
        params.put("devid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("times", ApiClient.decodeUrl("" + System.currentTimeMillis()));

        ApiClient.sendWithCommonParams(8193, URLs.TOPIC_COLLECT_LSIT, params, callback, "getTopicCollectList");
    }

    /**
     * The caller supplies the URL, and only catid is added to it.
     */
    public static void getLiveBuy(Object tag, String url, String catid, HttpCallback<LiveBuyData> callback){
        Map<String, String> params = new HashMap<>();
        params.put("catid", ApiClient.decodeUrl(catid));
        ApiClient.sendWithCommonParams(8194, url, params, callback, tag);
    }

    /**
     * Sends an empty map; the response parses into WXResourceData.
     */
    public static void getWeixinLoginData(Object tag, HttpCallback<WXResourceData> callback){
        HashMap<String, String> params = new HashMap<>();

        ApiClient.sendWithCommonParams(8194, URLs.GET_WEIXIN_LOGIN_DATA, params, callback, tag);

    }

    /**
     * Unlike the list calls, userid is sent even when empty, because the "" default goes through
     * decodeUrl with no emptiness check.
     */
    public static void postVideoCollect(Object tag, String vodId, String type, HttpCallback<CollectData> callback){
        Map<String, String> params = new HashMap<>();
        params.put("devid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("userid", ApiClient.decodeUrl(DataUtil.getString(SpKey.USER_ID, "")));
        params.put("vid", ApiClient.decodeUrl(vodId));
        params.put("type", ApiClient.decodeUrl(type));

        ApiClient.sendWithCommonParams(8193, URLs.POST_VEDIO_COLLECT, params, callback, tag);
    }

    /**
     * The vodId argument goes as aid and type as pgtype, with devid, userid and the current
     * millisecond count as times. The tag is fixed to "postCollectInfo".
     */
    public static void postCollectInfo(String vodId, String type, HttpCallback<CollectInfoResponse> callback){
        Map<String, String> params = new HashMap<>();
        params.put("devid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        params.put("userid", ApiClient.decodeUrl(DataUtil.getString(SpKey.USER_ID, "")));
        params.put("aid", ApiClient.decodeUrl(vodId));
        params.put("pgtype", ApiClient.decodeUrl(type));
        params.put("times", ApiClient.decodeUrl("" + System.currentTimeMillis()));
        ApiClient.sendWithCommonParams(8193, URLs.POST_COLLECT_INFO, params, callback, "postCollectInfo");

    }

    /**
     * The subject id is sent under the key tid.
     */
    public static void getLiveSubject(Object tag, String subjectId, HttpCallback<LiveSubjectData> callback){
        Map<String, String> params = new HashMap<>();
        params.put("tid", ApiClient.decodeUrl(subjectId));
        ApiClient.sendWithCommonParams(8194, URLs.LIVE_SUBJECT_URL, params, callback, tag);
    }

    /**
     * Requests a channel list from a caller-supplied URL. It first strips "amp;" so that "&amp;"
     * becomes "&", then fills in the date. For example, "x?c=1&amp;date=" with "1" becomes
     * "x?c=1&date=1".
     */
    public static void getLiveChannelList(Object tag, String isTodayOrNot, String urlTodayOrNot, HttpCallback<LiveChannelList> callback){
        // url starts as urlTodayOrNot, or "" when it is null, and "amp;" is stripped when present.
        String url = urlTodayOrNot == null ? "" : urlTodayOrNot;
        if (!TextUtils.isEmpty(urlTodayOrNot) && urlTodayOrNot.contains("amp;")){
            url = urlTodayOrNot.replace("amp;", "");
        }
        // The date is filled in only when both the url and isTodayOrNot are non-empty.
        // String.replace changes every "date=", so "a?date=&b=date=" with "1" becomes
        // "a?date=1&b=date=1".
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(isTodayOrNot)){
            url = url.replace("date=", "date=" + isTodayOrNot);

        }
        // A null urlTodayOrNot leaves url as "", and that empty address is still passed to
        // sendRequest.
        ApiClient.sendRequest(8194, url, new HashMap<String, String>(), callback, tag);
    }

    /**
     * Searches by actor name. cid is added only when the id is non-empty.
     */
    public static void getActorMovies(String actor, String id, HttpCallback<DataBean<ArrayList<SearchDataBean>>> callback){
        Map<String, String> params = new HashMap<>();
        params.put("actor", ApiClient.decodeUrl(actor));
        if (!TextUtils.isEmpty(id)){
            params.put("cid", ApiClient.decodeUrl(id));
        }
        ApiClient.sendWithCommonParams(8194, URLs.GET_ACTOR_MOVICE, params, callback, "");

    }

    /**
     * Deletes collection entries of one type. The sent map carries decodeUrl forms of nonce, type,
     * devid and, when stored, userid.
     */
    public static void deleteCollect(String type, HttpCallback<CollectClearData> callback){
        String url = URLs.DELETE_COLLECTLIST;
        String nonce = DataUtil.generateRandomString();
        Map<String, String> params = new HashMap<>();
        params.put("nonce", ApiClient.decodeUrl(nonce));
        params.put("type", ApiClient.decodeUrl(type));
        params.put("devid", ApiClient.decodeUrl(DeviceIdUtil.getDeviceId(TV_application.getInstance())));
        String userid = DataUtil.getString(SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", ApiClient.decodeUrl(userid));
        }

        // The sign covers the fixed version "106", the raw type, userid only when present, the raw
        // device id and the first five characters of the nonce. The sign input therefore changes
        // with login state just as the sent fields do.
        Map<String, String> signedParams = new HashMap<>();
        signedParams.put("version", "106");
        signedParams.put("type", type);
        if (!TextUtils.isEmpty(userid)) {
            signedParams.put("userid", userid);
        }
        signedParams.put("devid", DeviceIdUtil.getDeviceId(TV_application.getInstance()));
        signedParams.put("nonce", nonce.substring(0, 5));
        String sign = CryptoUtil.hash(ApiClient.buildQuery(signedParams));
        // A hash longer than 32 characters is cut to 32, and the sign is always put in the map.
        if (sign.length() > 32) {
            sign = sign.substring(0, 32);
        }
        params.put("sign", sign);

        ApiClient.sendWithCommonParams(8193, url, params, callback, "deleteCollect");
    }

    /**
     * Sends the current millisecond count as time.
     */
    public static void getLiveHot(Object tag, HttpCallback<LiveHotData> callback){
        String url = URLs.HOT_SELECT;
        Map<String, String> params = new HashMap<>();
        params.put("time", ApiClient.decodeUrl( "" + System.currentTimeMillis()));
        ApiClient.sendWithCommonParams(8194, url, params, callback, tag);
    }

    /**
     * This and the calls below it, for the film, TV and variety sections, each send an empty map
     * with code 8194. They differ only in the URL, the response type and whether the tag is an
     * Object or a String.
     */
    public static void getMainTab(String tag,HttpCallback<MainTabData> callback){
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_TAB_DATA,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getFilmTopList(Object tag, HttpCallback<MainPageCommonTopData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_FILM_TOP_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getFilmExtraList(String tag, HttpCallback<MainPageCommonExtraData> callback){
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_FILM_EXTRA_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getFilmClassify(Object tag, HttpCallback<MainPageCommonClassifyData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_FILM_CLASSIFY,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getTvClassify(Object tag, HttpCallback<MainPageCommonClassifyData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_TV_CLASSIFY,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getTvExtraList(String tag, HttpCallback<MainPageCommonExtraData> callback){
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_TV_EXTRA_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getVarietyClassify(Object tag, HttpCallback<MainPageCommonClassifyData> callback){
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_VARIETY_CLASSIFY,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getVarietyExtraList(String tag, HttpCallback<MainPageCommonExtraData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_VARIETY_EXTRA_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getVarietyTopList(Object tag, HttpCallback<MainPageCommonTopData> callback) {
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_VARIETY_TOP_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    public static void getTvTopList(Object tag, HttpCallback<MainPageCommonTopData> callback){
        ApiClient.sendWithCommonParams(8194, URLs.MAIN_TVTOP_LIST,
                new HashMap<String, String>(), callback, tag);
    }

    /**
     * The user id defaults to "0". The page number and device id go beside it, all through
     * decodeUrl.
     */
    public static void getShortVideoCollect(Object tag, int page, HttpCallback<HistoryListData> callback) {
        String url = URLs.HOME_MINE_SHORT_VIDEO_COLLECT;
        String userId = DataUtil.getString(SpKey.USER_ID, "0");
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("page", ApiClient.decodeUrl(String.valueOf(page)));
        params.put("device_id", ApiClient.decodeUrl(deviceId));

        ApiClient.sendWithCommonParams(8193, url, params, callback, tag);
    }

    /**
     * Pages through recent short-video plays with the same user_id and device_id pair. The tag is
     * fixed.
     */
    public static void getRecentShortVideoPlayRecord(int page, HttpCallback<ShortVideoHistoryRecordInfo> callback){
        String url = URLs.HOME_SHORT_VIDEO_PALYER_RECORE;
        String userId = DataUtil.getString(SpKey.USER_ID, "0");
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("device_id", ApiClient.decodeUrl(deviceId));
        params.put("page", ApiClient.decodeUrl(String.valueOf(page)));

        ApiClient.sendWithCommonParams(8193, url, params, callback,
                "getMainRecentlyShortVideoPlayRecord");
    }

    /**
     * Clears the collection for the stored user id, or "0" when none is stored, together with the
     * device id. No type or item list is sent.
     */
    public static void clearVideoCollect(HttpCallback<ShortVideoClearData> callback) {
        String url = URLs.VIDEO_COLLECT_CLEAR;
        String userId = DataUtil.getString(SpKey.USER_ID, "0");
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("device_id", ApiClient.decodeUrl(deviceId));

        ApiClient.sendWithCommonParams(8193, url, params, callback,
                "getMineVideoCollectClearData");
    }


    /**
     * Fetches the short-video subscription data for this user and device with a null tag.
     */
    public static void getShortVideoSubscribeFetch(HttpCallback<ShortVideoClassify> callback){
        String url = URLs.SHORT_VIDEO_SUBSCRIBE_FETCH;
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        String userId = DataUtil.getString(SpKey.USER_ID ,"0");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("device_id", ApiClient.decodeUrl(deviceId));

        ApiClient.sendWithCommonParams(8193,url,params,callback,null);
    }


    /**
     * The req_type argument is sent as type, along with user_id, which defaults to "0", and
     * device_id.
     */
    public static void cleanHistory(String req_type, HttpCallback<HistoryCleanData> callback){
        String url = URLs.CLEAN_HISTORY;
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        String userId = DataUtil.getString(SpKey.USER_ID ,"0");
        Map<String, String> params = new HashMap<>();
        params.put("type", ApiClient.decodeUrl(req_type));
        params.put("user_id", ApiClient.decodeUrl(userId));
        params.put("device_id", ApiClient.decodeUrl(deviceId));
        ApiClient.sendWithCommonParams(8193,url,params,callback,"requestCleanHistory");
    }

    /**
     * Requests a live list for one catid with a null tag.
     */
    public static void getLiveList(String catid,HttpCallback<LiveChannelData> callback){
        String url = URLs.LIVE_LIST;
        Map<String, String> params= new HashMap<>();
        params.put("catid",ApiClient.decodeUrl(catid));
        ApiClient.sendWithCommonParams(8194,url,params,callback,null);
    }

    /**
     * Sends an empty map and uses the fixed tag "requestHomeRecommendData".
     */
    public static void getHomeTopRecommend(HttpCallback<HomeRecommendData> callback){
        HashMap<String,String> params=new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.HOME_TOP_RECOMMEND,
                params,
                callback, "requestHomeRecommendData");
    }

    /**
     * random is read from the stored SP_KEY_HOME_SHORTRE_RANDOM value, with "0" when it is unset,
     * and the current millisecond count is added as time.
     */
    public static void getHomeShortVideoRecommend(String serie_id, HttpCallback<HomeShortVideoReData> homeShortVideoReDataHttpCallback){
        Map<String, String> params = new HashMap<>();
        params.put("serie_id ",ApiClient.decodeUrl(serie_id));
        params.put("random",ApiClient.decodeUrl(DataUtil.getString(SpKey.SP_KEY_HOME_SHORTRE_RANDOM, "0")));
        params.put("time", ApiClient.decodeUrl(String.valueOf(System.currentTimeMillis())));
        ApiClient.sendWithCommonParams(8194,
                URLs.HOME_SHORT_VIDEO_RECOMMEND,
                params, homeShortVideoReDataHttpCallback,
                "requestHomeShortVideoReData");
    }

    /**
     * Sends an empty map and uses the fixed tag "requestHomeExtraData".
     */
    public static void getHomeExtraRecommend(HttpCallback<HomeExtraData> callback){
        HashMap<String,String> params=new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.HOME_EXTRA_RECOMMEND,
                params,
                callback,"requestHomeExtraData");
    }

    /**
     * Parses into the same HomeRecommendData type as getHomeTopRecommend, but from the VIP URL.
     */
    public static void getVipTopRecommend(HttpCallback<HomeRecommendData> callback){
        HashMap<String,String> params=new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.VIP_TOP_RECOMMEND,
                params,
                callback,"requestVipRecommendData");
    }

    /**
     * Builds a signed playback address as videoUrl + "?auth_key=" + timestamp + "-0-0-" +
     * hash(path-timestamp-0-0-key). Both the raw and the signed address are logged under the tag
     * "HttpManager".
     */
    public static String buildPcdnVideoUrl(long currentTime, long sec, String videoUrl) {
        Log.i("HttpManager", "encryptVideoUrlPCND--rawVideoUrl:" + videoUrl);
        String originPDNUrl = videoUrl;

        // Each term is divided by 1000 separately with integer division. currentTime 1000000 and
        // sec 60000 give 1000 + 60 = "1060", but 1500 and 1500 give 1 + 1 = "2", not 3.
        String timeStamp = String.valueOf(currentTime / 1000 + sec / 1000);
        originPDNUrl += "?auth_key=" + timeStamp + "-0-0-";

        Uri uri = Uri.parse(videoUrl);
        String md5Path = uri.getPath() + "-" + timeStamp + "-" + "0-0-" + "YOUR_PCDN_KEY";

        // 尾部附加 路径-时间戳-0-0-密钥 的哈希
        originPDNUrl += CryptoUtil.hash(md5Path);

        Log.i("HttpManager", "encryptVideoUrlPCND--pcdnUrl:" + originPDNUrl);
        return originPDNUrl;
    }

    /**
     * Parses into the same HomeExtraData type as getHomeExtraRecommend, but from the VIP URL.
     */
    public static void getVipExtraRecommend(HttpCallback<HomeExtraData> callback){
        HashMap<String,String> params=new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.VIP_EXTRA_RECOMMEND,
                params,
                callback,"requestVipExtraData");
    }

    /**
     * The aid argument is sent as busi_id with code 8193, and the tag is fixed.
     */
    public static void getVipVideoPrevue(String aid, HttpCallback<VipPrevueInfo> callback){
        Map<String, String> params = new HashMap<>();
        params.put("busi_id", ApiClient.decodeUrl(aid));
        ApiClient.sendWithCommonParams(8193, URLs.VIP_VIDEO_PREVUE, params, callback, "requestVideoVipPrevueInfo");
    }

    /**
     * Takes no callback. The response goes to a new ShowSvdAdCallback created on each call, with
     * the tag "requestPublicConfig".
     */
    public static void getVideoTailAd(){
        HashMap<String,String> params=new HashMap<>();
        ApiClient.sendWithCommonParams(8194,
                URLs.VIDEO_DETAIL_VIDEO_TAIL_AD,
                params,new ShowSvdAdCallback(),"requestPublicConfig");
    }


    /**
     * position and args go raw through sendRequest with code 8193 and the fixed tag "requestAd".
     */
    public static void getVideoAd(String positon, String args ,HttpCallback<SeriesVideoAd>callback ){
        Map<String, String> params = new HashMap<>();
        params.put("position", positon);
        params.put("args", args);
        ApiClient.sendRequest(8193, URLs.VIDEO_DETAIL_AD, params, callback, "requestAd");
    }

}
