/*
 * Shows a movie's timetable in a grid dialog with up and down arrows that hint at hidden entries.
 * showTimeTables shows the dialog first, which creates the views on first use, then binds a new
 * DialogTimeTableAdapter only when the list differs by reference from the last one.
 * TimeTableKeyListener pages the grid by 24 entries on up and down. TimeTableItemSelectedListener
 * updates the arrows as the selection moves, and both listeners reach the package-visible fields.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.cinema.adapter.DialogTimeTableAdapter;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity.MoviesEntity;

import java.util.List;

public final class TimeTableDialog extends Dialog {

    /**
     * These are package-visible so the two listeners can read and change them directly.
     */
    ImageView upArrow;
    ImageView downArrow;
    GridView gridView;

    private DialogTimeTableAdapter adapter;

    private List<MoviesEntity.TimeTableEntity> timeTables;

    public TimeTableDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // 设置视图
        setContentView(R.layout.dialog_movie_time_table);
        FrameLayout rootView = (FrameLayout) findViewById(android.R.id.content);
        RelativeLayout mainLayout = (RelativeLayout) rootView.getChildAt(0);
        k.a(mainLayout);

        upArrow = (ImageView) findViewById(R.id.img_ic_up);
        downArrow = (ImageView) findViewById(R.id.img_ic_down);

        // 时刻表
        gridView = (GridView) findViewById(R.id.gv_time_table);
        k.a(gridView, R.drawable.news_popup_bg);
        gridView.setHorizontalSpacing(l.b(2));
        gridView.setFocusable(true);
        gridView.requestFocus();
        gridView.setOnKeyListener(new TimeTableKeyListener(TimeTableDialog.this));
        gridView.setOnItemSelectedListener(new TimeTableItemSelectedListener(TimeTableDialog.this));

        super.onCreate(savedInstanceState);
    }

    public final void showTimeTables(List<MoviesEntity.TimeTableEntity> timeTables) {
        // Showing first makes sure onCreate has run, so gridView and the arrows exist before they
        // are used below.
        super.show();

        // Passing the same list object again skips rebinding and keeps the current adapter and
        // arrow state. A null list throws at size() below.
        if (this.timeTables != null && this.timeTables != timeTables
                || this.timeTables == null) {
            // 绑定数据
            adapter = new DialogTimeTableAdapter(getContext(), R.layout.item_dialog_movie_time_table, timeTables);
            gridView.setAdapter(adapter);
            this.timeTables = timeTables;
            // Example: 30 entries show the down arrow, while exactly 24 hide it.
            if (timeTables.size() > 24) {
                downArrow.setVisibility(View.VISIBLE);
            } else {
                downArrow.setVisibility(View.INVISIBLE);
            }
            upArrow.setVisibility(View.INVISIBLE);
        }
    }

}
