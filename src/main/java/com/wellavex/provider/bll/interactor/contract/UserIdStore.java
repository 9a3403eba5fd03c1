/*
 * Stores and reads a single long user id through a setter and getter pair.
 */
package com.wellavex.provider.bll.interactor.contract;

public interface UserIdStore {
    void setUserId(long userId);

    long getUserId();
}
