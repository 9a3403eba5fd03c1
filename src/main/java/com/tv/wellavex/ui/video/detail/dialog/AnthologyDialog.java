/*
 * A dialog that lists Anthology entries in an AnthologyGridView and reports the clicked entry to
 * the public listener. On creation it looks up the saved AnthologyRecord for the first entry's aid
 * and restores the grid selection from its anthologyPos. Without a record it posts a
 * ScrollToSelectedRunnable, which adopts whatever view the grid has selected. Selection events
 * keep selectedView current, so the title of the newly selected cell starts scrolling horizontally
 * and the previous one stops.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;

import java.sql.SQLException;
import java.util.List;

/**
 * 剧集对话框
 */
public final class AnthologyDialog extends Dialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private List<Anthology> anthologies;
    AnthologyGridView gridView;
    private AnthologyRecord record;

    /**
     * 详情页剧集item点击回调
     */
    public OnAnthologyClickListener listener;

    /**
     * The cell whose title is currently scrolling. It is written both by onItemSelected and by
     * ScrollToSelectedRunnable.
     */
    View selectedView;

    private Dao<AnthologyRecord, Integer> dao;

    public AnthologyDialog(Context context, int width, List<Anthology> anthologies, Dao<AnthologyRecord, Integer> recordDao) {
        super(context, R.style.BaseDialog);
        this.anthologies = anthologies;
        dao = recordDao;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_anthology);

        l.a(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 1496, 478);

        // 剧集
        gridView = (AnthologyGridView) findViewById(R.id.gv_anthology);
        l.a(gridView, 1400, 362);
        gridView.setVerticalSpacing(l.c(-20));
        gridView.setHorizontalSpacing(l.b(-20));

        AnthologyAdapter adapter = new AnthologyAdapter(getContext(), anthologies);
        gridView.setAdapter(adapter);
        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);

        // Only the first entry's aid is queried, so the list must be non-empty whenever a dao is
        // given. If several records match, the first one returned is used.
        if (dao != null) {
            try {
                List<AnthologyRecord> records = dao.queryBuilder()
                        .where()
                        .eq("aid", anthologies.get(0).aid)
                        .query();
                record = records.size() > 0 ? records.get(0) : null;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (record != null) {
            gridView.setSelection(record.anthologyPos);
        } else {
            // The runnable runs 100 ms later and does nothing if the grid still has no selected
            // view by then.
            gridView.postDelayed(new ScrollToSelectedRunnable(this), 100);
        }

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Child 1 of each cell's RelativeLayout is expected to be the MarqueeTextView from
        // item_anthology. The previous cell's scrolling is switched off before the new cell's is
        // switched on.
        if (selectedView != null) {
            MarqueeTextView title = (MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1);
            title.setHorizontallyScrolling(false);
        }

        selectedView = view;

        MarqueeTextView title = (MarqueeTextView) ((RelativeLayout) view).getChildAt(1);
        title.setHorizontallyScrolling(true);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listener must be assigned before the user clicks, because it is called without a null
        // check.
        Anthology a = anthologies.get(position);
        listener.onAnthologyClick(a);
    }

}
