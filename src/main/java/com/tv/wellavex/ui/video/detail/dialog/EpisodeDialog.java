/*
 * A dialog that flattens paged DetailEpisodeData into one list and shows it in an
 * AnthologyGridView through an EpisodeAdapter. The clicked episode is reported to the public
 * listener. It uses the same layout and sizing as the anthology dialog but restores no saved
 * position. Selection events track selectedView, so the title of the newly selected cell starts
 * scrolling horizontally and the previous one stops.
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
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodePageData;

import java.util.ArrayList;
import java.util.List;

public final class
        EpisodeDialog extends Dialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Package-private because EpisodeAdapter reads it directly. Grid positions index into this
     * flattened list.
     */
    List<DetailEpisodeData> episodes = new ArrayList<>();
    /**
     * 详情页剧集item点击回调
     */
    public OnEpisodeClickListener listener;
    private AnthologyGridView gridView;
    private View selectedView;

    public EpisodeDialog(Context context, int width, List<DetailEpisodePageData> episodes) {
        super(context, R.style.BaseDialog);
        // Pages are appended in the order given, so an episode's grid position is its offset
        // across all pages. For example, pages of 10 and 5 items put the second page's first item
        // at position 10. A page whose getItems returns null makes addAll throw.
        for (DetailEpisodePageData page : episodes) {
            this.episodes.addAll(page.getItems());
        }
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

        EpisodeAdapter adapter = new EpisodeAdapter(this, getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Child 1 of the cell's RelativeLayout must be the MarqueeTextView. The old title stops
        // scrolling before the new one starts.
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
        // listener must be set before any click, because it is called without a null check.
        DetailEpisodeData e = episodes.get(position);
        listener.onEpisodeClick(e);
    }


}
