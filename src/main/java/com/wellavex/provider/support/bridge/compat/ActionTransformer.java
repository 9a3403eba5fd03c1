/*
 * Transformer that attaches one Func0 to both terminal events of an Observable. It uses
 * ActionAdapter for completion and ConsumerAdapter for errors.
 */
package com.wellavex.provider.support.bridge.compat;

import com.dalsaria.xfunc.func.Func0;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ActionTransformer implements ObservableTransformer {

    private final Func0 action;

    private ActionTransformer(Func0 action){
        this.action = action;
    }

    public static ObservableTransformer of(Func0 action){
        return new ActionTransformer(action);
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
       Func0 _action =action;
        // A stream ends with at most one terminal event, so the action runs once per subscription
        // that completes or fails. It does not run on disposal.
        return upstream
               .doOnComplete(ActionAdapter.of(_action))
               .doOnError(ConsumerAdapter.of(_action));
    }
}
