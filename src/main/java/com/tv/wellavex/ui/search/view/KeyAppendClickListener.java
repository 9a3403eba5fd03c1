/*
 * Click handler for one letter or digit key: it appends the key's label to KeyboardLayout's input
 * field, and that edit triggers the keyboard's search through its text watcher.
 */
package com.tv.wellavex.ui.search.view;

import android.view.View;
import android.widget.TextView;

final class KeyAppendClickListener implements View.OnClickListener {
    private KeyboardLayout keyboardLayout;

    KeyAppendClickListener(KeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
    }

    @Override
    public final void onClick(final View v) {
        // Works only for views that are TextViews, because the key's label is read straight from
        // the view's text.
        keyboardLayout.inputEdit.append(((TextView)v).getText().toString());
    }
}
