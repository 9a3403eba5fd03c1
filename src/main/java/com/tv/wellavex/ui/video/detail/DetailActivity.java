/*
 * Shows one video's detail page and the choice of player apps for it. onCreate reads the launch
 * extras, builds a comma-separated list of installed player app ids, then asks DetailPresenter for
 * the movie details and the player options. bindPlayerItems waits until both requests have
 * reported back, whether with data, empty or an error. It then shows the empty view, shows an
 * offline message, or wraps each player item in a DetailPlayerPresenter for DetailAdapter and asks
 * for recommendations. Package-change notices and download messages refresh the matching
 * presenter. The paid-episode path runs through startPay, order creation, the pay dialog and
 * activity results, and anthologies with anthologyPos carry the chosen episode between those
 * callbacks.
 */
package com.tv.wellavex.ui.video.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.utils.ChannelHelper;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.duanyouyings.jzp.R;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.EmptyView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.database.WellavexDbHelper;
import com.tv.wellavex.database.PlayerVisitDao;
import com.tv.wellavex.receiver.notify.PackageChangeNotifier;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.LoginSuccessListener;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoListener;
import com.tv.wellavex.ui.video.detail.adapter.DetailAdapter;
import com.tv.wellavex.ui.video.detail.callback.AnthologyPlayCallback;
import com.tv.wellavex.ui.video.detail.callback.EpisodeDetailCallback;
import com.tv.wellavex.ui.video.detail.presenter.DetailPresenter;
import com.tv.wellavex.ui.video.detail.dialog.ActorMovieDialog;
import com.tv.wellavex.ui.video.detail.dialog.PlayerChooserDialog;
import com.tv.wellavex.ui.video.detail.dialog.StoryDialog;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.MessageCallback;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.video.detail.model.PlayerDetailData;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailData;
import com.tv.wellavex.ui.video.detail.model.PlayerItemInfoDetailData;
import com.tv.wellavex.ui.video.detail.view.PlayerCallback;
import com.tv.wellavex.ui.video.detail.view.PlayerItemView;
import com.tv.wellavex.ui.video.playvideo.PaymentRequester;
import com.tv.wellavex.ui.video.playvideo.PaymentView;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.appUtil.FindAppsCache;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;
import com.tv.wellavex.utils.IntentLauncher;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * The activity is its own listener for the presenter, adapter, dialogs, player presenters and
 * package notifier, so most of its public methods are callbacks and are not called directly.
 */
