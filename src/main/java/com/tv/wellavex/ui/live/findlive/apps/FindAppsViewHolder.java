/*
 * Carries one app row's title, status and icon views, stored on the row tag by FindAppsAdapter.
 */
package com.tv.wellavex.ui.live.findlive.apps;

import android.widget.ImageView;
import android.widget.TextView;

public final class FindAppsViewHolder {
    public TextView title;
    public TextView status;
    public ImageView icon;

    public FindAppsViewHolder(FindAppsAdapter adapter) {
    }
}
