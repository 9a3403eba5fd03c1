/*
 * Holds the app's endpoint addresses as interface constants. Most are built by appending a path to
 * URL_API_HOST, which joins SCHEME and HOST, so changing the host moves them all together. A few
 * are absolute addresses on other hosts and ignore HOST. HOST is chosen by comparing two string
 * literals, and every host-based constant depends on it being initialized first.
 */
package com.tv.wellavex.api;

import java.io.Serializable;

public interface URLs extends Serializable {

    /**
     * The two literals differ, so HOST resolves to ONLINE_HOST; TESTING_HOST would be picked only
     * if the first literal read "debug". Because this expression calls equals, HOST is not a
     * compile-time constant and is assigned when the interface initializes.
     */
    String HOST = "release".equals("debug") ? URLs.TESTING_HOST : URLs.ONLINE_HOST;
    String URL_API_HOST = URLs.SCHEME + "://" + HOST;
    String URL_UPDATE = URL_API_HOST + "/api/update.php";

    //正在直播
    String HOME_LIVE_URL = "http://api.vendor.example/v2/appsou/livecount/";

    //搜索结果点击接口
    String SEARCH_RESULT_CLICK_URL = "http://api.vendor.example/v2/appsou/searchcount/";

    //搜索无结果点击接口
    String SEARCH_NO_RESULT_URL = " http://api.vendor.example/v2/appsou/searchnullcount/";

    //短视频点击量统计
    String SHORT_VIDEO_STATISTICAL_URL = "http://api.vendor.example/v2/appsou/dianbocount/";

    /**
     * DES接口区域
     */
    String DES_TEST_URL_ALBUM_STATICTRAL = URL_API_HOST + "/admin/fastsouVEncrypt/vodkey/";
    /**
     * Paths in this group mix "/Admin/" and "/admin/" casing and are sent exactly as written, so
     * keep the casing when editing.
     */
    String DES_TEST_Search_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/sou/";
    /**
     * Unlike its neighbours this points at a script, "/api/config.php", with no trailing slash.
     */
    String DES_TEST_Apps_ADD = URL_API_HOST + "/api/config.php";
    String DES_TEST_All_appsou_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/top/";
    String DES_TEST_SEND_SELETON_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/soukey/";
    String DES_TEST_SEND_LIVE_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/livekey/";
    String DES_TEST_URL_MAIN_VIDEO_LIST = URL_API_HOST + "/FastsouVEncrypt/page_indextop/";
    String DES_TEST_URL_MAIN_LIVE_LIST_NEW = URL_API_HOST + "/admin/fastsouVEncrypt/getVodList/";
    String DES_TEST_URL_MAIN_RANK = URL_API_HOST + "/Admin/FastsouVEncrypt/rank/";
    String DES_TEST_URL_MAIN_LIVE_LIST = URL_API_HOST + "/Admin/FastsouVEncrypt/indexb/";
    String DES_TEST_HISTORY = URL_API_HOST + "/Admin/FastsouVEncrypt/history/";
    String DES_TEST_URL_HOME = URL_API_HOST + "/Admin/FastsouVEncrypt/indextop/";
    String MAIN_HOME_RECOMMEND = URL_API_HOST + "/v2/fastsouhome/recommend/";
    String DES_TEST_URL_ALBUM_LIST = URL_API_HOST + "/Admin/FastsouVEncrypt/getTopicList/";
    String DES_TEST_URL_ALBUM_VISIT = URL_API_HOST + "/Admin/FastsouVEncrypt/topickey/";
    String DES_TEST_URL_HOME_ITEM_VISIT = URL_API_HOST + "/v2/fastsouhome/viewinc/";
    String DES_TEST_MOVIE_DETAIL = URL_API_HOST + "/v2/fastsou/detail/";
    String DES_TEST_VIDEO_SOURCE = URL_API_HOST + "/Admin/FastsouVEncrypt/getplayers/";

    /**
     * Unversioned paths such as "/fastsoucom/holestypelist/" sit directly under the host.
     */
    String DETAIL_HOLES_TYPE = URL_API_HOST + "/fastsoucom/holestypelist/";
    String DETAIL_PICK_HOLES = URL_API_HOST + "/fastsoucom/pickholes/";
    String EXITMOIVE = URL_API_HOST + "/v2/fastsouhome/recout/";
    String MOREBASE = URL_API_HOST + "/v2/fastsouhome/checkupdate/";

