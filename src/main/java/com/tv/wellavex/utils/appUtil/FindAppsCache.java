/*
 * Holds one static, mutable FindAppsDataBean list shared by every user of the class.
 */
package com.tv.wellavex.utils.appUtil;

import com.tv.wellavex.bean.FindAppsDataBean;

import java.util.ArrayList;
import java.util.List;

public final class FindAppsCache {
    public static List<FindAppsDataBean> apps = new ArrayList();
}
