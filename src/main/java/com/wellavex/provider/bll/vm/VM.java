package com.wellavex.provider.bll.vm;

/**
 * A view model over one model object.
 */
public class VM<T> {
    private final T model;

    public VM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