    /**
     * 影片播放相关接口
     */
    String ANTHOLOGY = URL_API_HOST + "/v2/fastsou/episodes/";
    String BOOT_RECOMMENDED = URL_API_HOST + "/fastsoucom/pagerecommend/";
    String PLAY_STATISTIC = URL_API_HOST + "/fastsoucom/episodeskey/";
    String NOW_TIME = URL_API_HOST + "/fastsoucom/nowtime/";
    /**
     * Starts with "/appsouVEncrypt/", a different path from the "/Admin/AppsouVEncrypt/soukey/"
     * entry above, though both end in soukey.
     */
    String SEARCH_RESULT_CLICK_STATISTIC = URL_API_HOST + "/appsouVEncrypt/soukey/";
    String PREVUES = URL_API_HOST + "/fastsoucom/pageprevues/";

    String WEIXIN_LOGIN = URL_API_HOST + "/fastsouauth/loginurl/";

    /**
     * 获取用户VIP信息
     */
    String WEIXIN_LOGIN_GET_USER_INFO = URL_API_HOST + "/fastsouauth/userinfo/";
    String DETAIL_PGRECOMMEND = URL_API_HOST + "/fsrecommend/pgrecommend/";
    String HOME_VEDIO_COLUMN = URL_API_HOST + "/fastsousvd/svdlist/";

    /**
     * 获取微信登录获取二维码
     */
    String LOGIN_GET_WEIXIN_USER = "http://www.portal.example/api/weixinlogin.php";
    /**
     * Like several entries here it has no trailing slash, so its exact text matters to any caller
     * that concatenates onto it.
     */
    String GET_WEIXIN_LOGIN_DATA = URL_API_HOST + "/fastsouauth/authconfig";

    String HISTORY_COLLECT_LIST = URL_API_HOST + "/fastsourealtime/pagecollectlist/";
    String TOPIC_COLLECT_LSIT = URL_API_HOST + "/fastsourealtime/topiccollectlist/";

    /**
     * 获取微信信息
     */
    String TV_WEIXIN_CALL_BACK_URL = "http://www.portal.example/api/kswxqrlogin.php";
    /**
     * Built on URL_API_HOST, while TV_WEIXIN_CALL_BACK_URL just above is an absolute address on
     * another host that HOST does not affect.
     */
    String TV_FETCH_WEIXIN_USER_INFO_URL = URL_API_HOST + "/fastsouauth/chkwxuser/";

    /**
     * 影片收藏相关接口
     */
    String POST_VEDIO_COLLECT = URL_API_HOST + "/fastsouevent/pagecollect/";
    /**
     * 直播专题列表数据
     */
    String LIVE_SUBJECT_URL = URL_API_HOST + "/Fastsouzhibo/zbtopic/";

    /**
     * 换肤相关接口
     */
    String APP_SKIN = URL_API_HOST + "/fastsoucom/appskin/";

    String LIVE_SUBJECT_ADD = URL_API_HOST + "/fastsouevent/zbtopickey/";

    /**
     * 上报专题历史记录
     */
    String POST_TOPIC_COLLECT = URL_API_HOST + "/fastsouevent/topiccollect/";

    String NEW_NEAR_TRAILER = URL_API_HOST + "/v2/fastsouhome/movieticket/";

    /**
     * 记录当前选集，时间秒
     */
    String POST_COLLECT_INFO = URL_API_HOST + "/fastsourealtime/pgrealinfo/";

    /**
     * 删除一条观看记录
     */
    String DELETE_COLLECTLIST = URL_API_HOST + "/fastsourealtime/delcollectlist/";

    /**
     * 短视频接口
     */
    String HOME_SHORT_VIDEO_CATEGORY_LIST_URL = URL_API_HOST + "/v2/fastsousvd/svdcategory/";

    //发现页短视频接口
    String NEW_HOME_VEDIO_COLUMN = URL_API_HOST + "/V2/fastsousvd/svdlist/";

    /**
     * Shares the "/v2/fastsousvd/" prefix with the other short-video entries.
     */
    String HOME_SHORT_VIDEO_DISCOVER_URL = URL_API_HOST + "/v2/fastsousvd/serielist/";

