/*
 * Lets the user pick which video sources to use, stores the choice through VideoSourceDao, and
 * reports the chosen appTypes when the dialog closes. onRetry builds the views, reads the stored
 * list and the last update time, then asks the presenter to load. showVideoSources, showNoData and
 * showLoadError replace the loading view with the grid, an empty icon or a retry view. Taps arrive
 * through onItemClick and onSelectAll. They flip each entry's tag (1 selected, 0 not) while
 * selectedCount follows along. onDismiss joins the selected appTypes with commas and calls the
 * listener only when that string changed.
 */
package com.tv.wellavex.ui.video.classify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.EmptyView;
import com.tv.wellavex.common.view.RetryListener;
import com.tv.wellavex.database.VideoSourceDao;
import com.tv.wellavex.database.VideoUpdateDao;
import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.bean.VideoSouceData;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.video.classify.dialog.adapter.OnItemClickListener;
import com.tv.wellavex.ui.video.classify.dialog.adapter.OnSelectAllListener;
import com.tv.wellavex.ui.video.classify.dialog.adapter.VideoSourceAdapter;
import com.tv.wellavex.ui.video.classify.dialog.presenter.VideoSourcePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频源选择弹窗
 */
public final class VideoSourceDialog extends Dialog implements DialogInterface.OnDismissListener,
        RetryListener, OnSelectAllListener, OnItemClickListener{
    private OnSourceChangeListener sourceChangeListener;//视频源改变监听器

    /**
     * Rewritten by onDismiss (only while a listener is set), by the stale branch of
     * showVideoSources and by getSelectedSourceIds.
     */
    private String sourceIds;//当前选择的视频源appType，使用逗号隔开
    private String lastUptime;//上次更新视频源的时间
    /**
     * onDismiss compares its new string with this one and stays silent when they match, so closing
     * without changes sends nothing.
     */
    private String selectedIds = "";//上次已选择的视频源id
    /**
     * onItemClick refuses to deselect while this is 1, so at least one source stays selected.
     */
    private int selectedCount = 0;//已选择的源的个数

    /**
     * Read from sourceStore in onRetry. A fresh load passes it to deleteAllVideoSources, and a
     * newer update diffs it against the response and then reloads it.
     */
    private List<ListVideoSouceData> sourceList;//所有的视频源
    /**
     * Handed to sourceAdapter as the same object, so tag changes made here show after a notify;
     * showVideoSources appends to it with addAll.
     */
    private List<ListVideoSouceData> displayList = new ArrayList<>();//用于展示的视频源图标列表

    private VideoSourcePresenter presenter = new VideoSourcePresenter(this);
    private VideoSourceAdapter sourceAdapter;
    private VideoSourceDao sourceStore = new VideoSourceDao(TV_application.getInstance());
    private VideoUpdateDao uptimeStore = new VideoUpdateDao(TV_application.getInstance());

    private VerticalGridView gridView;
    private RelativeLayout noDataRoot;
    private ImageView noDataIcon;
    private TextView titleView, subTitleView;
    private LoadingView loadingHelper;
    private EmptyView dataHelper;

    public VideoSourceDialog(Context context, int themeResId) {
        super(context, R.style.BaseDialog);
        // The dialog is its own dismiss listener, so onDismiss runs whenever it closes.
        setOnDismissListener(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the first child of the window's content frame; getChildAt gives null if no content
        // view has been set yet.
        final ViewGroup contentView = findViewById(android.R.id.content);
        final View dialogView = contentView.getChildAt(0);
        l.a(dialogView, 1272, 908);
    }

    /**
     * 隐藏加载视图
     */
    private void hideNoData() {
        // The loading view was placed in noDataRoot by onRetry; every show method calls this
        // first.
        loadingHelper.hideFrom(noDataRoot);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        List<ListVideoSouceData> selectedSources = new ArrayList<>();
        StringBuilder selectedAppTypeBuilder = new StringBuilder();
        // A list holding only one entry reports nothing, and the apptype-0 select-all entry never
        // joins the result.
        if (displayList != null && displayList.size() != 1) {
            for (ListVideoSouceData sourceData : displayList) {
                if (sourceData != null && sourceData.getTag() == 1) {
                    if (sourceData.getApptype() != 0) {
                        selectedSources.add(sourceData);
                    }
                }
            }
        }

        //视频源id逗号隔开
        for (int i = 0; i < selectedSources.size(); i++) {
            // Selected apptypes 3 and 7 give "3,7"; with none selected the string stays empty.
            if (i == 0) {
                selectedAppTypeBuilder.append(selectedSources.get(i).getApptype());
            } else {
                selectedAppTypeBuilder.append(",").append(selectedSources.get(i).getApptype());
            }
        }

        if (sourceChangeListener != null) {
            sourceIds = selectedAppTypeBuilder.toString();
            // An empty string, or one equal to selectedIds, is not sent; after sending,
            // selectedIds takes the new value, so a second close with the same choice is silent.
            if (!TextUtils.isEmpty(sourceIds) && !sourceIds.equals(selectedIds)) {
                sourceChangeListener.onSourceChanged(sourceIds);
                selectedIds = sourceIds;
            }
        }
    }

    public final void showLoadError() {
        hideNoData();
        // dataHelper has this dialog as its retry listener, so a retry rebuilds the views and
        // reloads through onRetry.
        dataHelper.attachTo(noDataRoot);
    }

    public final void showNoData() {
        hideNoData();
        noDataIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSelectAll() {
        if (displayList != null && displayList.size() > 0) {
            for (ListVideoSouceData sourceData : displayList) {
                // Only entries with tag 0 change, and each one is written to the store at once; a
                // single full refresh then redraws the grid.
                if (sourceData != null && sourceData.getTag() == 0) {
                    sourceData.setSelected(true);
                    sourceData.setTag(1);
                    if (sourceStore != null) sourceStore.updateTagByPackname(sourceData);
                }
            }
            sourceAdapter.notifyDataSetChanged();
        }
        // Minus one for the select-all entry, so 6 entries give a count of 5.
        selectedCount = displayList.size() - 1;
    }

    @Override
    public final void onItemClick(ListVideoSouceData sourceData, int position) {
        // Changes made here stay in memory until saveSelection writes displayList to the store.
        if (sourceData != null) {
            if (sourceData.getTag() == 1) {//已选择
                // Deselecting the last selected source is refused, so this path never takes
                // selectedCount below 1.
                if (selectedCount != 1) {
                    selectedCount--;
                    sourceData.setSelected(false);
                    sourceData.setTag(0);
                } else {
                    k.d("至少选择一个播放源");
                }
            } else {
                selectedCount++;
                sourceData.setSelected(true);
                sourceData.setTag(1);
            }
            // Only the tapped position is redrawn.
            sourceAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    public final void showVideoSources(VideoSouceData data) {
        // Relies on onRetry having set the views, sourceList and lastUptime.
        hideNoData();
        noDataIcon.setVisibility(View.GONE);

        final String updateTime = data.getUptime();
        // With no stored update time the response replaces whatever is stored.
        final boolean firstTime = TextUtils.isEmpty(lastUptime);

        if (firstTime) {
            uptimeStore.saveUpdateTime(updateTime);
            List<ListVideoSouceData> dataList = data.getItem();
            if (dataList != null && !dataList.isEmpty()) {
                sourceStore.deleteAllVideoSources(sourceList);//清空已有数据

                // The apptype-0 entry goes to index 0; VideoSourceAdapter draws it as the
                // select-all item, and onDismiss skips it.
                ListVideoSouceData allData = new ListVideoSouceData();
                allData.setApptype(0);
                dataList.add(0, allData);

                if (dataList != null && !dataList.isEmpty()) {
                    // selectedIds is built from the response's own tags, so a later close only
                    // reports a real change; tags of 1 on apptypes 2 and 5 give "2,5".
                    StringBuilder selectedAppTypeBuilder = new StringBuilder();
                    boolean isFirstSelectSource = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        ListVideoSouceData sourceData = dataList.get(i);
                        if (sourceData != null && sourceData.getTag() == 1) {
                            if (sourceData.getApptype() != 0) {
                                if (isFirstSelectSource) {
                                    selectedAppTypeBuilder.append(sourceData.getApptype());
                                    isFirstSelectSource = false;
                                } else {
                                    selectedAppTypeBuilder.append(",").append(sourceData.getApptype());
                                }
                            }
                        }
                    }
                    selectedIds = selectedAppTypeBuilder.toString();
                }

                sourceStore.insertVideoSources(dataList);

                // Counts every entry after the placeholder, so 8 sources plus the placeholder give
                // 8.
                selectedCount = dataList.size() - 1;
                displayList.addAll(dataList);
            }
        } else {
            // Both times are parsed as longs, so a non-numeric stored value throws
            // NumberFormatException; an empty response time counts as 0.
            long serverTime = Long.parseLong(lastUptime);
            long localTime = 0;
            if (!TextUtils.isEmpty(updateTime)) {
                localTime = Long.parseLong(updateTime);
            }

            // The list is merged only when the response time is not earlier than the stored one.
            // With a stored 100, a response of 120 merges, while a response of 90 keeps the stored
            // list.
            if (localTime >= serverTime) {
                List<ListVideoSouceData> dataList = data.getItem();
                if (dataList != null && !dataList.isEmpty()) {

                    //找出差异并记录
                    List<Integer> localTypes = new ArrayList<>();
                    List<Integer> serverTypes = new ArrayList<>();
                    for (ListVideoSouceData source : sourceList) {
                        // Only entries with a non-empty title take part in the comparison.
                        if (source != null && !TextUtils.isEmpty(source.getApptitle())) {
                            localTypes.add(source.getApptype());
                        }
                    }

                    for (ListVideoSouceData newSource : dataList) {
                        if (newSource != null && !TextUtils.isEmpty(newSource.getApptitle())) {
                            serverTypes.add(newSource.getApptype());
                        }
                    }

                    //要删除和要插入
                    List<Integer> toDeleteTypes = diffIds(localTypes, serverTypes, true);
                    List<Integer> toInsertTypes = diffIds(localTypes, serverTypes, false);

                    List<ListVideoSouceData> toInsert = new ArrayList<>();//要插入的视频源
                    List<ListVideoSouceData> toDelete = new ArrayList<>();//要删除的视频源

                    if (!toInsertTypes.isEmpty()) {
                        for (ListVideoSouceData source : dataList) {
                            if (toInsertTypes.contains(source.getApptype())) {
                                toInsert.add(source);
                            }
                        }
                    }

                    if (!toDeleteTypes.isEmpty()) {
                        for (ListVideoSouceData source : sourceList) {
                            if (toDeleteTypes.contains(source.getApptype())) {
                                toDelete.add(source);
                            }
                        }
                    }

                    //更新数据库
                    sourceStore.insertVideoSources(toInsert);
                    sourceStore.deleteByAppType(toDelete);

                    //保持最新数据库
                    sourceList = sourceStore.getAllVideoSources();

                    selectedCount = sourceStore.countSelectedVideoSources();
                    // If no stored row counts as selected, resetTagsByTitle runs over the reloaded
                    // list and the count is read again.
                    if (selectedCount == 0) {
                        sourceStore.resetTagsByTitle(sourceList);
                        selectedCount = sourceStore.countSelectedVideoSources();
                    }

                    displayList.addAll(sourceList);
                }
            } else {
                // The response is ignored here; the count, the ids and the shown list all come
                // from the store.
                selectedCount = sourceStore.countSelectedVideoSources();
                sourceIds = sourceStore.getSelectedAppTypes();

                displayList.addAll(sourceList);
            }
        }

        // The adapter always gets the same list object, and setData does not notify it.
        sourceAdapter.setData(displayList);
    }

    /**
     * 获取两个品类表中的差异
     *
     * @param typesA 品类表A
     * @param typesB 品类表B
     * @param onlyA  是否只取存在于A表且不存在于B表中的品类，如果是false，则取存在于B表但是不存在于A表的品类
     * @return A和B差异品类id
     */
    private static List<Integer> diffIds(List<Integer> typesA, List<Integer> typesB, boolean onlyA) {
        List<Integer> diffTypes = new ArrayList<>();
        // List.contains compares the boxed Integers with equals; the result keeps the scanned
        // list's order and any duplicates in it.
        if (onlyA) {
            for (Integer typeA : typesA) {
                if (!typesB.contains(typeA)) {
                    diffTypes.add(typeA);
                }
            }
        } else {
            for (Integer typeB : typesB) {
                if (!typesA.contains(typeB)) {
                    diffTypes.add(typeB);
                }
            }
        }
        return diffTypes;
    }

    @Override
    public final void onRetry() {
        // Every view, the adapter, sourceList and lastUptime are created here, so the other
        // methods depend on this having run.
        setContentView(R.layout.dialog_video_source);

        noDataRoot = findViewById(R.id.dialog_video_source_rl_no_data_root);
        noDataIcon = findViewById(R.id.dialog_video_source_iv_no_data_tip);
        gridView = findViewById(R.id.dialog_video_source_recycler_view);
        titleView = findViewById(R.id.dialog_video_source_tv_title);
        subTitleView = findViewById(R.id.dialog_video_source_tv_sub_title);

        loadingHelper = new LoadingView(getContext());
        dataHelper = new EmptyView(getContext());

        //内容
        l.a(titleView, -1, -2, 0, 41, 0, 0);
        l.a(subTitleView, -1, -2, 278, 99, 0, 0);

        l.b(gridView, 1210, -1, 33, 138);
        l.b(noDataIcon, 203, 309, 483, 275);

        l.b(noDataRoot, -1, -1, 0, 142);

        l.a(subTitleView, 28.0F);
        l.a(titleView, 36.0F);

        // The grid has six columns.
        gridView.initGridLayout(getContext(), 6);
        gridView.setNumColumns(6);
        gridView.setColumnWidth(l.b(220));
        gridView.setHorizontalMargin(l.b(-28));
        if (k.c()) {
            gridView.setVerticalMargin(l.c(-50));
        } else {
            gridView.setVerticalMargin(l.c(-28));
        }

        gridView.setKeyInterval(150);
        gridView.setPadding(l.b(15), l.c(10),
                l.b(15), l.c(15));

        // Listeners are set before any data arrives, so the forwarders that each item view gets
        // reach this dialog.
        sourceAdapter = new VideoSourceAdapter();
        gridView.setAdapter(sourceAdapter);

        sourceAdapter.setSelectAllListener(this);
        sourceAdapter.setItemClickListener(this);

        dataHelper.setRetryListener(this);

        loadingHelper.setImageBounds(200, 200, 220);
        // The loading view stays in noDataRoot until a show method calls hideNoData.
        loadingHelper.showIn(noDataRoot);

        // These are read before loading starts because showVideoSources picks its fresh, merge or
        // stale path from them.
        sourceList = sourceStore.getAllVideoSources();
        lastUptime = uptimeStore.getUpdateTime();

        presenter.loadVideoSources();
    }

    public final void saveSelection() {
        // Writes the in-memory tags of displayList to the store, takes selectedCount from the
        // store so it matches what was saved, and moves the grid back to position 0.
        sourceStore.updateTagsByTitle(displayList);
        selectedCount = sourceStore.countSelectedVideoSources();
        gridView.setSelectedPosition(0);
    }

    public final String getSelectedSourceIds() {
        // Recorded as selectedIds, so a later close with the same selection does not call the
        // listener again.
        sourceIds = sourceStore.getSelectedAppTypes();
        selectedIds = sourceIds;
        return sourceIds;
    }

    public final void setOnSourceChangeListener(OnSourceChangeListener sourceChangeListener) {
        this.sourceChangeListener = sourceChangeListener;
    }
}
