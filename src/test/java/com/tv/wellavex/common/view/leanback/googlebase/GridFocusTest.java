package com.tv.wellavex.common.view.leanback.googlebase;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridFocusTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends FocusRecyclerView> T show(T grid, int items) {
        lay(grid, items);
        assertTrue(grid.requestFocus());
        return grid;
    }

    private <T extends FocusRecyclerView> T lay(T grid, int items) {
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setFocusable(true);
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        activity.setContentView(grid, new FrameLayout.LayoutParams(400, 400));
        layout(grid);
        return grid;
    }

    private void layout(View grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
    }

    private boolean press(int keyCode) {
        View decor = activity.getWindow().getDecorView();
        boolean down = decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return down;
    }

    /** A key as the window hands it on: a key that no view takes runs a focus search. */
    private void remote(int keyCode, int direction) {
        if (!press(keyCode)) {
            View focused = activity.getWindow().getDecorView().findFocus();
            focused.focusSearch(direction).requestFocus(direction);
        }
    }

    @Test
    public void dpadDownSelectsTheNextRowAndTheListenerHearsIt() {
        VerticalGridView grid = new VerticalGridView(activity);
        grid.setNumColumns(3);
        final List<Integer> heard = new ArrayList<>();
        grid.setScrollListener(new BaseScrollListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                heard.add(position);
            }
        });
        show(grid, 9);
        grid.setSelectedPosition(1);

        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));

        assertEquals(4, grid.getSelectedPosition());
        assertEquals(Integer.valueOf(4), heard.get(heard.size() - 1));
        assertTrue(grid.getChildAt(4).isFocused());
    }

    @Test
    public void confirmOnTheSelectedChildReachesTheItemClickListener() {
        VerticalGridView grid = new VerticalGridView(activity);
        final List<Integer> clicked = new ArrayList<>();
        grid.setChildViewListener(new ChildViewListener() {
            @Override
            public void onItemClicked(ViewGroup parent, View view, int position) {
                clicked.add(position);
            }
        });
        show(grid, 3);
        press(KeyEvent.KEYCODE_DPAD_DOWN);

        press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertEquals(1, clicked.size());
        assertEquals(Integer.valueOf(1), clicked.get(0));
    }

    @Test
    public void rowEndLetsTheKeyGoAndAnInterceptedKeyDoesNotMove() {
        HorizontalGridView row = new HorizontalGridView(activity);
        show(row, 2);
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, row.getSelectedPosition());
        assertFalse(press(KeyEvent.KEYCODE_DPAD_RIGHT));

        row.setItemSelectedListener(new ItemSelectedListener() {
            @Override
            public boolean onKeyEvent(KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
            }
        });
        assertTrue(press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(1, row.getSelectedPosition());
    }

    @Test
    public void keysAcrossAOneRowGridReachTheItemsSecondViewThenLeaveTheGrid() {
        HorizontalGridView row = new HorizontalGridView(activity);
        row.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout item = new LinearLayout(parent.getContext());
                item.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < 2; i++) {
                    TextView view = new TextView(parent.getContext());
                    view.setFocusable(true);
                    item.addView(view, new LinearLayout.LayoutParams(100, 50));
                }
                // Taller than the row's height: the scroll direction (width) is measured unbounded.
                item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(row, new LinearLayout.LayoutParams(400, 100));
        Button below = new Button(activity);
        screen.addView(below, new LinearLayout.LayoutParams(400, 100));
        activity.setContentView(screen);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(100, row.getChildAt(0).getWidth());
        assertTrue(row.requestFocus());
        ViewGroup first = (ViewGroup) row.getChildAt(0);
        assertTrue(first.getChildAt(0).isFocused());

        remote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertTrue(first.getChildAt(1).isFocused());

        remote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertTrue(below.isFocused());
        assertEquals(0, row.getSelectedPosition());
    }

    @Test
    public void theSelectedPositionKeepsTheFocusAcrossADataChange() {
        HorizontalGridView row = show(new HorizontalGridView(activity), 3);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);

        row.getAdapter().notifyDataSetChanged();
        layout(row);

        assertEquals(1, row.getSelectedPosition());
        assertTrue(row.findViewHolderForAdapterPosition(1).itemView.isFocused());
    }

    @Test
    public void theFirstLayoutSelectsTheFirstItemAndAChangedItemKeepsTheFocus() {
        HorizontalGridView row = lay(new HorizontalGridView(activity), 3);
        assertEquals(0, row.getSelectedPosition());
        assertTrue(row.requestFocus());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);

        row.getAdapter().notifyItemChanged(1);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(row.findViewHolderForAdapterPosition(1).itemView.isFocused());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(2, row.getSelectedPosition());
    }

    @Test
    public void aPendingFocusDoesNotTakeTheFocusBackFromAViewOutsideTheGrid() {
        VerticalGridView grid = show(new VerticalGridView(activity), 9);
        Button tab = new Button(activity);
        activity.addContentView(tab, new FrameLayout.LayoutParams(100, 100));
        for (int i = 0; i < 8; i++) press(KeyEvent.KEYCODE_DPAD_DOWN);
        layout(grid);
        assertTrue(grid.findViewHolderForAdapterPosition(8).itemView.isFocused());

        // as Home's BACK does: the list to its top, the focus to the tab
        grid.setSelectedPosition(0);
        assertTrue(tab.requestFocus());
        layout(grid);

        assertTrue(tab.isFocused());
        assertEquals(0, grid.getSelectedPosition());
    }

    @Test
    public void aNegativeWindowOffsetStopsAtTheListStart() {
        VerticalGridView grid = new VerticalGridView(activity);
        grid.setWindowOffset(-150);
        show(grid, 9);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, grid.getChildAt(0).getTop());

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The focused child's centre sits 150 above the window's centre.
        View focused = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(200 - 150, (focused.getTop() + focused.getBottom()) / 2);
    }
}
