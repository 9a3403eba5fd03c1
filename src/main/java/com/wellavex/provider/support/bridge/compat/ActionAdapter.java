/*
 * Adapts a Func0 to RxJava's Action so it can be passed to operators such as doOnComplete; run
 * invokes the wrapped call each time.
 */
package com.wellavex.provider.support.bridge.compat;

import com.dalsaria.xfunc.func.Func0;

final class ActionAdapter implements io.reactivex.functions.Action {

    private final Func0 action;

    private ActionAdapter(Func0 action){
         this.action =action;
     }

    public static io.reactivex.functions.Action of(Func0 action){
        return new ActionAdapter(action);
    }

    @Override
    public final void run() {
        action.call();
    }
}
