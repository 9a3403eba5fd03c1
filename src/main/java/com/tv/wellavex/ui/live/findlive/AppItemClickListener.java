/*
 * Handles a tap on the live-app grid by reading the row map at the tapped position from the
 * activity's appList. Rows marked "isHad" launch the installed app directly with the row's package
 * and channel id. Other rows open DownLoadActivity with extras keyed exactly as that activity
 * reads them. Any exception, such as a missing key making toString or the Boolean unboxing fail,
 * is printed and the tap does nothing.
 */
package com.tv.wellavex.ui.live.findlive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tv.wellavex.ui.live.download.DownLoadActivity;
import com.tv.wellavex.utils.IntentLauncher;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    private FindLiveAppsActivity activity;

    AppItemClickListener(FindLiveAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // "isHad" is set by showApps to true for installed apps and false for the rest.
            if ((Boolean) activity.appList.get(position).get("isHad")) {
                String appId = activity.appList.get(position).get("appid").toString();
                IntentLauncher.launchLiveApp(activity, activity.appList.get(position).get("packname").toString(), activity.appList.get(position).get("live_id").toString(), activity.catId, appId, activity.catName);
            } else {
                Intent intent = new Intent(activity, DownLoadActivity.class);
                // md5v is the only optional key; every other value below is dereferenced directly.
                if (activity.appList.get(position).get("md5v") != null) {
                    intent.putExtra("md5v", activity.appList.get(position).get("md5v").toString());
                }
                intent.putExtra("catid", activity.catId);
                intent.putExtra("catname", activity.catName);
                intent.putExtra("url", activity.appList.get(position).get("downurl").toString());
                intent.putExtra("title", activity.appList.get(position).get("title").toString());
                intent.putExtra("appid", activity.appList.get(position).get("appid").toString());
                intent.putExtra("live_id", activity.appList.get(position).get("live_id").toString());
                intent.putExtra("pn", activity.appList.get(position).get("packname").toString());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
