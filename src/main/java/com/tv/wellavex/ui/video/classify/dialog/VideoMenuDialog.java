/*
 * Shows a filter menu of up to three columns, type, area and year, each a vertical grid driven by
 * the D-pad. setData uses the views found in onCreate, so it must follow it. It pads each list
 * with blank rows and a "全部" row, fills the adapters and records the columns it fills in gridList
 * and arrowViews. dispatchKeyEvent moves focus between columns; each left or right move commits
 * the row being left, re-reads the selections from the grids and reports all three to the
 * MenuResultListener. A direct choice reported by an adapter also reports the selections, and then
 * dismisses the dialog.
 */
package com.tv.wellavex.ui.video.classify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.video.classify.bean.VideoMenuChooseData;
import com.tv.wellavex.ui.video.classify.dialog.adapter.MenuChooseAdapter;
import com.tv.wellavex.ui.video.classify.dialog.adapter.OnMenuChooseListener;
import com.tv.wellavex.ui.video.classify.dialog.adapter.SecondMenuChooseAdapter;
import com.tv.wellavex.ui.video.classify.dialog.adapter.OnSecondMenuChooseListener;
import com.tv.wellavex.ui.video.classify.dialog.adapter.ThirdMenuChooseAdapter;
import com.tv.wellavex.ui.video.classify.dialog.adapter.OnThirdMenuChooseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频类型选择-菜单弹窗
 */

public final class VideoMenuDialog extends Dialog implements OnMenuChooseListener, OnSecondMenuChooseListener, OnThirdMenuChooseListener {

    /**
     * typeButton, areaButton and yearButton are the column arrows; highlightArrow keeps at most
     * one of them visible.
     */
    private ImageView backgroundView, typeButton, areaButton, yearButton;
    private TextView typeTextView, areaTextView, yearTextView;
    private VerticalGridView typeGrid, areaGrid, yearGrid;
    private MenuChooseAdapter areaAdapter;
    private SecondMenuChooseAdapter typeAdapter;
    private ThirdMenuChooseAdapter yearAdapter;
    /**
     * Grid position committed for each column when focus last left it sideways; -1 until then, and
     * the key code treats only values above 0 as a row to uncheck.
     */
    private int selectedTypeIndex = -1, selectedAreaIndex = -1, selectedYearIndex = -1;

    /**
     * Values handed to the listener; updateType, updateArea and updateYear refresh each from its
     * grid, and each keeps its value while its column has no list.
     */
    private String selectedType = "", selectedArea = "", selectedYear = "";
    private MenuResultListener resultListener;
    private List<VideoMenuChooseData> typeItems;
    private List<VideoMenuChooseData> areaItems;
    private List<VideoMenuChooseData> yearItems;
    /**
     * Set by the first setData call with non-null data, so the lists are built at most once per
     * dialog.
     */
    private boolean dataLoaded;
    /**
     * Arrow buttons of the laid-out columns, left to right; highlightArrow indexes into this list,
     * so with the type column hidden index 0 is the area arrow.
     */
    private List<ImageView> arrowViews = new ArrayList<>();
    /**
     * Grids that received data, in type, area, year order; with year data present, size() - 2 is
     * the area grid and size() - 1 the year grid whether or not the type grid was added.
     */
    private List<VerticalGridView> gridList = new ArrayList<>();

    /**
     * Uses the filterDialog style; the views are only created later, in onCreate.
     */
    public VideoMenuDialog(Context context) {
        super(context, R.style.filterDialog);
    }


