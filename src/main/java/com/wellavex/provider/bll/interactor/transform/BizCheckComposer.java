package com.wellavex.provider.bll.interactor.transform;

import com.dalsaria.xfunc.function.Function1;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class BizCheckComposer implements ObservableTransformer {
    private final Function1 mapper;

    private BizCheckComposer(Function1 mapper) {
        this.mapper = mapper;
    }

    public static ObservableTransformer of(Function1 mapper) {
        return new BizCheckComposer(mapper);
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        // Every call to apply builds a new BizCheckFunction, and all of them share the one mapper
        // given at construction.
        return upstream.map(BizCheckFunction.of(mapper));
    }
}
