/*
 * Loads album data for AlbumActivity and pushes it to the view through a weak reference. loadAlbum
 * shows loading, fetches the topic list, sends the header info to the view as each result arrives,
 * flattens it into items with AlbumDataMapper, and gathers them into one list for
 * AlbumListSubscriber. The interactor field is set by AlbumPresenterInjector after construction,
 * so loadAlbum must not run before injection. Being a SimpleDisposableManager, it is also passed
 * to each subscriber.
 */
package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;
import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.wellavex.provider.support.bridge.scheduler.SchedulerRegistry;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;

final class AlbumPresenter extends SimpleDisposableManager implements AlbumBaseView {
    AlbumCollectApi interactor;
    /**
     * Weak, so a pending request does not keep a finished activity alive.
     */
    WeakReference<AlbumView> viewRef;

    AlbumPresenter(MessageView messageView) {
        viewRef = new WeakReference<>((AlbumView) messageView);
    }

    /**
     * The flatMap and toList steps are built by hand. They do the same as
     * source.flatMap(mapper).toList(16), with unbounded concurrency and no delayed errors.
     */
    public final void loadAlbum(String aid, String topId) {
        viewRef.get().showLoading("");
        // Results switch to the main thread for the view calls, then move to a SchedulerRegistry
        // scheduler before mapping.
        Observable source = interactor.getTopicList(aid, topId)
                .observeOn(RxCompat.mainThread())
                .compose(RxCompat.wrapAction(() -> showLoading()))
                .doOnNext(comb -> onAlbumDataLoaded((AlbumDataComb) comb))
                .observeOn(SchedulerRegistry.getInstance().getScheduler(34617));
        Function mapper = AlbumDataMapper.getInstance();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // Integer.MAX_VALUE means inner item streams are merged without any concurrency limit.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Flatten each album result into its list items
        Observable flattened;
        // When source is a ScalarCallable, its call() value is taken now: null gives
        // the constant observable, otherwise the mapper runs on that value alone.
        if (source instanceof ScalarCallable) {
            Object value = ((ScalarCallable) source).call();
            flattened = value == null ? RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE)
                    : ObservableScalarXMap.scalarXMap(value, mapper);
        } else {
            // delayErrors is false, so an error from the source or the mapper ends the whole
            // stream at once.
            flattened = RxJavaPlugins.onAssembly(new ObservableFlatMap(source, mapper, false, Integer.MAX_VALUE, bufferSize));
        }
        // Collect all items into one list
        ObjectHelper.verifyPositive(16, "capacityHint");
        // Emits a single list only after the source completes. For one album with 3 items plus the
        // end marker, that is one list of 4.
        RxJavaPlugins.onAssembly(new ObservableToListSingle(flattened, 16))
                .observeOn(RxCompat.mainThread())
                .subscribe(new AlbumListSubscriber(this, this, aid));
    }

    /**
     * Calls the view's hideLoading; loadAlbum passes it to RxCompat.wrapAction.
     */
    final void showLoading() {
        viewRef.get().hideLoading();
    }

    /**
     * Wraps the album entity so the header and background are shown before the item list is built.
     */
    final void onAlbumDataLoaded(AlbumDataComb comb) {
        viewRef.get().showAlbumInfo(new AlbumInfoVM(comb.getAlbumDataEntity()));
    }
}