    /**
     * 直播相关接口
     */
    String HOT_SELECT = URL_API_HOST + "/v2/fastsoulive/hot/";//热点推荐
    String MAIN_LIVE_TOP_LIST = URL_API_HOST + "/v2/fastsoulive/top/";//轮播图下面的列表
    String MAIN_LIVE_EXTRA_LIST = URL_API_HOST + "/v2/fastsoulive/liverec/";//首页额外推荐
    String MAIN_LIVE_TIME_TABLE_LIST = URL_API_HOST + "/v2/fastsoulive/timetable/";//列表查询接口
    String MAIN_LIVE_STATISTIC = URL_API_HOST + "/v2/fastsoulive/viewinc/";//点击统计接口

    /**
     * 首页分类栏目
     */
    String MAIN_TAB_DATA = URL_API_HOST + "/v2/fastsouhome/nav/";//分类栏目接口

    /**
     * 电影、电视剧、综艺、频道
     */
    String MAIN_FILM_TOP_LIST = URL_API_HOST + "/v2/fastsourec/movietop/";//轮播图下面的列表
    /**
     * The film, TV and variety entries all sit under "/v2/fastsourec/", each with top, rec and
     * type variants.
     */
    String MAIN_FILM_EXTRA_LIST = URL_API_HOST + "/v2/fastsourec/movierec/";//首页额外推荐
    String MAIN_FILM_CLASSIFY = URL_API_HOST + "/v2/fastsourec/movietype/";//电影分类筛选
    String MAIN_VARIETY_CLASSIFY = URL_API_HOST + "/v2/fastsourec/varietytype/";//综艺分类筛选
    String MAIN_TV_CLASSIFY = URL_API_HOST + "/v2/fastsourec/tvtype/";//电视剧分类筛选
    String MAIN_TVTOP_LIST = URL_API_HOST + "/v2/fastsourec/tvtop/";//轮播图下面的列表
    String MAIN_VARIETY_TOP_LIST = URL_API_HOST + "/v2/fastsourec/varietytop/";//轮播图下面的列表
    String MAIN_TV_EXTRA_LIST = URL_API_HOST + "/v2/fastsourec/tvrec/";//首页额外推荐
    String MAIN_VARIETY_EXTRA_LIST = URL_API_HOST + "/v2/fastsourec/varietyrec/";//首页额外推荐

    /**
     * Same "/v2/fastsourec/" prefix as the film, TV and variety lists, giving
     * ".../v2/fastsourec/viewinc/".
     */
    String MAIN_COMMON_STATISTIC = URL_API_HOST + "/v2/fastsourec/viewinc/";//统计接口

    String CREATE_ORDER = URL_API_HOST + "/v2/fastsoupay/createorder/";//创建订单
    /**
     * 获取付费单集信息接口
     */
    String PAYMENT_VIDEO_INFO = URL_API_HOST + "/v2/fastsou/playepisode/";

    /**
     * 获取付费短视频单集信息接口
     */
    String PAYMENT_VIDEO_GOODS_INFO = URL_API_HOST + "/v2/fastsou/playvideo";

    String UPLOAD_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/collect/";//短视频添加至我的收藏

    String QUERY_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/getcollection/";//查询是否在我的收藏中

    String HOME_MINE_SHORT_VIDEO_COLLECT = URL_API_HOST + "/v2/fastsousvd/getcollectionlist/";//查询我的收藏列表

    String HOME_SHORT_VIDEO_PALYER_RECORE = URL_API_HOST + "/v2/fastsousvd/gethistorylist/";//查询播放记录

    /*
     *短视频分享接口统计
      */
    String SHORT_VEDIO_SHARE_CLICK = URL_API_HOST + "/v2/fastsousvd/sharelog/";

    /**
     * 应用下载统计接口
     */
    String DOWNLOAD_APP_STATISTIC = URL_API_HOST + "/v2/appsou/downapplog/";

    /**
     * 清空短视频收藏接口
     */
    String VIDEO_COLLECT_CLEAR = URL_API_HOST + "/v2/fastsousvd/cleancollectionlist/";

    /**
     * 获取系列短视频数据
     */
    String SERIES_VIDEO_LIST = URL_API_HOST + "/v2/fastsousvd/getserievideo/";

    /**
     * 获取演员电影接口
     */
    String GET_ACTOR_MOVICE = URL_API_HOST + "/v2/fastsou/getbyactor";


