/*
 * Loads ad placements for a screen position and keeps the local ad database in step with the
 * server. loadPlacements runs a chain: a background query of stored placements (LoadRunnable),
 * then a GET check request whose answer reorders the candidates (RemoteCallback), then a
 * background fill-in of the chosen placement's ad, resources and tracking stats
 * (PlacementRunnable), and only then the caller's callback. fetchPlacements posts for fresh data,
 * and ReportRunnable writes it through the DAOs, caches images and downloads splash files. The
 * adFrom field carries state from the local query to the check request that follows it.
 */
package com.dalsaria.euthenia.ad.placement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.ad.display.AdPrintable;
import com.dalsaria.euthenia.core.ad.error.AdLoadException;
import com.dalsaria.euthenia.core.ad.position.AdPosition;
import com.dalsaria.euthenia.ad.dispatch.TaskDispatcher;
import com.dalsaria.euthenia.core.support.async.task.Callback;
import com.dalsaria.euthenia.core.support.network.api.ApiUrls;
import com.dalsaria.euthenia.core.support.network.api.request.RequestFactory;
import com.dalsaria.euthenia.core.support.network.api.request.ResponseListener;
import com.dalsaria.euthenia.core.support.network.api.response.CheckResponse;
import com.dalsaria.euthenia.core.support.network.api.response.FetchResponse;
import com.dalsaria.euthenia.core.support.network.api.upload.DisplayRecordUploader;
import com.dalsaria.euthenia.core.support.network.api.upload.StatRequestUploader;
import com.dalsaria.euthenia.core.support.network.api.url.UrlFormatter;
import com.dalsaria.euthenia.core.support.resource.ResourceManager;
import com.dalsaria.euthenia.core.support.storage.dao.AdDao;
import com.dalsaria.euthenia.core.support.storage.dao.AdResourceDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementRecordDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementStatDao;
import com.dalsaria.euthenia.core.support.storage.dao.ReportDao;
import com.dalsaria.euthenia.core.support.storage.dao.factory.DaoFactory;
import com.dalsaria.euthenia.core.support.storage.entity.Ad;
import com.dalsaria.euthenia.core.support.storage.entity.AdResource;
import com.dalsaria.euthenia.core.support.storage.entity.AdType;
import com.dalsaria.euthenia.core.support.storage.entity.DisplayRecord;
import com.dalsaria.euthenia.core.support.storage.entity.Placement;
import com.dalsaria.euthenia.core.support.storage.entity.PlacementRecord;
import com.dalsaria.euthenia.core.support.storage.entity.PlacementStat;
import com.dalsaria.euthenia.core.support.storage.entity.Report;
import com.dalsaria.euthenia.core.support.storage.entity.StatRequest;
import com.dalsaria.euthenia.core.support.storage.state.DatabaseState;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.CollectionUtil;
import com.dalsaria.euthenia.util.HashUtil;
import com.dalsaria.euthenia.util.ObjectUtil;
import com.dalsaria.euthenia.util.image.cache.ImageCache;
import com.dalsaria.euthenia.util.image.download.ImageDownloader;
import com.dalsaria.euthenia.util.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdLoaderImpl extends TaskDispatcher implements AdLoader {

    static final String TAG = AdLoaderImpl.class.getSimpleName();

    private RequestFactory                  request;
    /**
     * Set by LoadRunnable to 0 when active placements were found and to 1 when it fell back to the
     * whole list, then sent as the adfrom parameter of the next check request; null until a local
     * query has completed.
     */
    Integer adFrom;
    PlacementDao              placementDao;
    AdDao                 adDao;
    PlacementRecordDao         placementRecordDao;
    PlacementStatDao              placementStatDao;
    AdResourceDao           adResourceDao;
    ReportDao                reportDao;

    public AdLoaderImpl() {
        this.request = new RequestFactory();

        this.placementDao = DaoFactory.getInstance().getPlacementDao();
        this.adDao = DaoFactory.getInstance().getAdDao();
        this.placementRecordDao = DaoFactory.getInstance().getPlacementRecordDao();
        this.placementStatDao = DaoFactory.getInstance().getPlacementStatDao();
        this.adResourceDao = DaoFactory.getInstance().getAdResourceDao();
        this.reportDao = DaoFactory.getInstance().getReportDao();
    }

    /**
     * Injects only the request factory; every DAO field stays null and must be assigned through
     * package access before any load, record or fetch path runs.
     */
    @VisibleForTesting
    public AdLoaderImpl(RequestFactory request) {
        this.request = request;
    }

    @Override
    public void loadPlacements(final AdPosition position, @NonNull Callback<Placement> callback) {
        // QueryLocalCallback adapts the list result and continues to the server check and detail
        // loading, so the caller's callback receives only the final placement or a failure.
        queryLocalPlacements(position, new QueryLocalCallback(this, callback));
    }

    /**
     * 查询位置下可用的广告
     */
    private void queryLocalPlacements(AdPosition position, @NonNull Callback<List<Placement>> callback) {
        // LoadRunnable reports through callback.success or callback.failure from the pool worker,
        // not from the calling thread.
        execute(new LoadRunnable(this, position, callback));
    }

    /**
     * 请求服务器
     */
    private void requestRemotePlacements(List<Placement> placements,
                                         @NonNull Callback<Placement> callback) {
        // Uses 1500 ms connect and read timeouts with no retry; adids is the comma-joined ad ids
        // of the candidates, e.g. ad ids 12 and 34 give "12,34", and adfrom carries the value
        // LoadRunnable stored just before.
        request.create(ApiUrls.getCheckUrl(), new CheckResponse())
                .setConnectTimeout(1500).setReadTimeout(1500).setRetry(false)
                .addParam("adids", CollectionUtil.join(",", placements, new AdIdFormatter(this)))
                .addParam("appkey", DalsariaAdManager.getInstance().getKey()).addParam("adfrom", adFrom).useGet()
                .setListener(new RemoteCallback(this, placements, callback)).submit();
    }

    private void loadPlacementDetail(final Placement placement,
                                     @NonNull final Callback<Placement> callback) {
        // The ad, resources and stats are attached on the background pool before the placement
        // reaches the callback.
        execute(new PlacementRunnable(this, placement, callback));
    }

    @Override
    public void fetchPlacements(AdPosition position) {
        // The server is told 1 when DatabaseState reports the local database ready, otherwise 0.
        int sqlPosition = DatabaseState.isReady() ? 1 : 0;

        // ReportCallback handles the response and ignores failures, so this call reports nothing
        // back to the caller.
        request.create(ApiUrls.getFetchUrl(), new FetchResponse())
                .addParam("adposition", position.getValue())
                .addParam("sqlposition", sqlPosition)
                .usePost()
                .setListener(new ReportCallback(this)).submit();
    }

    // 仅缓存校验值与下载内容一致的资源
    private void cacheResource(final String resourceId, final String resourceUrl) {
        // A URL already present in the image cache is not downloaded again.
        if (ImageCache.reader.get(resourceUrl) != null) {
            return;
        }

        // The download runs synchronously on the current thread, which is a pool worker when
        // called from ReportRunnable.
        byte[] resourceContent = new ImageDownloader().download(resourceUrl, null);
        if (resourceContent == null || resourceContent.length <= 0) {
            return;
        }

        // The id passed in serves as the expected HashUtil digest of the content, e.g. the report
        // md5 or a resource's cover md5.
        String checkSum = HashUtil.getInstance().hash(resourceContent);
        if (!resourceId.equals(checkSum)) {
            return;
        }

        ImageCache.writer.put(resourceUrl, resourceContent);
    }


    @Override
    public void recordDisplay(AdPrintable printable, boolean isPreload) {
        // Everything sits inside a Throwable catch, so a missing placement, displayer or DAO only
        // logs an error; records already queued before the error stay queued.
        try {

            Placement cacheablePlacement = printable.getPlacement();
            Long placementId = cacheablePlacement.getId();
            String pkgName = DalsariaAdManager.getInstance().getPackageName();

            // The stored placement record is marked displayed before any upload record is built.
            placementRecordDao.markDisplayed(placementId);

            DisplayRecord placementRecord = new DisplayRecord();
            placementRecord.setCreateTime(System.currentTimeMillis());
            placementRecord.setDisplayMode(printable.getDisplayer().getDisplayType());
            placementRecord.setPlacementId(placementId);
            placementRecord.setPackageName(pkgName);
            placementRecord.setPlanId(cacheablePlacement.getPlanId());
            placementRecord.setExtra(cacheablePlacement.getExtra());
            // Preload is stored as 1 and a normal display as 0.
            placementRecord.setPreload(isPreload ? 1 : 0);
            // Campaign, creative and status are filled only when an ad is attached, which
            // PlacementRunnable does for placements delivered by loadPlacements.
            if (cacheablePlacement.getAd() != null) {
                placementRecord.setCampaignId(cacheablePlacement.getAd().getCampaignId());
                placementRecord.setCreativeId(cacheablePlacement.getAd().getCreativeId());
                placementRecord.setAdStatus(cacheablePlacement.getAd().getStatus());
            }

            DisplayRecordUploader.getInstance().add(placementRecord);

            // Each tracking stat becomes one StatRequest: preload displays use the stat's preload
            // URL and normal displays its display URL, both passed through UrlFormatter.
            List<PlacementStat> trackUrls = cacheablePlacement.getStats();
            if (trackUrls != null) {
                for (int i = 0; trackUrls.size() > i; i++) {
                    PlacementStat result = trackUrls.get(i);

                    StatRequest record = new StatRequest();
                    record.setPlacementId(placementId);
                    record.setPackageName(pkgName);
                    if (isPreload) {
                        record.setUrl(UrlFormatter.format(result.getPreloadUrl()));
                    } else {
                        record.setUrl(UrlFormatter.format(result.getDisplayUrl()));
                    }

                    StatRequestUploader.getInstance().add(record);
                }
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Bridges the list-valued local query to the single placement the caller wants; an empty list
     * fails at once, otherwise the list goes to the server check.
     */
    class QueryLocalCallback extends Callback<List<Placement>> {

        final AdLoaderImpl        loader;
        final Callback<Placement> callback;

        QueryLocalCallback(AdLoaderImpl loader, Callback<Placement> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<Placement> placements) {
            if (CollectionUtil.isEmpty(placements)) {
                callback.failure(new AdLoadException("---Query local available ad placements EMPTY!--->"));
            } else {
                loader.requestRemotePlacements(placements, new RemoteResultCallback(this));
            }
        }

        @Override
        public void onFailure(Throwable e) {
            callback.failure(e);
        }

        /**
         * Receives the placement chosen after the check; null means no candidate remained,
         * otherwise details are loaded and reported to the original callback.
         */
        class RemoteResultCallback extends Callback<Placement> {

            final QueryLocalCallback owner;

            RemoteResultCallback(QueryLocalCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onSuccess(@Nullable Placement placement) {
                if (placement != null) {
                    owner.loader.loadPlacementDetail(placement, owner.callback);
                } else {
                    owner.callback.failure(new AdLoadException("---Have no validated AdAvailable AdPlacement--->"));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                owner.callback.failure(e);
            }
        }
    }

    /**
     * Turns each placement into its ad id text for the adids request parameter.
     */
    class AdIdFormatter implements CollectionUtil.Formatter<Placement> {

        final AdLoaderImpl loader;

        AdIdFormatter(AdLoaderImpl loader) {
            this.loader = loader;
        }

        @Override
        public String format(Placement placement) {
            return String.valueOf(placement.getAdId());
        }
    }

    class LoadRunnable implements Runnable {

        final AdPosition position;
        final AdLoaderImpl loader;
        final Callback callback;

        LoadRunnable(AdLoaderImpl loader, AdPosition position,
                       Callback callback) {
            this.loader = loader;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // Ads whose close_date lies before now are read first, so their ids can be used to
                // delete dependent stats and records before deleteExpired runs.
                List<Ad> adIDEndTime = (ArrayList<Ad>) loader.adDao.query(null,
                        "close_date < " + System.currentTimeMillis(), null, null);
                for (Ad ad : adIDEndTime) {
                    loader.placementStatDao.deleteByAdId(ad.getId());
                    loader.placementRecordDao.deleteByAdId(ad.getId());
                }
                loader.adDao.deleteExpired();
                List<Placement> placements = loader.placementDao.queryByPosition(position);


                List<Placement> placementsValid = new ArrayList<>();
                if (placements != null) {
                    // ReportRunnable downloads splash files to ResourceManager.getFilePath(md5); a
                    // splash placement whose first resource is a video without that file, or with
                    // a zero-length file, is dropped.
                    if (position == AdPosition.SPLASH) {
                        List<Placement> placementsRemove = new ArrayList<>();
                        for (Placement placement : placements) {
                            AdResource resource = (AdResource) loader.adResourceDao.queryFirst(null, "adid = ?", new String[]{String.valueOf(placement.getAdId())}, null);
                            if (resource != null && resource.getType() == AdType.VIDEO.getValue()) {
                                File file = new File(ResourceManager.getFilePath(resource.getMd5()));
                                if (!file.exists() || file.length() == 0) {
                                    placementsRemove.add(placement);
                                }
                            }
                        }
                        // Removal happens after the loop because removing inside a for-each over
                        // the same list would throw ConcurrentModificationException.
                        placements.removeAll(placementsRemove);
                    }


                    // A placement counts as valid only when its ad status is exactly 0; a null
                    // status is skipped.
                    for (Placement placement : placements) {
                        Ad ad = (Ad) loader.adDao.queryFirst(null, "adid = ?", new String[]{String.valueOf(placement.getAdId())}, null);
                        if (ad.getStatus() != null && ad.getStatus() == 0) {
                            placementsValid.add(placement);
                        }
                    }
                }

                // adFrom must be set before success, because success leads straight to the check
                // request that reads it. Example: statuses 0 and 1 give one valid placement and
                // adFrom 0; statuses 1 and 1 give adFrom 1 and both placements passed on. The
                // fallback list is null when the position has no stored rows.
                if (placementsValid.size() > 0) {
                    loader.adFrom = 0;
                    callback.success(placementsValid);
                } else {
                    loader.adFrom = 1;
                    callback.success(placements);
                }


            } catch (Throwable e) {
                // A database or lookup error is logged and then reported to the callback as a
                // failure.
                LogUtil.error(TAG, e);
                callback.failure(e);
            }
        }
    }

    class PlacementRunnable implements Runnable {

        final Placement placement;
        final AdLoaderImpl loader;
        final Callback callback;

        PlacementRunnable(AdLoaderImpl loader, Placement placement,
                            Callback callback) {
            this.loader = loader;
            this.placement = placement;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                if (placement != null) {
                    // Attaches the ad found by the placement's ad id, that ad's resources keyed by
                    // the ad's own id, and the stats keyed by the placement id; recordDisplay
                    // later reads the ad and stats.
                    Ad ad = (Ad) loader.adDao.queryFirst(null, "adid = ?", new String[]{String.valueOf(placement.getAdId())}, null);
                    placement.setAd(ad);
                    ad.setResources(loader.adResourceDao.query(null, "adid = ?", new String[]{String.valueOf(ad.getId())}, null));
                    placement.setStats(loader.placementStatDao.query(null, "placement_id = ?",
                            new String[]{String.valueOf(placement.getId())}, null));
                }
                // A null placement skips the lookups and is passed on as success(null).
                callback.success(placement);
            } catch (Throwable e) {
                LogUtil.error(TAG, e);
                callback.failure(e);
            }
        }
    }

    /**
     * Holds the candidate list from the local query and reorders it in place; whatever sits at
     * index 0 afterwards is the placement chosen.
     */
    class RemoteCallback implements ResponseListener<CheckResponse> {

        final List                             placements;
        final AdLoaderImpl                     loader;
        final Callback                         callback;

        RemoteCallback(AdLoaderImpl loader, List placements,
                         Callback callback) {
            this.loader = loader;
            this.placements = placements;
            this.callback = callback;
        }

        @Override
        public void onResponse(@NonNull CheckResponse response) {
            // Only a successful check updates stored placements and reorders the list; otherwise
            // the first local candidate is still chosen.
            if (response.isSuccess()) {
                try {
                    List<Placement> validatedPlacements = response.getPlacements();
                    // The server's placements overwrite the stored rows before any reordering.
                    loader.placementDao.updateAll(validatedPlacements);
                    for (Placement result : validatedPlacements) {
                        Long endDate = result.getEndDate();
                        // Results with no end date, or an end date at or before now, leave the
                        // list unchanged.
                        if (endDate == null || endDate <= System.currentTimeMillis()) {
                            continue;
                        }

                        // moveToFront receives the result's ad id, the candidate list and
                        // ExpireFilter, which identifies the candidate carrying that ad id.
                        CollectionUtil.moveToFront(result.getAdId(), placements, new ExpireFilter(this));
                    }
                } catch (Throwable e) {
                    // An error is only logged; the callback below still runs with the list as far
                    // as it was reordered.
                    LogUtil.error(TAG, e);
                }
            }

            // An empty list yields null, which RemoteResultCallback turns into a failure.
            callback.success(CollectionUtil.isEmpty(placements) ? null : (Placement) placements.get(0));
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, @Nullable Throwable throwable) {
            // Only the throwable is forwarded, and it may be null; the error code and message are
            // dropped.
            callback.failure(throwable);
        }

        class ExpireFilter implements CollectionUtil.Matcher<Long, Placement> {

            final RemoteCallback owner;

            ExpireFilter(RemoteCallback owner) {
                this.owner = owner;
            }

            @Override
            public boolean matches(Long expectedId, Placement cacheablePlacement) {
                // Matches a candidate whose ad id equals the id from the check response; dates are
                // not examined here.
                return ObjectUtil.isEqual(expectedId, cacheablePlacement.getAdId());
            }
        }
    }

    class ReportCallback implements ResponseListener<FetchResponse> {

        final AdLoaderImpl loader;

        ReportCallback(AdLoaderImpl loader) {
            this.loader = loader;
        }

        @Override
        public void onResponse(@NonNull FetchResponse response) {
            List<Placement> placements = response.getPlacements();
            List<Ad> ads = response.getAds();
            String requestId = response.getResourceUrl();
            String requestKey = response.getResourceMd5();

            // The Report is built from the response's resource url and md5 before the emptiness
            // check.
            Report report = new Report();
            report.setResourceUrl(requestId);
            report.setResourceMd5(requestKey);
            report.setPackageName(DalsariaAdManager.getInstance().getPackageName());

            // When either placements or ads is empty, nothing is stored, including the report.
            if (CollectionUtil.isEmpty(placements) || CollectionUtil.isEmpty(ads)) {
                return;
            }


            // Database writes and downloads run on the background pool rather than on the response
            // thread.
            loader.execute(new ReportRunnable(this, placements, ads, report));
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, @Nullable Throwable throwable) {
            /** Ignore any error */
        }

        class ReportRunnable implements Runnable {

            final ReportCallback  owner;
            final List            placements;
            final List            ads;
            final Report          report;

            ReportRunnable(ReportCallback owner, List placements, List ads, Report report) {
                this.owner = owner;
                this.placements = placements;
                this.ads = ads;
                this.report = report;
            }

            @Override
            public void run() {
                try {
                    // Placements, ads and the report are inserted first, then the report resource
                    // is cached with its md5 as the expected digest.
                    owner.loader.placementDao.insertAll(placements);
                    owner.loader.adDao.insertAll(ads);
                    owner.loader.reportDao.save(report);

                    owner.loader.cacheResource(report.getResourceMd5(), report.getResourceUrl());

                    for (Placement placement : (List<Placement>) placements) {
                        PlacementRecord record = placement.getRecord();
                        List<PlacementStat> trackers = placement.getStats();

                        // Each placement's stats are replaced as a whole: rows for its id are
                        // deleted before the new list is inserted, so repeated fetches do not pile
                        // up duplicates.
                        owner.loader.placementRecordDao.save(record);
                        owner.loader.placementStatDao.deleteByPlacementId(placement.getId());
                        owner.loader.placementStatDao.insertAll(trackers);
                    }

                    for (Ad ad : (List<Ad>) ads) {
                        // Resources are replaced per ad in the same delete-then-insert way.
                        owner.loader.adResourceDao.deleteByAdId(ad.getId());
                        owner.loader.adResourceDao.insertAll(ad.getResources());

                        for (AdResource resource : ad.getResources()) {
                            String resourceUrl = resource.getUrl();
                            // Image ads cache each resource checked against its md5; other types
                            // cache only the cover image, and splash ads also download the full
                            // file when it is missing or empty, the same file LoadRunnable checks
                            // for splash video.
                            if (AdType.isImage(ad.getType())) {
                                owner.loader.cacheResource(resource.getMd5(), resourceUrl);
                            } else {
                                owner.loader.cacheResource(resource.getCoverMd5(), resource.getCoverUrl());
                                if (ad.getPosition() == AdPosition.SPLASH.getValue()) {

                                    File file = new File(ResourceManager.getFilePath(resource.getMd5()));
                                    if (!file.exists() || file.length() == 0) {
                                        ResourceManager.download(true, resource);
                                    }

                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // A failure stops the remaining writes and is only logged; rows already
                    // written stay in place.
                    LogUtil.error(TAG, e);
                }
            }
        }
    }
}
