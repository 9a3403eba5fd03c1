/*
 * AnthologyDialog posts this when it has no saved record. It adopts the grid's currently selected
 * view as the dialog's selectedView and starts that title scrolling. It does nothing if the grid
 * has no selected view yet.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.MarqueeTextView;

final class ScrollToSelectedRunnable implements Runnable {

    private AnthologyDialog dialog;

    ScrollToSelectedRunnable(AnthologyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        View selected = dialog.gridView.getSelectedView();
        if (selected != null) {
            // Storing the view here lets the next onItemSelected turn this title's scrolling off.
            dialog.selectedView = selected;
            dialog.gridView.updateSelection(selected);
            MarqueeTextView title = (MarqueeTextView) ((RelativeLayout) selected).getChildAt(1);
            title.setHorizontallyScrolling(true);
        }
    }

}
