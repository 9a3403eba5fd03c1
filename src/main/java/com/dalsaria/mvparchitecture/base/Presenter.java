package com.dalsaria.mvparchitecture.base;

/**
 * The presenter type; BasePresenter is its fullest form.
 */
public interface Presenter {
}
