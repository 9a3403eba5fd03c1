package com.dalsaria.xfunc.function;

public interface Function1<T, R> {
    R call(T t);
}
