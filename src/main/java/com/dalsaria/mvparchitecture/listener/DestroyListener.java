/*
 * Callback that BasePresenter.onDestroy invokes when it releases its resources.
 */
package com.dalsaria.mvparchitecture.listener;

public interface DestroyListener {
    /**
     * 资源销毁回调
     */
    void onDestroy();
}
