package com.wangjie.rapidorm.exception;

/*
 * Stand-in for part of RapidORM (com.github.wangjiegulu:rapidorm), whose served AAR differs from
 * the obfuscated copy in src/main/java: its RapidORMRuntimeException.
 */
public class RapidORMRuntimeException extends RuntimeException {

    public RapidORMRuntimeException(String message) {
        super(message);
    }
}
