/*
 * Holds the one EnabledFlag, created once when the JVM initialises this class.
 */
package com.tv.wellavex.utils;

final class InstanceHolder {
    static EnabledFlag instance = new EnabledFlag();
}
