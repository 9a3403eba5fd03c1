package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.presenter.MessageView;
import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.bll.interactor.contract.AlbumCollectApi;
import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.wellavex.provider.support.bridge.scheduler.SchedulerRegistry;
import com.tv.wellavex.ui.base.disposable.SimpleDisposableManager;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;

import io.reactivex.d_2;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.aj;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly; interactor is set by AlbumPresenterInjector after construction, so it is
 * null inside the constructor.
 */
final class AlbumPresenter extends SimpleDisposableManager implements AlbumBaseView {
    AlbumCollectApi interactor;
    WeakReference<AlbumView> viewRef;

    AlbumPresenter(MessageView messageView) {
        viewRef = new WeakReference<>((AlbumView) messageView);
    }

    /**
     * Flow: getTopicList result shows the album info, AlbumDataMapper flattens it into items, the
     * items are gathered into one list, and AlbumListSubscriber shows that list.
     */
    public final void loadAlbum(String aid, String topId) {
        viewRef.get().showLoading("");
        // showLoading() here hides the loading view when the wrapped action runs.
        io.reactivex.i source = interactor.getTopicList(aid, topId)
                .a(RxCompat.ioThread())
                .a(RxCompat.wrapAction(() -> showLoading()))
                .b(comb -> onAlbumDataLoaded((AlbumDataComb) comb))
                .a(SchedulerRegistry.getInstance().getScheduler(34617));
        // maxConcurrency is Integer.MAX_VALUE, so every inner observable is subscribed at once.
        io.reactivex.c.f mapper = AlbumDataMapper.getInstance();
        int bufferSize = d_2.a();
        io.reactivex.internal.functions.n.a(mapper, "mapper is null");
        io.reactivex.internal.functions.n.a(Integer.MAX_VALUE, "maxConcurrency");
        io.reactivex.internal.functions.n.a(bufferSize, "bufferSize");
        // Flatten each album result into its list items
        io.reactivex.i flattened;
        // When source is an io.reactivex.internal.a.e, its call() value is taken now: null gives
        // the constant observable, otherwise the mapper runs on that value alone.
        if (source instanceof io.reactivex.internal.a.e) {
            Object value = ((io.reactivex.internal.a.e) source).call();
            flattened = value == null ? io.reactivex.e.a_2.a(io.reactivex.internal.operators.observable.k.a)
                    : io.reactivex.internal.operators.observable.e.a(value, mapper);
        } else {
            flattened = io.reactivex.e.a_2.a(new ObservableFlatMap(source, mapper, false, Integer.MAX_VALUE, bufferSize));
        }
        // Collect all items into one list
        io.reactivex.internal.functions.n.a(16, "capacityHint");
        // 16 is only the starting capacity of the gathered list, not a limit on its size.
        io.reactivex.e.a_2.a(new aj(flattened, 16))
                .a(RxCompat.ioThread())
                .a(new AlbumListSubscriber(this, this, aid));
    }

    /**
     * Hides the loading view; runs as the wrapped action in loadAlbum.
     */
    final void showLoading() {
        viewRef.get().hideLoading();
    }

    final void onAlbumDataLoaded(AlbumDataComb comb) {
        viewRef.get().showAlbumInfo(new AlbumInfoVM(comb.getAlbumDataEntity()));
    }
}
