package com.dalsaria.update.parser;

public abstract class BaseParser<T> {

    public abstract T parse(String result);
}
