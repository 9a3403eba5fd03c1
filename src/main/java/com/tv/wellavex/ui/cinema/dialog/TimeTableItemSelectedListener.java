/*
 * Keeps the timetable dialog's up and down arrows in step with the grid's visible range each time
 * an item is selected.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.View;
import android.widget.AdapterView;

final class TimeTableItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private TimeTableDialog dialog;

    TimeTableItemSelectedListener(TimeTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The down arrow shows while the last entry is off screen and there are more than 24
        // entries; e.g. 30 entries with positions 0 to 23 visible show it.
        if (parent.getLastVisiblePosition() != parent.getCount() - 1
                && parent.getCount() > 24) {
            dialog.downArrow.setVisibility(View.VISIBLE);
        } else {
            dialog.downArrow.setVisibility(View.INVISIBLE);
        }

        // The up arrow shows whenever the first entry has scrolled out of view.
        if (parent.getFirstVisiblePosition() == 0) {
            dialog.upArrow.setVisibility(View.INVISIBLE);
        } else {
            dialog.upArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