    /**
     * Runs on first show() or create(). It inflates the layout, sizes and places the window, finds
     * the views and connects each grid to its adapter, with this dialog as the listener.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_menu_choose);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // With top-left gravity, lp.x and lp.y below are offsets from the screen's top-left
            // corner.
            dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
            dialogWindow.setLayout(l.b(1920), l.c(384));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = l.b(0);
            lp.y = l.c(264 + 432);
            lp.alpha = 1;
            // alpha 1 leaves the dialog fully opaque; dimAmount 0.5 is the strength of any dimming
            // behind it.
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
        }

        backgroundView = findViewById(R.id.dialog_video_menu_choose_iv_bg);
        k.a((View) backgroundView, R.drawable.video_classify_menu_bg);
        typeGrid = findViewById(R.id.dialog_video_menu_choose_recycler_view_type);
        areaGrid = findViewById(R.id.dialog_video_menu_choose_recycler_view_area);
        yearGrid = findViewById(R.id.dialog_video_menu_choose_recycler_view_year);

        typeTextView = findViewById(R.id.dialog_video_menu_choose_tv_type);
        areaTextView = findViewById(R.id.dialog_video_menu_choose_tv_area);
        yearTextView = findViewById(R.id.dialog_video_menu_choose_tv_year);
        typeButton = findViewById(R.id.dialog_video_menu_choose_btn_type);
        areaButton = findViewById(R.id.dialog_video_menu_choose_btn_area);
        yearButton = findViewById(R.id.dialog_video_menu_choose_btn_year);

        // Turning off child and padding clipping lets grid rows draw beyond the grid's bounds and
        // padding.
        typeGrid.setClipChildren(false);
        typeGrid.setClipToPadding(false);
        areaGrid.setClipChildren(false);
        areaGrid.setClipToPadding(false);
        yearGrid.setClipChildren(false);
        yearGrid.setClipToPadding(false);

        typeTextView.setTextColor(Color.WHITE);
        areaTextView.setTextColor(Color.WHITE);
        yearTextView.setTextColor(Color.WHITE);
        yearTextView.setGravity(Gravity.CENTER);
        typeTextView.setGravity(Gravity.CENTER);
        areaTextView.setGravity(Gravity.CENTER);

        typeTextView.setText("类型");
        areaTextView.setText("地区");
        yearTextView.setText("年代");

        // Type uses SecondMenuChooseAdapter, area MenuChooseAdapter and year
        // ThirdMenuChooseAdapter; their callbacks are onSecondMenuChoose, onMenuChoose and
        // onThirdMenuChoose respectively.
        typeAdapter = new SecondMenuChooseAdapter();
        typeGrid.setAdapter(typeAdapter);
        areaAdapter = new MenuChooseAdapter();
        areaGrid.setAdapter(areaAdapter);
        yearAdapter = new ThirdMenuChooseAdapter();
        yearGrid.setAdapter(yearAdapter);

        l.a(backgroundView, -1, 384);
        l.a(typeTextView, 36f);
        l.a(areaTextView, 36f);
        l.a(yearTextView, 36f);

        // Registering this dialog routes each adapter's choice into those three callbacks, each of
        // which sets one selection and then dismisses.
        typeAdapter.setListener(this);
        areaAdapter.setListener(this);
        yearAdapter.setListener(this);
    }


    /**
     * Each list gets an empty entry at both ends and "全部" (all) as its first real entry.
     */
    public final void setData(VideosListData data) {
        // Null data or a repeat call skips straight to the check at the end; the views used here
        // are assigned in onCreate, so the dialog must already have been created.
        if (data != null && !dataLoaded) {
            dataLoaded = true;
            // With categories present all three columns are laid out; otherwise the type column is
            // hidden and only area and year are placed.
            if (data.getCatlist() != null && !data.getCatlist().isEmpty()) {
                l.b(typeTextView, 220, -2, 455, 30);
                l.b(areaTextView, 220, -2, 845, 30);
                l.b(yearTextView, 220, -2, 1220, 30);
                l.b(areaButton, 250, 120, 827, 184);
                l.b(yearButton, 250, 120, 1200, 184);
                l.b(typeButton, 250, 120, 427, 184);

                // Arrow order matches column order, and highlightArrow(0) starts with the type
                // arrow shown.
                arrowViews.add(typeButton);
                arrowViews.add(areaButton);
                arrowViews.add(yearButton);
                highlightArrow(0);

                l.b(typeGrid, 220, 280, 445, 104);
                l.b(areaGrid, 220, 280, 845, 104);
                l.b(yearGrid, 220, 280, 1220, 104);

                if (data.getCatlist() != null && !data.getCatlist().isEmpty()) {
                    typeItems = new ArrayList<>();
                    // Padding example: catlist ["A", "B"] gives typeItems ["", "全部", "A", "B",
                    // ""], so real rows sit at 1 to 3 and the key handling stops at 1 and at
                    // size() - 2 = 3.
                    VideoMenuChooseData leadingBlank = new VideoMenuChooseData();
                    leadingBlank.setContent("");
                    VideoMenuChooseData allItem = new VideoMenuChooseData();
                    allItem.setContent("全部");
                    typeItems.add(0, leadingBlank);
                    typeItems.add(1, allItem);
                    for (int i = 0; i < data.getCatlist().size(); i++) {
                        VideoMenuChooseData chooseData = new VideoMenuChooseData();
                        chooseData.setContent(data.getCatlist().get(i));
                        typeItems.add(chooseData);
                    }
                    VideoMenuChooseData trailingBlank = new VideoMenuChooseData();
                    trailingBlank.setContent("");
                    typeItems.add(trailingBlank);

                    // Starts as the first category itself, not "全部", until updateType reads the
                    // type grid or a type is chosen in the adapter.
                    selectedType = data.getCatlist().get(0);

                    typeAdapter.setData(typeItems);
                    gridList.add(typeGrid);
                    // Row 1 is "全部", so the leading blank at row 0 is skipped.
                    typeGrid.setSelectedPosition(1);
                }

                // Area and year are added to gridList only when their lists have entries; their
                // grid positions are not set here, and the sideways key handlers move them off row
                // 0 when focus arrives.
                if (data.getArealist() != null && !data.getArealist().isEmpty()) {
                    areaItems = new ArrayList<>();
                    VideoMenuChooseData leadingBlank = new VideoMenuChooseData();
                    leadingBlank.setContent("");
                    VideoMenuChooseData allItem = new VideoMenuChooseData();
                    allItem.setContent("全部");
                    areaItems.add(0, leadingBlank);
                    areaItems.add(1, allItem);
                    for (int i = 0; i < data.getArealist().size(); i++) {
                        VideoMenuChooseData chooseData = new VideoMenuChooseData();
                        chooseData.setContent(data.getArealist().get(i));
                        areaItems.add(chooseData);
                    }
                    VideoMenuChooseData trailingBlank = new VideoMenuChooseData();
                    trailingBlank.setContent("");
                    areaItems.add(trailingBlank);
                    areaAdapter.setData(areaItems);
                    gridList.add(areaGrid);
                }

                if (data.getYearlist() != null && !data.getYearlist().isEmpty()) {
                    yearItems = new ArrayList<>();
                    VideoMenuChooseData leadingBlank = new VideoMenuChooseData();
                    leadingBlank.setContent("");
                    VideoMenuChooseData allItem = new VideoMenuChooseData();
                    allItem.setContent("全部");
                    yearItems.add(0, leadingBlank);
                    yearItems.add(1, allItem);
                    for (int i = 0; i < data.getYearlist().size(); i++) {
                        VideoMenuChooseData chooseData = new VideoMenuChooseData();
                        chooseData.setContent(data.getYearlist().get(i));
                        yearItems.add(chooseData);
                    }
                    VideoMenuChooseData trailingBlank = new VideoMenuChooseData();
                    trailingBlank.setContent("");
                    yearItems.add(trailingBlank);
                    yearAdapter.setData(yearItems);
                    gridList.add(yearGrid);
                }
            } else {
                // updateType never overwrites this "-1", because typeItems stays null on this
                // path.
                selectedType = "-1";
                typeTextView.setVisibility(View.GONE);
                typeButton.setVisibility(View.GONE);
                typeGrid.setVisibility(View.GONE);

                l.b(areaTextView, 220, -2, 705, 30);
                l.b(yearTextView, 220, -2, 1065, 30);
                l.b(areaButton, 250, 120, 690, 184);
                l.b(yearButton, 250, 120, 1055, 184);

                // Only two arrows here, so index 0 is the area arrow and arrowViews.size() - 1 in
                // the key handler reaches the year arrow.
                arrowViews.add(areaButton);
                arrowViews.add(yearButton);
                highlightArrow(0);

                l.b(areaGrid, 220, 280, 705, 104);
                l.b(yearGrid, 220, 280, 1065, 104);

                areaItems = new ArrayList<>();
                VideoMenuChooseData leadingBlank = new VideoMenuChooseData();
                leadingBlank.setContent("");
                VideoMenuChooseData allItem = new VideoMenuChooseData();
                allItem.setContent("全部");
                areaItems.add(0, leadingBlank);
                areaItems.add(1, allItem);
                for (int i = 0; i < data.getArealist().size(); i++) {
                    VideoMenuChooseData chooseData = new VideoMenuChooseData();
                    chooseData.setContent(data.getArealist().get(i));
                    areaItems.add(chooseData);
                }
                VideoMenuChooseData trailingBlank = new VideoMenuChooseData();
                trailingBlank.setContent("");
                areaItems.add(trailingBlank);
                areaAdapter.setData(areaItems);
                gridList.add(areaGrid);
                // Area is now the first column, so its "全部" row is preselected the way the type
                // grid's is in the other branch.
                areaGrid.setSelectedPosition(1);


                if (data.getYearlist() != null && !data.getYearlist().isEmpty()) {
                    yearItems = new ArrayList<>();
                    VideoMenuChooseData data4 = new VideoMenuChooseData();
                    data4.setContent("");
                    VideoMenuChooseData data5 = new VideoMenuChooseData();
                    data5.setContent("全部");
                    yearItems.add(0, data4);
                    yearItems.add(1, data5);
                    for (int i = 0; i < data.getYearlist().size(); i++) {
                        VideoMenuChooseData chooseData = new VideoMenuChooseData();
                        chooseData.setContent(data.getYearlist().get(i));
                        yearItems.add(chooseData);
                    }
                    VideoMenuChooseData data6 = new VideoMenuChooseData();
                    data6.setContent("");
                    yearItems.add(data6);
                    yearAdapter.setData(yearItems);
                    gridList.add(yearGrid);
                }
            }
        }
        // Runs on every call, including null-data and repeat calls; when k.c() is true all three
        // arrow buttons stay hidden, whatever highlightArrow showed.
        if (k.c()){
            typeButton.setVisibility(View.GONE);
            yearButton.setVisibility(View.GONE);
            areaButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every arrow, then shows the one at position; an out-of-range position leaves all of
     * them hidden, and an empty list leaves them untouched.
     */
    private void highlightArrow(int position) {
        if (arrowViews == null || arrowViews.isEmpty()) return;
        for (ImageView view : arrowViews)
            view.setVisibility(View.GONE);

        if (position < arrowViews.size())
            arrowViews.get(position).setVisibility(View.VISIBLE);
    }

    /**
     * Only ACTION_DOWN presses of the four D-pad keys are examined. Up and down guard the ends of
     * the focused grid; left and right commit the current column and move focus to its neighbour.
     */
    @Override
    public final boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Only a block whose grid currently holds focus does anything.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (typeGrid != null && typeGrid.hasFocus() && typeGrid.getChildCount() > 0) {
                        // Row 1 is "全部"; consuming the key there keeps the selection off the
                        // leading blank at row 0, and the default focus search never runs for it.
                        if (typeGrid.getSelectedPosition() == 1) return true;
                        // A vertical move in a column clears the check mark that its committed row
                        // got from a sideways move; the indices -1 and 0 are skipped.
                        if (typeItems != null && !typeItems.isEmpty())
                            if (selectedTypeIndex < typeItems.size() && selectedTypeIndex > 0) {
                                if (typeItems.get(selectedTypeIndex).isCheck())
                                    typeItems.get(selectedTypeIndex).setCheck(false);
                            }
                        // Index 0 is the type grid here, because this block only runs while the
                        // type grid has children, and the type grid is added to gridList first.
                        blockDescendantFocus(0);
                    }

                    if (areaGrid != null && areaGrid.hasFocus() && areaGrid.getChildCount() > 0) {
                        if (areaGrid.getSelectedPosition() == 1) return true;
                        if (areaItems != null && !areaItems.isEmpty())
                            if (selectedAreaIndex < areaItems.size() && selectedAreaIndex > 0) {
                                if (areaItems.get(selectedAreaIndex).isCheck())
                                    areaItems.get(selectedAreaIndex).setCheck(false);
                            }
                        // size() - 2 is the area grid with three grids (index 1) or two (index 0),
                        // as long as the year grid was added.
                        blockDescendantFocus(gridList.size() - 2);
                    }

                    if (yearGrid != null && yearGrid.hasFocus() && yearGrid.getChildCount() > 0) {
                        if (yearGrid.getSelectedPosition() == 1) return true;
                        if (yearItems != null && !yearItems.isEmpty())
                            if (selectedYearIndex < yearItems.size() && selectedYearIndex > 0) {
                                if (yearItems.get(selectedYearIndex).isCheck())
                                    yearItems.get(selectedYearIndex).setCheck(false);
                            }
                        blockDescendantFocus(gridList.size() - 1);
                    }

                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (typeGrid != null && typeGrid.hasFocus() && typeGrid.getChildCount() > 0) {
                        // size() - 2 is the last real row before the trailing blank; with 2
                        // categories typeItems has 5 entries, and the key is consumed at row 3.
                        if (typeGrid.getSelectedPosition() == typeItems.size() - 2) return true;
                        if (typeItems != null && !typeItems.isEmpty())
                            if (selectedTypeIndex < typeItems.size() && selectedTypeIndex > 0) {
                                if (typeItems.get(selectedTypeIndex).isCheck())
                                    typeItems.get(selectedTypeIndex).setCheck(false);
                            }

                        blockDescendantFocus(0);
                    }

                    if (areaGrid != null && areaGrid.hasFocus() && areaGrid.getChildCount() > 0) {
                        if (areaGrid.getSelectedPosition() == areaItems.size() - 2) return true;
                        if (areaItems != null && !areaItems.isEmpty())
                            if (selectedAreaIndex < areaItems.size() && selectedAreaIndex > 0) {
                                if (areaItems.get(selectedAreaIndex).isCheck())
                                    areaItems.get(selectedAreaIndex).setCheck(false);
                            }

                        blockDescendantFocus(gridList.size() - 2);
                    }

                    if (yearGrid != null && yearGrid.hasFocus() && yearGrid.getChildCount() > 0) {
                        if (yearGrid.getSelectedPosition() == yearItems.size() - 2) return true;
                        if (yearItems != null && !yearItems.isEmpty())
                            if (selectedYearIndex < yearItems.size() && selectedYearIndex > 0) {
                                if (yearItems.get(selectedYearIndex).isCheck())
                                    yearItems.get(selectedYearIndex).setCheck(false);
                            }

                        blockDescendantFocus(gridList.size() - 1);
                    }
                    break;
                // Right from type or area: the focused row becomes the committed index and gets
                // its check mark, focus moves one column right, both grids are re-read and all
                // three values are reported. Right from year falls through to the default
                // dispatch.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (typeGrid != null && typeGrid.hasFocus() && typeItems != null && !typeItems.isEmpty()) {
                        // If the target grid still sits on the leading blank, row 1 ("全部") is
                        // selected first, so updateArea reads "全部" rather than "".
                        if (areaGrid.getSelectedPosition() == 0) {
                            areaGrid.setSelectedPosition(1);
                        }
                        // Committed before focus moves, so a later vertical move in this column
                        // clears the check on this exact row.
                        selectedTypeIndex = typeGrid.getSelectedPosition();
                        if (typeItems != null && !typeItems.isEmpty() && selectedTypeIndex < typeItems.size())
                            typeItems.get(selectedTypeIndex).setCheck(true);
                        areaGrid.requestFocus();
                        updateArea();
                        // The report carries the type row just left and the area row just entered;
                        // selectedYear keeps its last value.
                        updateType();
                        highlightArrow(1);
                        if (resultListener != null)
                            resultListener.onSelect(selectedType, selectedArea, selectedYear);
                        return true;

                    } else if (areaGrid != null && areaGrid.hasFocus()) {
                        if (yearGrid.getSelectedPosition() == 0) {
                            yearGrid.setSelectedPosition(1);
                        }
                        selectedAreaIndex = areaGrid.getSelectedPosition();
                        if (areaItems != null && !areaItems.isEmpty() && selectedAreaIndex < areaItems.size())
                            areaItems.get(selectedAreaIndex).setCheck(true);
                        yearGrid.requestFocus();
                        updateYear();
                        updateArea();
                        // Index of the year arrow: 2 with three arrows, 1 when the type column is
                        // hidden.
                        highlightArrow(arrowViews.size() - 1);
                        if (resultListener != null)
                            resultListener.onSelect(selectedType, selectedArea, selectedYear);
                        return true;
                    }
                    break;
                // Left mirrors right: from year focus goes to area, from area to type; left from
                // type falls through.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (yearGrid != null && yearGrid.hasFocus() && yearItems != null && !yearItems.isEmpty()) {
                        if (areaGrid.getSelectedPosition() == 0) {
                            areaGrid.setSelectedPosition(1);
                        }
                        selectedYearIndex = yearGrid.getSelectedPosition();
                        if (yearItems != null && !yearItems.isEmpty() && selectedYearIndex < yearItems.size())
                            yearItems.get(selectedYearIndex).setCheck(true);
                        areaGrid.requestFocus();
                        updateArea();
                        updateYear();
                        // arrowViews.size() - 2 is the area arrow: 1 with three arrows, 0 with
                        // two.
                        highlightArrow(arrowViews.size() - 2);
                        if (resultListener != null)
                            resultListener.onSelect(selectedType, selectedArea, selectedYear);
                        return true;
                    } else if (areaGrid != null && areaGrid.hasFocus() && areaItems != null && !areaItems.isEmpty()) {
                        // When leaving area for type, the type grid is moved off its leading blank
                        // in the same way.
                        if (typeGrid.getSelectedPosition() == 0) {
                            typeGrid.setSelectedPosition(1);
                        }
                        selectedAreaIndex = areaGrid.getSelectedPosition();
                        if (areaItems != null && !areaItems.isEmpty() && selectedAreaIndex < areaItems.size())
                            areaItems.get(selectedAreaIndex).setCheck(true);
                        typeGrid.requestFocus();
                        updateType();
                        updateArea();
                        highlightArrow(0);
                        if (resultListener != null)
                            resultListener.onSelect(selectedType, selectedArea, selectedYear);
                        return true;
                    }
                    break;
            }
        }
        // Keys not consumed above, including key releases and vertical moves inside a grid, get
        // the default Dialog handling.
        return super.dispatchKeyEvent(event);
    }


    /**
     * Makes the grid at gridIndex take focus itself only when none of its children takes it; an
     * index outside gridList is ignored.
     */
    private void blockDescendantFocus(int gridIndex) {
        if (gridList == null || gridList.isEmpty())
            return;
        if (gridIndex >= 0 && gridIndex < gridList.size())
            gridList.get(gridIndex).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Stores the chosen area content, re-reads type and year from their grids, reports all three
     * and closes the dialog. The area grid position is not re-read, so the adapter's content wins
     * over it.
     */
    @Override
    public final void onMenuChoose(String content) {
        selectedArea = content;
        updateType();
        updateYear();
        if (resultListener != null)
            resultListener.onSelect(selectedType, selectedArea, selectedYear);
        dismiss();
    }

    /**
     * Same flow for the type adapter; a choice made in an adapter dismisses the dialog, while the
     * sideways key moves leave it open.
     */
    @Override
    public final void onSecondMenuChoose(String content) {
        selectedType = content;
        updateYear();
        updateArea();
        if (resultListener != null)
            resultListener.onSelect(selectedType, selectedArea, selectedYear);
        dismiss();
    }

    /**
     * Same flow for the year adapter, with type and area taken from their grid positions.
     */
    @Override
    public final void onThirdMenuChoose(String content) {
        selectedYear = content;
        updateType();
        updateArea();
        if (resultListener != null)
            resultListener.onSelect(selectedType, selectedArea, selectedYear);
        dismiss();
    }

    /**
     * Replaces any earlier listener; null just stops reporting, since every call site checks for
     * it.
     */
    public final void setOnResultListener(MenuResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Copies the text of the grid's selected row; a null list or an out-of-range position keeps
     * the previous value, and row 0 yields "".
     */
    private void updateType() {
        int index = typeGrid.getSelectedPosition();
        if (typeItems != null && index >= 0 && index < typeItems.size())
            selectedType = typeItems.get(index).getContent();
    }

    /**
     * Same rule as updateType, applied to the area grid.
     */
    private void updateArea() {
        int index = areaGrid.getSelectedPosition();
        if (areaItems != null && index >= 0 && index < areaItems.size())
            selectedArea = areaItems.get(index).getContent();
    }

    private void updateYear() {
        int index = yearGrid.getSelectedPosition();
        if (yearItems != null && index >= 0 && index < yearItems.size())
            selectedYear = yearItems.get(index).getContent();
    }
}
