package com.wellavex.provider.support.bridge.compat.subscriber;

/**
 * The one error type subscribers receive: a business failure with its code, or a wrapped cause.
 */
public class RxCompatException extends RuntimeException {
    public final int code;

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        super(cause);
        this.code = -1;
    }
}
