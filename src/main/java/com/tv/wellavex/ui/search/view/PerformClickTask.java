/*
 * Runnable that clicks the input-method button when run; KeyboardLayout posts it to replay the
 * saved input-mode choice after construction.
 */
package com.tv.wellavex.ui.search.view;

import android.widget.Button;

final class PerformClickTask implements Runnable {
    private Button button;

    PerformClickTask(KeyboardLayout keyboardLayout, Button inputMethodButton) {
        this.button = inputMethodButton;
    }

    @Override
    public final void run() {
        button.performClick();
    }
}
