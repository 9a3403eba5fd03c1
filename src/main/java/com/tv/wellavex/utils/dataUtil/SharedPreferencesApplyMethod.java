package com.tv.wellavex.utils.dataUtil;

/**
 * Selects whether SharedPrefsCompat writes with apply or with commit.
 */
public enum SharedPreferencesApplyMethod {
     method_apply,
    method_commit
}
