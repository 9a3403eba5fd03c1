package com.wellavex.provider.support.bridge.compat;

import com.dalsaria.xfunc.func.Func0;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.m;

/**
 * The item value never reaches the action; both adapters share one Func0 instance.
 */
final class ActionTransformer implements m {

    private final Func0 action;

    private ActionTransformer(Func0 action){
        this.action = action;
    }

    public static m of(Func0 action){
        return new ActionTransformer(action);
    }

    @Override
    public final l a(i upstream) {
       Func0 _action =action;
        return upstream
               .a(ActionAdapter.of(_action))
               .a(ConsumerAdapter.of(_action));
    }
}