public class DetailActivity extends BaseActivity implements LoginSuccessListener, PayVideoListener,
        EpisodeDetailCallback, AnthologyPlayCallback, DetailView, MessageCallback, PlayerCallback, PaymentView, Observer {

    //视频ID
    String detailId;
    //播放付费类型
    String playPayType = "";
    //播放器列表
    ArrayList<DetailPlayerPresenter> playerPresenters;
    //主布局
    private RelativeLayout rootLayout;
    //列表
    private DalsariaRecyclerView recyclerView;
    //adapter
    private DetailAdapter adapter;
    //加载
    private LoadingView loadingView;
    //空
    EmptyView emptyView;
    //数据正常
    boolean dataValid = true;
    //请求标签
    private static final Object DETAIL_TAG = "detail_tag";
    /**
     * Both tags are passed to HttpManager.cancel in onDestroy. RECOMMEND_TAG is also the tag
     * handed to fetchRecommend at the end of bindPlayerItems.
     */
    private static final Object RECOMMEND_TAG = "recommend_tag";
    //接口加载状态
    boolean movieLoaded;
    /**
     * Every success, empty and error callback of its request sets the matching flag, and
     * onNewIntent clears both. bindPlayerItems does nothing until both are true, so the two
     * requests may finish in either order.
     */
    boolean playerLoaded;
    //数据
    MovieDetailData movieDetail;
    /**
     * Stays null when the player request fails or comes back empty; bindPlayerItems checks it
     * before reading its items.
     */
    private PlayerDetailData playerDetailData;
    //播放器选择
    private PlayerChooserDialog playerChooserDialog;
    /**
     * Created only for return reason 329 in onActivityResult, and dismissed and set to null in
     * onLoginSuccess.
     */
    private QrLoginDialog qrLoginDialog;
    /**
     * Built on the first onOrderCreated and then reused, with this activity as its listener.
     */
    private PayVideoDialog payDialog;
    /**
     * Created lazily where needed, but a paid result in onActivityResult always replaces it with a
     * new instance.
     */
    private PaymentRequester paymentRequester;
    /**
     * Together with anthologyPos, this is the episode list and the selected index. It is set by
     * startPay or by the 397 result. onOrderCreated, onPaymentInfo, onLoginSuccess and
     * onActivityResult index into it without a bounds check, so one of those setters must have run
     * first.
     */
    private List<Anthology> anthologies;
    private int anthologyPos;
    /**
     * Set by onOrderCreated, or by the trade number of a paid result; startPay refuses to run
     * while it is empty.
     */
    private String orderId;

    //请求
    DetailPresenter detailPresenter;
    //详情在后台
    boolean paused;
    //自动推荐详情
    boolean bootRecommended;
    //来自广告
    String fromAd;
    //演员详情对话框
    ActorMovieDialog actorMovieDialog;
    //from推荐位
    private String tjPgid;
    //最近安装的包名
    private String installedPackageName = "";
    /**
     * Holds visit records per player package. onCreate deletes the records of uninstalled packages
     * and uses the sorted rest to put recently used players first.
     */
    private PlayerVisitDao playerVisitDao;
    /**
     * Stays null if helper.getDao throws, and onStart then skips relabelling. A record with the
     * current aid makes a player item show "续播".
     */
    private Dao<AnthologyRecord, Integer> recordDao;
    /**
     * Opened in onCreate and closed in onDestroy, after the download observer is removed.
     */
    private WellavexDbHelper helper;
    /**
     * Holds the episode label computed for the type 0 item before any "续播" override, so onStart
     * can restore it once the record is gone.
     */
    private String episodeText;
    /**
     * Holds the "type" extra, -1 when absent, and is copied into every player item.
     */
    private int outType;
    /**
     * Registered with DownloadManager at the end of onCreate and removed first thing in onDestroy.
     */
    private DataWatcher downloadWatcher;
    /**
     * Holds package names reported through onMessage. updatePackageStatus uses them to flag an
     * install as started from this page, and then empties the whole set.
     */
    private Set<String> pendingDownloadedIds = new HashSet<>();
    /**
     * Starts empty and is filled once in onCreate. The same string is sent with fetchPlayerDetail
     * again in onNewIntent, without being rebuilt.
     */
    String installedAppIds = "";//最近安装或使用的已安装的播放器列表

    //启动详情页面
    public static void start(Context context, String id) {
        // Sets only "id". Every other extra read by loadIntent takes its default, so row position
        // is not saved and outType is -1.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //启动详情页面-付费类型
    public static void startWithPayType(Context context, String id, String payPlayType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        // play_pay_type is forwarded as-is to both fetch calls; when this extra is absent,
        // loadIntent sets playPayType to null.
        intent.putExtra("play_pay_type", payPlayType);
        context.startActivity(intent);
    }

    //启动详情页面-位置和类型
    public static void startWithPosition(Context context, String id, int position, int type) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        // No "row" extra is added here, so loadIntent does not save this position; "type" becomes
        // outType on every player item.
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //启动详情页面-行位置
    public static void startFromRow(Activity activity, String id, String row, int position, String payPlayType) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        // This is the only launcher here that sets both "row" and "position", which is what
        // loadIntent needs to save the row position.
        intent.putExtra("row", row);
        intent.putExtra("play_pay_type", payPlayType);
        activity.startActivity(intent);
    }

    //启动详情页-开机自启
    public static void start(Context context, String id, boolean bootRecommend, String payPlayType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        // The extra is written as true whatever the parameter holds, so the back key on a page
        // opened this way always starts NewMainActivity first.
        intent.putExtra("bootRecommended", true);
        intent.putExtra("play_pay_type", payPlayType);
        // FLAG_ACTIVITY_NEW_TASK lets this launcher run from a non-Activity Context, which Android
        // requires for starting an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The presenter is created before any fetch and reports back through the DetailView
        // methods of this activity.
        detailPresenter = new DetailPresenter(this);
        //根布局
        rootLayout = (RelativeLayout) findViewById(R.id.activity_detail_main_layout_rl);
        l.a(rootLayout, -1, 1080);

        //recyclerview
        recyclerView = (DalsariaRecyclerView) findViewById(R.id.activity_detail_content_rv);
        recyclerView.initLayoutManager(this);
        // 设置recyclerview的偏移和底部空间
        if (!k.c()) {
            recyclerView.setWindowOffset(l.c(-271));
            recyclerView.setPadding(0, 0, 0, l.c(300));
        }

        // Turning off child and padding clipping lets focused or scaled rows draw beyond the list
        // bounds and into its bottom padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setKeyInterval(100);

        //加载loading
        loadingView = new LoadingView(this);
        // The loading view is attached to rootLayout at once, and bindPlayerItems or
        // onDataLoadFailed removes it.
        showLoading();
        //空view
        emptyView = new EmptyView(this);

        //adapter
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter gets this activity as its show listener, which is how onStateChanged,
        // onPlayerTitle and similar callbacks arrive.
        adapter.setShowListener(this);

        if (adapter != null)
            adapter.setDetailListener(new DetailTextListener(this));

        //空页返回
        emptyView.setRetryListener(new DetailBackListener(this));

        //播放器记录数据库
        playerVisitDao = new PlayerVisitDao(this);

        //安装包监听器
        PackageChangeNotifier.getInstance().addObserver(this);

        //创建数据库
        helper = new WellavexDbHelper(getApplicationContext());

        // A SQLException here is only logged and leaves recordDao null.
        try {
            //初始化recordDao
            recordDao = helper.getDao(AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Counts one detail-page open each time the activity is created; onNewIntent does not
        // count again.
        EventTracker.getInstance().trackEvent("click_detail");

        //获取传递数据
        Intent intent = getIntent();
        // loadIntent must run after recyclerView is set, because it may change its padding, and
        // before the fetches, which read detailId and playPayType.
        if (intent != null) {
            loadIntent(intent);
        }

        // Any exception in this block is logged. Because installedAppIds is assigned only on the
        // last step, it then stays "".
        try {
            //清理已卸载的播放器记录,获取已安装的播放器列表（包括内置）
            if (playerVisitDao != null) {
                // Deletes the record of every player whose package is no longer installed, then
                // reads the table again so the ordering below uses only installed players.
                List<PlayerItemInfoDetailData> allListData = playerVisitDao.getAllPlayerVisits();
                if (allListData != null && !allListData.isEmpty()) {
                    for (PlayerItemInfoDetailData data : allListData) {
                        if (!PackageHelper.isPackageInstalled(this, data.getPackname())) {
                            if (playerVisitDao != null)
                                playerVisitDao.deletePlayerRecord(data.getPackname());
                        }
                    }
                }
                //重新读取数据库
                List<PlayerItemInfoDetailData> listData = playerVisitDao.getAllPlayerVisits();
                // Sorting uses the natural order of PlayerItemInfoDetailData; that order decides
                // which recent players come first in the list.
                Collections.sort(listData);
                List<String> packageItems1 = new ArrayList<>();
                // Collects the app ids of the cached apps that are marked installed.
                for (FindAppsDataBean packageInfo : FindAppsCache.apps) {

                    if (packageInfo.isInstalled()) {
                        packageItems1.add(packageInfo.getAppid());
                    }
                }
                //最近安装或者使用过的播放器列表

                List<String> installApps = new ArrayList<>();

                // Recorded players come first, in sorted record order and only if they are
                // installed, then the other installed apps, then "999". For example, records [B,
                // X] with installed apps [A, B] give [B, A, 999].
                for (PlayerItemInfoDetailData data : listData) {
                    if (packageItems1.contains(data.getAppid())) {
                        installApps.add(data.getAppid());
                    }
                }

                for (String item : packageItems1) {
                    if (!installApps.contains(item)) {
                        installApps.add(item);
                    }
                }
                //内置播放器appid
                installApps.add("999");

                boolean isFirst = true;
                // installedAppIds is "" at this point in onCreate, so joining yields "B,A,999"
                // with no leading comma.
                StringBuilder builder = new StringBuilder(installedAppIds);
                for (String item : installApps) {
                    if (isFirst) {
                        isFirst = false;
                        builder.append(item);
                    } else {
                        builder.append(",").append(item);
                    }
                }
                installedAppIds = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //请求详情
        showLoading();
        // Both requests start back to back; their results arrive through separate callbacks that
        // each call bindPlayerItems.
        detailPresenter.fetchMovieDetail(detailId, playPayType);
        //获取播放数据
        detailPresenter.fetchPlayerDetail(detailId, playPayType, installedAppIds);

        //下载监听
        downloadWatcher = new DownloadWatcher(this);
        // The watcher wraps this activity; it is removed in onDestroy so downloads do not call
        // into a destroyed page.
        DownloadManager.getInstance(this).addObserver(downloadWatcher);
    }

    @Override
    protected void onResume() {
        // paused is cleared on resume and set on pause, so it tells whether the page is in the
        // foreground.
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Observers are removed and helper closed before the requests are cancelled, so no later
        // callback touches a closed database.
        if (downloadWatcher != null)
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        if (helper != null)
            helper.close();
        PackageChangeNotifier.getInstance().deleteObserver(this);
        HttpManager.cancel(DETAIL_TAG);
        HttpManager.cancel(RECOMMEND_TAG);
        // Open dialogs are dismissed before the activity is destroyed, which avoids leaking their
        // windows.
        if (playerChooserDialog != null && playerChooserDialog.isShowing()) {
            playerChooserDialog.dismiss();
        }
        if (actorMovieDialog != null && actorMovieDialog.isShowing()) {
            actorMovieDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back while the chooser is open, this relabels the built-in player's item, found
        // by its "com.tv.wellavex" tag. A saved record for this aid shows "续播"; otherwise it shows
        // the episode text saved in bindPlayerItems.
        if (playerChooserDialog != null && playerChooserDialog.getRecyclerView() != null) {
            if (playerChooserDialog.isShowing()) {
                View view = playerChooserDialog.getRecyclerView().findViewWithTag("com.tv.wellavex");
                if (view != null && view instanceof PlayerItemView) {
                    try {
                        if (recordDao != null) {
                            List<AnthologyRecord> anthologyRecords = recordDao.queryBuilder().where().eq("aid", movieDetail.getAid()).query();
                            // Any stored record for the movie's aid counts, whatever episode it
                            // points to.
                            String text = anthologyRecords.size() > 0 ? "续播" : episodeText;
                            ((PlayerItemView) view).setDrmText(text);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the last installed package name across recreation so that update() can still tell
        // a repeat notice for the same package from a new install.
        outState.putString("isInstalledPackageName", installedPackageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        installedPackageName = savedInstanceState.getString("isInstalledPackageName");
    }

    //加载intent
    private void loadIntent(Intent intent) {
        // String extras that are missing come back null, so detailId, tjPgid, fromAd and
        // playPayType can all be null after this.
        detailId = intent.getStringExtra("id");
        bootRecommended = intent.getBooleanExtra("bootRecommended", false);
        tjPgid = intent.getStringExtra("tj_pgid");
        fromAd = intent.getStringExtra("from_ad");
        outType = intent.getIntExtra("type", -1);
        //行位置
        int rowPosition = intent.getIntExtra("position", -1);
        //行key
        String recentRowKey = intent.getStringExtra("row");
        playPayType = intent.getStringExtra("play_pay_type");
        //重置recyclerview底部内边距
        if (k.c())
            recyclerView.setPadding(0, 0, 0, l.c(10));
        //保存行位置
        if (rowPosition >= 0 && !TextUtils.isEmpty(recentRowKey)) {
            // The position is saved only when it is at least 0 and the row key is non-empty;
            // otherwise nothing is stored.
            k.a(recentRowKey, rowPosition);
        }
    }

    // =================重写方法集合================

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key down the page finishes, and the event still goes on to super. It returns to
        // NewMainActivity first only when it was opened by boot recommendation or from_ad is
        // exactly "true".
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (bootRecommended || !TextUtils.isEmpty(fromAd) && "true".equals(fromAd)) {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    // =================Observer实现=================

    @Override
    public void update(Observable o, Object arg) {
        // Only PackageModel notices from PackageChangeNotifier are handled; other observables and
        // arguments are ignored.
        if (o instanceof PackageChangeNotifier) {
            if (arg instanceof PackageModel) {
                PackageModel packageModel = (PackageModel) arg;
                String packageName = packageModel.getPackageName();
                switch (packageModel.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        // ACTION_PACKAGE_ADDED reports a successful install and then falls
                        // through, with no break, into the same status handling as replaced,
                        // changed and removed.
                        ApiClient.reportDownloadStatus(System.currentTimeMillis() + "", "install success ", 2, packageName, new NoOpCallback());
                    case Intent.ACTION_PACKAGE_REPLACED:
                    case Intent.ACTION_PACKAGE_CHANGED:
                    case Intent.ACTION_PACKAGE_REMOVED:
                        // The first notice for an installed package records it and passes true; a
                        // later notice for the same package passes false. For example, ADDED for P
                        // sets installedPackageName to P with true, and a following CHANGED for P
                        // passes false. An uninstalled package clears the name and passes false.
                        if (PackageHelper.isPackageInstalled(this, packageName)) {
                            if (installedPackageName.equals(packageName)) {
                                updatePackageStatus(packageModel.getPackageName(), false);
                            } else {
                                installedPackageName = packageName;
                                updatePackageStatus(packageModel.getPackageName(), true);
                            }
                        } else {
                            installedPackageName = "";
                            updatePackageStatus(packageModel.getPackageName(), false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Does nothing while playerPresenters is null, that is before the first successful bind.
     */
    private void updatePackageStatus(String packageName, boolean update) {
        if (!TextUtils.isEmpty(packageName) && playerPresenters != null) {
            // bindPlayerItems skipped items with null info, so getInfo() is safe for every
            // presenter here. Only the first presenter whose package matches is updated, because
            // of the return.
            for (DetailPlayerPresenter presenter : playerPresenters) {
                if (packageName.equals(presenter.getPlayerItemDetailData().getInfo().getPackname())) {
                    //由本页下载的包,安装后标记
                    if (pendingDownloadedIds.contains(packageName)) {
                        // The whole pending set is emptied, not just this package, and true marks
                        // the install as one downloaded from this page.
                        pendingDownloadedIds.clear();
                        presenter.updateAppStatus(update, true);
                    } else {
                        presenter.updateAppStatus(update, false);
                    }
                    //更新列表
                    if (playerChooserDialog != null && playerChooserDialog.getRecyclerView() != null && playerChooserDialog.getRecyclerView().getAdapter() != null) {
                        // The chooser list is refreshed only while the dialog and its list adapter
                        // exist; otherwise the new state shows when the chooser is next built.
                        playerChooserDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    // =================详情API实现=================

    //隐藏loading
    private void hideLoadingView() {
        loadingView.hideFrom(rootLayout);
    }

    //展示loading
    @Override
    public final void showLoading() {
        loadingView.showIn(rootLayout);
    }

    //电影数据
    @Override
    public final void showMovieDetail(MovieDetailData data) {
        movieLoaded = true;
        movieDetail = data;
        bindPlayerItems();
    }

    //电影失败
    @Override
    public final void onMovieError() {
        movieLoaded = true;
        bindPlayerItems();
    }

    //推荐
    @Override
    public final void showRecommend(PgrecommendPageData data) {
        // Recommendations are requested only after a successful bind, so the adapter already holds
        // detail data when this arrives.
        if (adapter != null)
            adapter.addRecommendData(data);
    }

    //展示演员电影列表
    @Override
    public final void showSearchResult(String results, ArrayList<SearchDataBean> searchDataBeans) {
        // The first call builds the actor dialog and starts its blur task; later calls reuse it
        // with new results and title. Any exception is swallowed.
        try {
            if (actorMovieDialog == null) {
                actorMovieDialog = new ActorMovieDialog(this, searchDataBeans, new DetailDialogListener(this));
                actorMovieDialog.setTitleText(results);
                actorMovieDialog.show();
                actorMovieDialog.startBlurTask(this);
            } else {
                actorMovieDialog.refreshData(searchDataBeans);
                actorMovieDialog.setTitleText(results);
                actorMovieDialog.show();
            }
        } catch (Exception e) {
        }
    }

    //播放器数据
    @Override
    public final void showPlayerDetail(PlayerDetailData data) {
        playerLoaded = true;
        playerDetailData = data;
        bindPlayerItems();
    }

    //电影和播放器数据都返回后绑定列表
    private void bindPlayerItems() {
        // For example, if the movie answer arrives first, movieLoaded is true and playerLoaded is
        // false, so this returns; the player answer then finds both true and goes on.
        if (!movieLoaded || !playerLoaded) return;
        hideLoadingView();
        // Both answers missing counts as a failed load: dataValid is false and the default empty
        // view is shown.
        if (movieDetail == null && playerDetailData == null) {
            dataValid = false;
            emptyView.attachTo(rootLayout);
            return;
        } else {
            //status为空时也视为可播放
            if (movieDetail == null || playerDetailData == null ||
                    playerDetailData.getItems() == null ||
                    playerDetailData.getItems().isEmpty() ||
                    (movieDetail.getStatus() != null && !"1".equals(movieDetail.getStatus()))) {
                // A missing half, an empty item list, or a non-null status other than "1" (for
                // example "0") shows the offline message instead. dataValid stays true in that
                // case.
                dataValid = true;
                emptyView.setMessages("影片不存在或已下线，去看看其他影片吧", "返回");
                emptyView.attachTo(rootLayout);
                return;
            }
        }
        List<PlayerItemDetailData> items = playerDetailData.getItems();
        playerPresenters = new ArrayList<>();
        if (!TextUtils.isEmpty(tjPgid)) {
            // movieDetail is non-null from here on. A page opened from a recommendation slot
            // reports with its tj_pgid; any other page sends a plain page view.
            ApiClient.reportDetailSuggest("upRecommendMovie", DataUtil.getString(SpKey.USER_ID, ""), detailId, "1", tjPgid, movieDetail.getCid());
        } else {
            ApiClient.reportPageView("upUnRecommendMovie", DataUtil.getString(SpKey.USER_ID, ""), detailId, "1", movieDetail.getCid());
        }
        //遍历加载播放器列表
        for (int i = 0; i < items.size(); i++) {
            PlayerItemDetailData item = items.get(i);
            if (item.getInfo() != null) {
                String anthologyMsg = "";
                try {
                    // The record query runs again for every item, always with the same aid.
                    List<AnthologyRecord> anthologyRecords = recordDao.queryBuilder().where().eq("aid", movieDetail.getAid()).query();
                    // With eptotal "1" no episode text is shown. With eptotal equal to epupdnum,
                    // such as "30" and "30", the complete-count string is built from 30. Otherwise
                    // the updated-to string uses epmax.
                    if (!TextUtils.isEmpty(movieDetail.eptotal) && "1".equals(movieDetail.eptotal)) {
                        anthologyMsg = "";//电影 不显示总集数
                    } else if (!TextUtils.isEmpty(movieDetail.eptotal) &&
                            !TextUtils.isEmpty(movieDetail.epupdnum) &&
                            Integer.parseInt(movieDetail.eptotal) == Integer.parseInt(movieDetail.epupdnum)) {
                        anthologyMsg = getString(R.string.all_anthology, movieDetail.eptotal);
                    } else {
                        anthologyMsg = getString(R.string.update_to, movieDetail.epmax);
                    }
                    // The type 0 label is saved before the "续播" override below, which is the
                    // fallback onStart uses.
                    if (item.getType() == 0) {
                        episodeText = anthologyMsg;//保存自己的播放器播放信息
                    }
                    if (anthologyRecords.size() > 0) anthologyMsg = "续播";
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Each item gets the movie's aid, image, label, record DAO, recommendation id and
                // cid, so its presenter can work without reaching back into this activity.
                item.setAid(movieDetail.getAid());
                item.setImg(movieDetail.getImg());
                item.setAnthologyMsg(anthologyMsg);
                //存放SQLiteDao
                item.setAnthologyDao(recordDao);
                item.setTj_pgid(tjPgid);
                item.setCid(movieDetail.getCid());
                // Type 0 items are always tagged "com.tv.wellavex". Other items use their package
                // name, except that com.gitvdemo.video is swapped for a variant name when
                // ChannelHelper.getChannel() matches and the matching download URL is set. onStart looks items up
                // by this tag.
                if ("boshilian0".equals(ChannelHelper.getChannel())
                        && "com.gitvdemo.video".equals(item.getInfo().getPackname())) {
                    if (!TextUtils.isEmpty(item.getInfo().getBoshilian0_downurl())) {
                        item.setTag(item.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemobsl.video");
                    } else {
                        item.setTag(item.getType() == 0 ? "com.tv.wellavex" : item.getInfo().getPackname());
                    }
                } else if (ChannelHelper.getChannel().startsWith("inphic") && "com.gitvdemo.video".equals(item.getInfo().getPackname())) {
                    if (!TextUtils.isEmpty(item.getInfo().getYingfeike0_downurl())) {
                        item.setTag(item.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemoyfk.video");
                    } else {
                        item.setTag(item.getType() == 0 ? "com.tv.wellavex" : item.getInfo().getPackname());
                    }
                } else {
                    item.setTag(item.getType() == 0 ? "com.tv.wellavex" : item.getInfo().getPackname());
                }

                item.setOutType(outType);

                // Makes sure the built-in player has a visit record, with app id "999" and a count
                // of 1; hasPlayerRecord keeps it from being inserted twice.
                if (item.getType() == 0 && playerVisitDao != null) {

                    if (!playerVisitDao.hasPlayerRecord(CacheDirUtil.packageName)) {
                        playerVisitDao.insertPlayerRecord(CacheDirUtil.packageName, "快搜播放器", "999", "0", "0", "0", "0",
                                "0", "0", 1L);
                    }
                }

                // This activity is passed in as two collaborators and is also set as listener and
                // download listener for the presenter's callbacks.
                DetailPlayerPresenter presenter = new DetailPlayerPresenter(item, this, this);
                presenter.setPosition(i, items.size());
                presenter.setListener(this);
                presenter.setDownloadListener(this);
                playerPresenters.add(presenter);
            }
        }
        playerDetailData.setItems(items);
        // The adapter gets the movie and the presenter list together; recommendations are fetched
        // only after this successful bind.
        adapter.bindDetailData(movieDetail, playerPresenters);
        adapter.notifyDataSetChanged();
        detailPresenter.fetchRecommend(RECOMMEND_TAG, detailId);
    }

    @Override
    public final void onPlayerError() {
        // A player error and a player empty answer are both treated like an answer with no items.
        playerLoaded = true;
        bindPlayerItems();
    }

    @Override
    public final void onPlayerEmpty() {
        playerLoaded = true;
        bindPlayerItems();
    }

    @Override
    public final void onMovieEmpty() {
        // An empty movie answer leaves movieDetail as it was, which is null on a first load.
        movieLoaded = true;
        bindPlayerItems();
    }

    private void startPay(List<Anthology> anthologies, int currentVisibleIndex, String orderId) {
        // Runs only with a non-empty order id, a non-empty list and an index from 0 up to the list
        // size minus 1; the list and index are kept for the callbacks that follow.
        if (!TextUtils.isEmpty(orderId) &&
                anthologies != null && !anthologies.isEmpty() &&
                (currentVisibleIndex < anthologies.size() && currentVisibleIndex != -1)) {
            this.anthologies = anthologies;
            this.anthologyPos = currentVisibleIndex;

            Anthology anthology = anthologies.get(currentVisibleIndex);
            if (anthology != null) {
                Anthology.GoodsBean data = anthology.goods;
                if (data != null) {
                    // The value from getpPrice("0") is parsed as a float and divided by 100, so
                    // "1990" becomes "19.9", and that string is what k.a receives.
                    String price = String.valueOf(Float.parseFloat(data.getpPrice("0")) / 100.0F);
                    k.a(this, data.pId, data.pName, price, data.pDesc, orderId);
                }
            }
        }
    }

    @Override
    public final void onDataLoadFailed() {
        // Only removes the loading view; no empty view is attached here.
        hideLoadingView();
    }

    @Override
    public final void onOrderCreated(String s) {
        orderId = s;
        if (payDialog == null) {
            payDialog = new PayVideoDialog(this, R.style.BaseDialog);
            payDialog.setListener(this);
        }
        payDialog.show();
        // The dialog is shown before its image and goods are set, and both come from movieDetail
        // and the selected anthology.
        payDialog.setImageUrl(movieDetail.getImg());
        payDialog.bindGoods(anthologies.get(anthologyPos).goods);
    }

    @Override
    public final void onVipPrevueInfo(VipPrevueInfo info) {
    }

    @Override
    public final void onPaymentInfo(PaymentVideoInfo info, boolean paid, String msg) {
        // With no play link, an unpaid answer creates an order from the selected episode's goods
        // and a paid answer only shows a message.
        if (info == null || info.link == null) {
            if (!paid) {
                String userId = DataUtil.getString(SpKey.USER_ID, null);
                String userName = DataUtil.getString(SpKey.USER_NAME, null);
                Anthology.GoodsBean data = anthologies.get(anthologyPos).goods;
                if (paymentRequester == null) {
                    paymentRequester = new PaymentRequester(this);
                }
                paymentRequester.createOrder(data.pId, data.pName, data.pDesc, data.pPrice, userId, userName, data.validPeriod);
            } else {
                k.d("支付状态异常,请重新尝试，或联系QQ群");
            }
        } else {
            // A returned link has its three quality URLs copied onto the selected episode, and the
            // player is then started with the whole list and index.
            PaymentVideoInfo.LinkBean link = info.link;
            Anthology anthology = anthologies.get(anthologyPos);
            anthology.playUrlHd = link.eplink_sd;
            anthology.playUrlSt = link.eplink_st;
            anthology.playUrlFhd = link.eplink_hq;
            VideoActivity.startForResult(this, anthologies, anthologyPos);
        }
    }

    /**
     * The movie and player details are requested again; movieDetail is replaced with an empty
     * object until the new result arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null)
            loadIntent(intent);
        //重置数据
        movieDetail = new MovieDetailData();
        movieLoaded = false;
        playerLoaded = false;
        // The old chooser is dropped because it holds the previous presenters; onStateChanged
        // builds a new one after the next bind.
        if (playerChooserDialog != null) {
            if (playerChooserDialog.isShowing())
                playerChooserDialog.dismiss();
            playerChooserDialog = null;
        }
        showLoading();

        detailPresenter.fetchMovieDetail(detailId, playPayType);
        detailPresenter.fetchPlayerDetail(detailId, playPayType, installedAppIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 0, a "back" value of 1 with a logged-in user stores the trade number and
        // asks again for play info; any other result shows "未支付".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int payStatus = bundle.getInt("back");
            String outTradeNo = bundle.getString("Out_trade_no");
            String userId = DataUtil.getString(SpKey.USER_ID, null);
            Anthology anthology = anthologies.get(anthologyPos);
            if (1 == payStatus && !TextUtils.isEmpty(userId) && anthology != null) {
                orderId = outTradeNo;
                paymentRequester = new PaymentRequester(this);
                paymentRequester.requestPaymentVideoInfo(anthology.id, userId, true, null);
            } else {
                k.d("未支付");
            }
        } else if (requestCode == 397 && resultCode == RESULT_OK) {
            // For request 397, the list and index replace the stored ones only when the index fits
            // the list. Reason 329 opens QR login and 723 creates an order; any other reason does
            // nothing.
            List<Anthology> anthologies = (List<Anthology>) data.getSerializableExtra("go_pay_anthology_list");
            int currentVisibleIndex = data.getIntExtra("go_pay_anthology_list_pos", 0);
            if (anthologies != null && anthologies.size() > currentVisibleIndex) {
                this.anthologies = anthologies;
                this.anthologyPos = currentVisibleIndex;
                int reason = data.getIntExtra("return_reason", -1);
                switch (reason) {
                    case 329:
                        qrLoginDialog = new QrLoginDialog(this, R.style.FullDialog, true);
                        qrLoginDialog.show();
                        qrLoginDialog.setLoginSuccessListener(this);
                        break;
                    case 723:
                        String userId = DataUtil.getString(SpKey.USER_ID, null);
                        String userName = DataUtil.getString(SpKey.USER_NAME, null);
                        Anthology.GoodsBean goodsBean = anthologies.get(currentVisibleIndex).goods;
                        if (paymentRequester == null) {
                            paymentRequester = new PaymentRequester(this);
                        }
                        paymentRequester.createOrder(goodsBean.pId, goodsBean.pName, goodsBean.pDesc, goodsBean.pPrice, userId, userName, goodsBean.validPeriod);
                        break;
                }
            }
        }
    }

    @Override
    public final void onLoginSuccess() {
        // After QR login the dialog is closed and payment info is requested for the stored episode
        // with the new user id.
        if (qrLoginDialog != null) {
            qrLoginDialog.dismiss();
            qrLoginDialog = null;
        }
        String userId = DataUtil.getString(SpKey.USER_ID, null);
        if (paymentRequester == null) {
            paymentRequester = new PaymentRequester(this);
        }
        paymentRequester.requestPaymentInfo(anthologies.get(anthologyPos).id, userId);
    }

    @Override
    public final void onPayClick() {
        // Pays with the episode and order id already stored by the earlier callbacks.
        startPay(anthologies, anthologyPos, orderId);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPlayerTitle(String title) {
        // Eight leading spaces are added as a first-line indent before the synopsis text.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            builder.append(" ");
        }
        builder.append(title);
        EventTracker.getInstance().trackEvent("click_detail_moreinfo");
        StoryDialog storyDialog = new StoryDialog(this, builder.toString());
        storyDialog.loadBlurBackground(DetailActivity.this);
        storyDialog.show();
    }

    @Override
    public final void onStateChanged() {
        // The chooser is built once per load and only re-shown afterwards; onNewIntent clears it
        // so new presenters get a fresh dialog.
        if (playerChooserDialog == null) {
            playerChooserDialog = new PlayerChooserDialog(this, playerPresenters);
            playerChooserDialog.show();
            playerChooserDialog.startBlurTask(this);
        }
        playerChooserDialog.show();
    }

    @Override
    public final void onResult(List<Anthology> anthologies,
                               int currentVisibleIndex, String orderId) {
        startPay(anthologies, currentVisibleIndex, orderId);
    }

    @Override
    public final void onResult(DetailEpisodeData episode, PlayerItemDetailData item) {
        // Nothing happens when episode is null; otherwise the detail page opens for the item's
        // aid, title, image and type.
        if (episode != null)
            IntentLauncher.launchDetailPage(this, item, item.getAid(), item.getTitle(), item.getImg(), true, item.getType());
    }

    @Override
    public final void onMessage(String msg) {
        // Empty messages are ignored, and the rest are stored as package names for
        // updatePackageStatus to match.
        if (!TextUtils.isEmpty(msg))
            pendingDownloadedIds.add(msg);
    }
}
