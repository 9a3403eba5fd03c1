package com.dalsaria.xfunc.func;

public interface Func0 {
    void call();
}
