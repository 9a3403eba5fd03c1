package com.tv.wellavex.utils.appUtil;

/**
 * Selects the filter that PackageHelper.getPackagesByType applies.
 */
public enum PackageUtil$PackageType {
    ALL_APP,
    SYSTEM_APP,
    THIRD_APP,
    SDCARD_APP
}