    /**
     * 获取同步vip微信接口
     */
    String GET_SYNC_CLASS = URL_API_HOST + "/v2/fastsou/getsyncclass";


    //系列剧换一换控制接口
    String SERIES_HOME_RE = URL_API_HOST + "/v2/fastsouhome/changeserie/";


    //短视频 我的订阅item点击拉起引导词二维码接口
    String MAIN_SHORT_VEDIO_MY_SUBSCRIBE = URL_API_HOST + "/v2/fastsousvd/getmysubscribe/";
    /**
     * 短视频顶踩接口
     */
    String SHORT_VIDEO_DING_CAI = URL_API_HOST + "/v2/fastsousvd/ding";



    /**
     * 用户的短视频订阅标签
     */
    String SHORT_VIDEO_SUBSCRIBE_FETCH = URL_API_HOST + "/v2/fastsousvd/getmytags/";

    /**
     * 短视频订阅分类标签
     */
    String SHORT_VIDEO_SUBSCRIBE = URL_API_HOST + "/v2/fastsousvd/subscribe/";

    //订阅短视频主列表
    String SHORT_VIDEO_SUBSCRIBE_LIST = URL_API_HOST + "/v2/fastsousvd/svdlistbytag/";

    /**
     * The two home entries here end with a slash, while the later "svdtop" and "homerec" entries
     * do not.
     */
    String HOME_TOP_RECOMMEND = URL_API_HOST + "/v2/fastsouhome/hometop/";
    String HOME_SHORT_VIDEO_RECOMMEND = URL_API_HOST + "/v2/fastsouhome/homesvd/";


    //首页短视频王牌推荐接口
    String SHORT_VIDEO_TOP_LIST = URL_API_HOST + "/v2/fastsousvd/svdtop";

    //首页会员福利推荐接口
    String HOME_EXTRA_RECOMMEND = URL_API_HOST + "/v2/fastsouhome/homerec";


    //VIP 中心王牌推荐接口
    String VIP_TOP_RECOMMEND = URL_API_HOST + "/v2/fastsouvip/viptop";

    //VIP 中心额外推荐接口
    String VIP_EXTRA_RECOMMEND = URL_API_HOST + "/v2/fastsouvip/viprec";

    //直播列表
    String LIVE_LIST = URL_API_HOST + "/v2/fastsoulive/livelist/";

    //获取付费短视频详情数据
    String VIDEO_DETAIL_DATA = URL_API_HOST + "/fastsousvd/svddetail/";

    //短视频详情页获取短视频列表
    String VIDEO_DETAIL_VIDEO_LIST = URL_API_HOST + "/fastsousvd/svdrecommend/";

    //清空视频历史记录
    String CLEAN_HISTORY = URL_API_HOST + "/v2/fastsou/cleanhistory/";


    String DETAIL_NEW_URL = URL_API_HOST + "/v2/fastsou/getplayers/";

    /**
     * 确认是否免费接口
     */
    String VIP_VIDEO_PREVUE = URL_API_HOST + "/v2/fastsou/vipprevue/";

    String VIDEO_DETAIL_VIDEO_TAIL_AD = URL_API_HOST + "/v2/fastsou/config/";

    /**
     * This ad entry and the one below use "/v2/fastsouad/" and end without a trailing slash.
     */
    String VIDEO_DETAIL_AD = URL_API_HOST + "/v2/fastsouad/ad";

    String VIDEO_DETAIL_AD_CLICK_STATISTICS = URL_API_HOST + "/v2/fastsouad/tj";


    //cctv卫视
    String LIVE_CCTV_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=4";

    //地方卫视
    String LIVE_PLACE_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=6";

    /**
     * An absolute address on a separate download host, so switching HOST leaves it unchanged.
     */
    String URL_API_APPDOWNNUM = "http://down.portal.example/apinew/downnum.php";

    String SCHEME = "http";

    /**
     * The host HOST currently resolves to; editing this string moves every address built on
     * URL_API_HOST.
     */
    String ONLINE_HOST = "api.vendor.example";

    //备用域名
    String BACKUP_HOST = "api.mirror.example";

    /**
     * Used only when the literal comparison in HOST is true.
     */
    String TESTING_HOST = "apitest.vendor.example";

}
