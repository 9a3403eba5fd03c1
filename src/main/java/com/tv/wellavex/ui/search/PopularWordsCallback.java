/*
 * Turns the popular-word list delivered to onSuccess into two rows of up to four focusable text
 * buttons, added to the activity's popularLayout. Each button gets a TextFocusListener for focus
 * styling and a SuggestClickListener that appends its title to the keyboard text on click. Both
 * listeners receive the button's row j and column i, so they can recompute the same list index.
 */
package com.tv.wellavex.ui.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.AllSearchDataBean;

import java.util.ArrayList;

final class PopularWordsCallback extends HttpCallback<ArrayList<AllSearchDataBean>> {
    private SearchActivity activity;

    PopularWordsCallback(SearchActivity a) {
        activity = a;
    }

    @Override
    public final void onResponse(String arg0) {

    }

    @Override
    public final void onFailure(Exception arg0) {
    }

    @Override
    public final void onSuccess(ArrayList<AllSearchDataBean> arg0) {
        @SuppressWarnings("unchecked")
        ArrayList<AllSearchDataBean> bean = (ArrayList<AllSearchDataBean>) arg0;
        // Returns without adding buttons for null or empty data. The loops read entries 0 to 7 and
        // stop at the end of a shorter list.
        if (bean == null || bean.size() <= 0) {
            return;
        }
        // j counts rows 1 and 2, and i counts columns 0 to 3. i + (j * 4 - 4) is the list index,
        // so row 2, column 1 reads entry 5.
        for (int j = 1; j < 3; j++) {
            LinearLayout buttonList = new LinearLayout(activity);
            for (int i = 0; i < 4; i++) {
                if (i + (j * 4 - 4) >= bean.size()) {
                    break;
                }
                TextView suggestButton = new TextView(activity);
                suggestButton.setFocusable(true);
                suggestButton.setSingleLine(true);
                suggestButton.setHorizontallyScrolling(true);
                suggestButton.setMarqueeRepeatLimit(-1);
                k.a(suggestButton, R.drawable.focus_keyho_all_search);
                l.a(suggestButton, 32.0F);
                suggestButton.setOnFocusChangeListener(new TextFocusListener(activity, i, j, suggestButton));
                suggestButton.setEllipsize(TextUtils.TruncateAt.END);
                // The first three buttons of row 1 start in #ffae00 and all others start in white.
                // TextFocusListener switches those three to white while they are focused.
                suggestButton.setTextColor(Color.parseColor(i < 3 && j == 1 ? "#ffae00" : "#ffffff"));
                suggestButton.setPadding(l.b(20), 0, l.b(20), 0);
                suggestButton.setGravity(Gravity.CENTER);

                // Both branches read the same entry, because for j == 2 the shared formula also
                // gives i + 4.
                if (j == 1) {
                    suggestButton.setText(bean.get(i + (j * 4 - 4)).getTitle());
                } else if (j == 2) {
                    suggestButton.setText(bean.get(i + 4).getTitle());
                }
                suggestButton.setOnClickListener(new SuggestClickListener(activity, bean, j, i));

                buttonList.addView(suggestButton);
                l.b(suggestButton, 242, 92, 19, 6);
            }
            // A row layout is added on each outer pass. With three entries, the second row is
            // added with no buttons.
            activity.popularLayout.addView(buttonList);
        }
    }
}
