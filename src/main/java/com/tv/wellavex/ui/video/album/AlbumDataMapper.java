/*
 * Turns one album result into a stream of list items for AlbumPresenter's flatMap. Each entity
 * becomes an AlbumListBeanVM. When the album data reports idHasViewMore, one extra empty item
 * flagged with setHasEnd is added last. For example, 3 entities with idHasViewMore true give 4
 * items.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.bll.interactor.comb.AlbumDataComb;
import com.wellavex.provider.dal.net.http.entity.AlbumListBeanEntity;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;

import java.util.ArrayList;
import java.util.List;

final class AlbumDataMapper {
    /**
     * Untyped so it fits the raw Function parameter of ObservableFlatMap in AlbumPresenter. The
     * input must be an AlbumDataComb, or the cast throws.
     */
    private static final io.reactivex.functions.Function INSTANCE = o -> {
        AlbumDataComb comb = (AlbumDataComb) o;
        boolean idHasViewMore = comb.getAlbumDataEntity().idHasViewMore();
        List<AlbumListBeanVM> list = new ArrayList<>();
        for (AlbumListBeanEntity entity : comb.getAlbumList()) {
            list.add(new AlbumListBeanVM(entity));
        }
        if (idHasViewMore) {
            // Trailing item marking the end of the list
            AlbumListBeanVM vm = new AlbumListBeanVM(new AlbumListBeanEntity());
            vm.setHasEnd(true);
            list.add(vm);
        }
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(list, "source is null");
        // Builds the same observable that Observable.fromIterable would, emitting the items in
        // list order.
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableFromIterable(list));
    };

    private AlbumDataMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }
}
