/*
 * Draws one program row with a centred title, a selection marker and a focus background, and
 * reports confirm presses. The adapter stores the row's position through onItemSelected and
 * supplies a ProgramFocusListener. onConfirm passes that stored position to the listener.
 * onDataChanged shortens long titles and shows the marker only for programs flagged selected.
 * Focus changes scale the row by 1.1 and swap the focus background; arrow, menu and back keys do
 * nothing.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;

/**
 * 播放列表 View
 */

public final class ShoppingProgramItemView extends LeanbackRelativeLayout<LiveListProgram> {

    private ImageView selectIcon;
    private ImageView focusIcon;
    private RelativeLayout rootLayout;
    private TextView titleView;

    /**
     * Adapter position, written on every bind before the data, so a reused row reports its current
     * position on confirm.
     */
    private int position;
    private ProgramFocusListener focusListener;

    public ShoppingProgramItemView(Context context) {
        this(context, null);
    }

    private ShoppingProgramItemView(Context context, AttributeSet attrs) {
        super(context, null);
        // Inflated before the lookups below, which search this layout.
        inflateChild(R.layout.adapter_item_live_list);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);

        selectIcon = (ImageView) findViewById(R.id.adapter_item_live_list_iv_select);
        focusIcon = (ImageView) findViewById(R.id.adapter_item_live_list_iv_focus);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_item_live_list_rl_root);
        titleView = (TextView) findViewById(R.id.adapter_item_live_list_tv_title);
        titleView.setGravity(Gravity.CENTER);

        l.a(rootLayout, 242, 104);
        l.a(titleView, 32f);
        l.b(titleView, ViewGroup.LayoutParams.MATCH_PARENT, 104, 0, 0);
        l.b(focusIcon, 242, 104, 0, 0);
        l.a(selectIcon, 242, 104);
    }

    @Override
    public void onDataChanged() {
        if (null != data) {
            String title = data.getName();
            if (!TextUtils.isEmpty(title)) {
                // Titles over five characters keep the first five plus an ellipsis, so "ABCDEFG"
                // shows as "ABCDE...". A five-character title is shown whole.
                if (title.length() > 5) {
                    titleView.setText(title.substring(0, 5) + "...");
                } else {
                    titleView.setText(title);
                }
            }
            // The marker follows the program's own isSelect flag, not focus, so it stays visible
            // while focus moves to other rows.
            if (data.isSelect()) {
                selectIcon.setVisibility(VISIBLE);
            } else {
                selectIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onDown() {

    }

    @Override
    protected void onFocusEntered() {
        // Scales to 1.1 and swaps in the focus background; onLoseFocus reverses both with the same
        // factor.
        FocusAnimator.scaleUp(this, 1.1f);
        k.a((View) focusIcon, R.drawable.live_buy_list_fouce);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a((View) focusIcon, R.drawable.live_buy_nav_bg_tran);
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onConfirm(boolean isLongPress) {
        // Reports the position stored at bind time. With no listener set, the press is ignored,
        // and long presses are treated the same as short ones.
        if (null != focusListener) focusListener.onItemSelected(position);
    }

    /**
     * Only records the row position for onConfirm; nothing is sent to the listener here.
     */
    public void onItemSelected(int position) {
        this.position = position;
    }

    public void setFocusListener(ProgramFocusListener focusListener) { this.focusListener = focusListener; }
}
