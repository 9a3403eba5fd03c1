/*
 * Binds each timetable entry's date and time strings into a timetable grid cell. The superclass is
 * always given R.layout.item_movie_time_table, whatever layout id the constructor receives. It is
 * the counterpart of DialogTimeTableAdapter with smaller numeric layout arguments.
 */
package com.tv.wellavex.ui.cinema.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.bootadapter.BaseListAdapter;
import com.tv.wellavex.ui.bootadapter.ViewHolder;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity.MoviesEntity;

import java.util.List;

/**
 * 影院时刻表
 */
public final class TimeTableAdapter extends BaseListAdapter<MoviesEntity.TimeTableEntity> {

    public TimeTableAdapter(Context context, int layoutResourceId, List<MoviesEntity.TimeTableEntity> list) {
        super(context, R.layout.item_movie_time_table, list);
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, int position) {
        MoviesEntity.TimeTableEntity moviesEntity = getItem(position);

        // 背景
        RelativeLayout itemLayout = (RelativeLayout) viewHolder.findView(R.id.item_main);
        // Binding matches DialogTimeTableAdapter, but the numeric arguments passed to k.a and l.a
        // are smaller here (89, 14/50, 26) than there (117, 25/65, 30).
        k.a(itemLayout, -1, 89, 0, 0, 0, 0);

        // 影片日期
        TextView tvDate = (TextView) viewHolder.findView(R.id.tv_date);
        k.a(tvDate, -2, -2, 0, 14, 0, 0);
        l.a(tvDate, 26);
        // Date and time are shown exactly as the entry holds them, with no formatting here.
        tvDate.setText(moviesEntity.getDate());

        // 影片时间
        TextView tvTime = (TextView) viewHolder.findView(R.id.tv_time);
        l.a(tvTime, 26);
        k.a(tvTime, -2, -2, 0, 50, 0, 0);
        tvTime.setText(moviesEntity.getTime());
    }

}
