/*
 * Draws one purchase row: a centred title, a divider line below it and a focus background image.
 * The constructor inflates the layout and makes the row take focus itself. onDataChanged shows the
 * item name and hides the divider when setLastItem marked the row last, so the flag must be set
 * before the data is bound. Gaining focus scales the row up and shows the focus image. Losing
 * focus scales it back and picks a background from the item's isMove flag. Key callbacks do
 * nothing.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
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
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;

/**
 * 购买信息View
 */

public final class BuyItemView extends LeanbackRelativeLayout<LiveBuyDataItem> {

    private View lineView;
    private ImageView focusIcon;
    private RelativeLayout rootLayout;
    private TextView titleView;
    /**
     * Set by the adapter on each bind and read only in onDataChanged to hide the divider on the
     * final row.
     */
    private boolean lastItem;

    public BuyItemView(Context context) {
        this(context, null);
    }

    private BuyItemView(Context context, AttributeSet attrs) {
        super(context, null);
        // The layout is inflated first because the findViewById lookups below search it.
        inflateChild(R.layout.adapter_item_live_menu);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);

        lineView = (View) findViewById(R.id.adapter_item_live_menu_v_line);
        focusIcon = (ImageView) findViewById(R.id.adapter_item_live_menu_iv_focus);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_item_live_menu_rl_root);
        titleView = (TextView) findViewById(R.id.adapter_item_live_menu_tv_title);
        titleView.setGravity(Gravity.CENTER);

        l.a(rootLayout, 242, 144);
        l.a(titleView, 34f);
        l.b(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        l.b(focusIcon, 242, 144, 0, 0);
        l.b(lineView, 150, 1, 46, 142);
    }

    @Override
    public void onDataChanged() {
        // Nothing changes while no data is bound. The divider is hidden on the last row, so the
        // list ends without a trailing line.
        if (null != data) {
            titleView.setText(data.getName());
            lineView.setVisibility(lastItem ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        focusIcon.setVisibility(View.VISIBLE);
        k.a((View) focusIcon, R.drawable.live_buy_nav_fouce);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        // The unfocused image depends on the bound item's isMove flag, so data must already be set
        // when focus leaves.
        if (data.isMove()) {
            k.a((View) focusIcon, R.drawable.live_buy_nav_unfouce);
        } else {
            k.a((View) focusIcon, R.drawable.live_buy_nav_bg_tran);
        }
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onConfirm(boolean isLongPress) {

    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
