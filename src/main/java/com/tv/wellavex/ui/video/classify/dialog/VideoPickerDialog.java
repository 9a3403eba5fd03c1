/*
 * Shows three pickers for type, area and year and reports their values when the dialog closes.
 * setItems stores each list as an array and onCreate hands the non-empty arrays to the pickers.
 * onDismiss maps each picker's index back to text and passes it to the PickerResultListener, with
 * "全部" turned into null. onCreate is the only place the arrays reach the pickers, so setItems must
 * run before the dialog is first created.
 */
package com.tv.wellavex.ui.video.classify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.video.classify.dialog.view.NumberPickerView;

import java.util.List;

/**
 * 视频类型选择弹窗
 */

public final class VideoPickerDialog extends Dialog implements DialogInterface.OnDismissListener {

    private TextView typeTitleView;
    private NumberPickerView typePicker, areaPicker, yearPicker;
    private LinearLayout titleLayout;
    /**
     * Stay null when the matching list was null or empty; the type picker and its title are then
     * hidden, and the other two pickers get no items.
     */
    private String[] typeItems, areaItems, yearItems;
    /**
     * A column without items is never refreshed, so its value is reported as "".
     */
    private String selectedType = "", selectedArea = "", selectedYear = "";
    private PickerResultListener listener;

    public VideoPickerDialog(Context context) {
        super(context, R.style.BaseDialog);
        // Because it listens to its own dismissal, both a back-key close and a dismiss() call
        // report a choice; any later setOnDismissListener call replaces this.
        setOnDismissListener(this);
    }

    public final void setOnChooseListener(PickerResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A picker's index is mapped back to its array entry only when it lies within the array;
        // otherwise the earlier value stays.
        if (typeItems != null && typeItems.length > 0) {
            int max = typePicker.getSelectedIndex();
            if (max >= 0 && max < typeItems.length)
                selectedType = typeItems[max];
        }
        if (areaItems != null && areaItems.length > 0) {
            int max = areaPicker.getSelectedIndex();
            if (max >= 0 && max < areaItems.length)
                selectedArea = areaItems[max];
        }
        if (yearItems != null && yearItems.length > 0) {

            int max = yearPicker.getSelectedIndex();
            if (max >= 0 && max < yearItems.length) selectedYear = yearItems[max];
        }
        // Without a listener the values are only stored, and "全部" is not turned into null.
        if (listener != null){
            // "全部" (all) means no filter
            if ("全部".equals(selectedType))
                selectedType = null;
            if ("全部".equals(selectedArea))
                selectedArea = null;
            if ("全部".equals(selectedYear))
                selectedYear = null;
            listener.onChoose(selectedType, selectedArea, selectedYear);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_choose);
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        l.a(rootView, 1920, 384);

        typeTitleView = (TextView) findViewById(R.id.tv_title_type);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);

        typePicker = (NumberPickerView) findViewById(R.id.picker_type);
        areaPicker = (NumberPickerView) findViewById(R.id.picker_area);
        yearPicker = (NumberPickerView) findViewById(R.id.picker_year);

        l.b(titleLayout, 1920, 96, 0, 0);

        // An empty type array hides both the type picker and its title.
        if (typeItems != null && typeItems.length > 0) {
            typePicker.setDisplayedItems(typeItems);

        } else {
            typePicker.setVisibility(View.GONE);
            typeTitleView.setVisibility(View.GONE);
        }

        if (areaItems != null && areaItems.length > 0)
            areaPicker.setDisplayedItems(areaItems);

        if (yearItems != null && yearItems.length > 0)
            yearPicker.setDisplayedItems(yearItems);
    }

    /**
     * The first entry of each list is removed before it is shown.
     */
    public final void setItems(List<String> typeList, List<String> areaList, List<String> yearList) {
        if (typeList != null && !typeList.isEmpty()) {
            // Removes from the caller's own list, which therefore stays shortened; a three-entry
            // list becomes a two-entry array, and a one-entry list leaves an empty array.
            typeList.remove(0);
            typeItems = typeList.toArray(new String[typeList.size()]);
        }

        if (areaList != null && !areaList.isEmpty()) {
            areaList.remove(0);
            areaItems = areaList.toArray(new String[areaList.size()]);
        }

        if (yearList != null && !yearList.isEmpty()) {
            yearList.remove(0);
            yearItems = yearList.toArray(new String[yearList.size()]);
        }
    }
}
