/*
 * Hands every runnable to the shared background thread pool, so the caller continues without
 * waiting for it.
 */
package com.dalsaria.euthenia.ad.dispatch;

public class TaskDispatcher implements Dispatcher {

    @Override
    public void execute(Runnable runnable) {
        com.dalsaria.euthenia.core.support.async.pool.ThreadPools.get(com.dalsaria.euthenia.core.support.async.task.ThreadType.BACKGROUND).execute(runnable);
    }

}
