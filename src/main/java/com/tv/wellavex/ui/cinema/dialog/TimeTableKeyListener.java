/*
 * Pages the timetable grid by 24 entries on up and down key presses, consuming both so the grid's
 * own movement does not run; other keys return false.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.KeyEvent;
import android.view.View;

final class TimeTableKeyListener implements View.OnKeyListener {

    private TimeTableDialog dialog;

    TimeTableKeyListener(TimeTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Example: first visible 30 selects 6, while first visible 10 goes to 0
                    // instead of a negative index.
                    if (dialog.gridView.getFirstVisiblePosition() > 23) {
                        dialog.gridView.setSelection(dialog.gridView.getFirstVisiblePosition() - 24);
                    } else {
                        dialog.gridView.setSelection(0);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down selects the entry just past the last visible one, and does nothing once
                    // the end of the list is showing.
                    if (dialog.gridView.getLastVisiblePosition() < dialog.gridView.getCount() - 1) {
                        dialog.gridView.setSelection(dialog.gridView.getLastVisiblePosition() + 1);
                    }
                    return true;
            }
        }
        return false;
    }

}
