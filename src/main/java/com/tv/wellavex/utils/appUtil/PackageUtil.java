package com.tv.wellavex.utils.appUtil;

public class PackageUtil {

    /**
     * Selects the filter that PackageHelper.getPackagesByType applies.
     */
    public enum PackageType {
        ALL_APP,
        SYSTEM_APP,
        THIRD_APP,
        SDCARD_APP
    }
}
