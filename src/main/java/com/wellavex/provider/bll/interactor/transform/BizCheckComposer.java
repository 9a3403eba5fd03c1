package com.wellavex.provider.bll.interactor.transform;

import com.dalsaria.xfunc.function.Function1;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.m;

final class BizCheckComposer implements m {
    private final Function1 mapper;

    private BizCheckComposer(Function1 mapper) {
        this.mapper = mapper;
    }

    public static m of(Function1 mapper) {
        return new BizCheckComposer(mapper);
    }

    @Override
    public final l a(i i1) {
        // Every call to a builds a new BizCheckFunction, and all of them share the one mapper
        // given at construction.
        return i1.a(BizCheckFunction.of(mapper));
    }
}
