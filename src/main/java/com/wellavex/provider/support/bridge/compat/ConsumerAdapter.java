/*
 * Adapts a Func0 to RxJava's Consumer for use with doOnError. accept ignores the value it
 * receives, so the action cannot tell which error occurred.
 */
package com.wellavex.provider.support.bridge.compat;

import com.dalsaria.xfunc.func.Func0;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {

    private final Func0 action;

    private ConsumerAdapter(Func0 action){
         this.action = action;
     }

    public static io.reactivex.functions.Consumer of (Func0 action){
        return new ConsumerAdapter(action);
    }

    @Override
    public final void accept(Object o) {
       action.call();
    }
}
