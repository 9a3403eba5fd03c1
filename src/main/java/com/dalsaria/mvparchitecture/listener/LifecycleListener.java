/*
 * Adds no methods to DestroyListener; BasePresenter implements it.
 */
package com.dalsaria.mvparchitecture.listener;

public interface LifecycleListener extends DestroyListener {


}
