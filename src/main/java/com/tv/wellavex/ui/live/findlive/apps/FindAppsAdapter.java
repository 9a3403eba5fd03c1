/*
 * Binds a list of app entries to the rows of a list view. Each entry is a map read by the keys
 * "title", "isHad" and "pic". getView reuses a row's FindAppsViewHolder through the view tag and
 * looks up and sizes the row's child views. It then writes the title, an install status and the
 * icon opacity from the entry and passes the picture string on with the icon view. The adapter
 * keeps the caller's list by reference, so the row count follows that list at the next redraw.
 */
package com.tv.wellavex.ui.live.findlive.apps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public final class FindAppsAdapter extends BaseAdapter {
    /**
     * Caller's list of entries, kept as given; null gives an empty list view.
     */
    private ArrayList<HashMap<String, Object>> apps;
    private LayoutInflater inflater;

    /**
     * The boolean argument is neither stored nor read.
     */
    public FindAppsAdapter(Context context, ArrayList<HashMap<String, Object>> arrayList, boolean flag) {
        this.inflater = LayoutInflater.from(context);
        this.apps = arrayList;
    }

    @Override
    public final int getCount() {
        return this.apps != null ? this.apps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        FindAppsViewHolder findAppsViewHolder;
        // A row view is inflated only when the list view has none to recycle; the holder rides on
        // the view tag so a recycled row gets its holder back.
        if (view == null) {
            findAppsViewHolder = new FindAppsViewHolder(this);
            view = this.inflater.inflate(R.layout.item_findapps, null);
            view.setTag(findAppsViewHolder);
        } else {
            findAppsViewHolder = (FindAppsViewHolder) view.getTag();
        }
        k.a((RelativeLayout) view.findViewById(R.id.findapp_item), 388, 218, 0, 0, 0, 0);
        // The child views are looked up again on every call, recycled rows included, so the holder
        // fields always point at this row's views.
        findAppsViewHolder.title = (TextView) view.findViewById(R.id.title);
        findAppsViewHolder.status = (TextView) view.findViewById(R.id.ZhuangTai);
        findAppsViewHolder.icon = (ImageView) view.findViewById(R.id.img);
        l.a(findAppsViewHolder.title, 40);
        l.a(findAppsViewHolder.status, 28);
        k.a(findAppsViewHolder.icon, 120, 120, 47, 50, 0, 0);
        HashMap hashMap = this.apps.get(position);
        if (hashMap != null) {
            String title = hashMap.get("title").toString();
            // An empty title writes nothing, so a recycled row keeps the text it showed before.
            if (!TextUtils.isEmpty(title)) {
                // long titles are cut to five characters
                if (title.length() > 4) {
                    findAppsViewHolder.title.setText(title.substring(0, 5) + "...");
                } else {
                    findAppsViewHolder.title.setText(title);
                }
            }
        }
        // "isHad" must hold a Boolean: true shows the icon fully opaque with a play-now status,
        // false dims it to 30% with a not-downloaded status.
        if (((Boolean) this.apps.get(position).get("isHad")).booleanValue()) {
            if (findAppsViewHolder.icon != null) {
                com.nineoldandroids.view.ViewHelper.setAlpha(findAppsViewHolder.icon, 1.0f);
            }
            findAppsViewHolder.status.setText("立即播放");
        } else {
            if (findAppsViewHolder.icon != null) {
                com.nineoldandroids.view.ViewHelper.setAlpha(findAppsViewHolder.icon, 0.3f);
            }
            findAppsViewHolder.status.setText("未下载");
        }
        ImageLoader.getInstance();
        k.a(this.apps.get(position).get("pic").toString(), findAppsViewHolder.icon, 0);
        return view;
    }
}
