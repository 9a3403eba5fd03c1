/*
 * Holds a current and a spare value. takeCurrent hands out current and puts the spare in its
 * place, so later takes return the spare until setCurrent is called.
 */
package com.dalsaria.hqplayer.util;

public final class SwapHolder<T> {
    private T current;
    private T spare;

    public SwapHolder(T current, T spare) {
        this.current = current;
        this.spare = spare;
    }

    public final T takeCurrent() {
        final T currentT = current;
        current = spare;
        return currentT;
    }

    public final void setCurrent(T current) {
        this.current = current;
    }

}
