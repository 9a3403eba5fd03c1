/*
 * Focus listener for one key's label: white while the key has focus, and the same #66ffffff color
 * it started with otherwise. KeyboardLayout attaches it only to digit keys.
 */
package com.tv.wellavex.ui.search.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class TextColorFocusListener implements View.OnFocusChangeListener {
    private TextView textView;

    TextColorFocusListener(KeyboardLayout keyboardLayout, TextView keyText) {
        this.textView = keyText;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        textView.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#66ffffff"));
    }
}
