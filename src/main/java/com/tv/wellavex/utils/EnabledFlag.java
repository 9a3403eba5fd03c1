/*
 * Process-wide flag reached through getInstance, whose single instance lives in InstanceHolder;
 * its value starts false and stays false.
 */
package com.tv.wellavex.utils;

public final class EnabledFlag {
    private boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    // 参数被忽略，始终置为false
    public final void setEnabled(boolean enabled) {
        this.enabled = false;
    }

    public static EnabledFlag getInstance() {
        return InstanceHolder.instance;
    }
}
