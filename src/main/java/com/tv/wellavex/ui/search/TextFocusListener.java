/*
 * Restyles a popular-word button on focus change. Long titles scroll as a marquee while focused
 * and end with an ellipsis otherwise. The first three buttons of row 1 turn white while focused
 * and return to #ffae00 when not.
 */
package com.tv.wellavex.ui.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class TextFocusListener implements View.OnFocusChangeListener {

    private int i;
    private int j;
    private TextView suggestButton;

    TextFocusListener(SearchActivity activity, int i, int j, TextView suggestButton) {
        this.i = i;
        this.j = j;
        this.suggestButton = suggestButton;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (i < 3 && j == 1) {
            suggestButton.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ffae00"));
        }
        ((TextView) v).setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }
}
