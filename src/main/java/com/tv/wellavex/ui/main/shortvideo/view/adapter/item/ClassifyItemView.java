/*
 * A focusable TV tile for one short-video channel that draws the channel name over one of six
 * background images. The adapter calls onItemSelected and setSubscribeList before binding;
 * onDataChanged then uses both the name and the stored background slot. Focus changes scale the
 * tile by 1.1 and swap a focus frame. Confirm logs an event and opens the subscribe info screen
 * with the channel id and the shown list. Menu opens the subscribe dialog wired to the parent
 * listener.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.subscribe.ShortVideoSubscribeDialog;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.utils.stat.EventTracker;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

import java.util.List;

public final class ClassifyItemView extends LeanbackRelativeLayout<ShortVideoClassifyInfo> {
    private ImageView bgImage;
    private ImageView focusImage;
    private TextView nameText;
    private RelativeLayout rootLayout;
    /**
     * Background slot 0 to 5, given by the adapter as position % 6; it indexes backgroundResIds.
     */
    private int position;
    /**
     * Six entries, matching the adapter's modulo 6.
     */
    private int[] backgroundResIds = new int[]{R.drawable.short_video_subscribe_bg_1,
            R.drawable.short_video_subscribe_bg_2,
            R.drawable.short_video_subscribe_bg_3,
            R.drawable.short_video_subscribe_bg_4,
            R.drawable.short_video_subscribe_bg_5,
            R.drawable.short_video_subscribe_bg_6};
    /**
     * The adapter's shown list, shared by reference, so it is forwarded as-is when the tile is
     * confirmed.
     */
    private List<ShortVideoClassifyInfo> subscribeList;
    private ActionListener parentFragment;

    public ClassifyItemView(Context context, ActionListener parentFragment) {
        super(context);
        this.parentFragment = parentFragment;
        inflateChild(R.layout.adapter_short_video_subscribe);
        nameText = (TextView) findViewById(R.id.adapter_short_video_subscribe_tv_name);
        bgImage = (ImageView) findViewById(R.id.adapter_short_video_subscribe_iv_pic);
        focusImage = (ImageView) findViewById(R.id.adapter_short_video_subscribe_iv_focus);
        rootLayout = (RelativeLayout) findViewById(R.id.adapter_short_video_subscribe_rl_root);

        nameText.setGravity(Gravity.CENTER);
        nameText.setTextColor(Color.WHITE);

        l.a(rootLayout, 302, 192);
        l.a(bgImage, 266, 150, 18, 14, 18, 28);
        l.a(nameText, 266, 150, 18, 14, 18, 28);
        l.a(nameText, 36.0f);

        // The 1.1 factor matches the scaleUp and scaleDown calls in the focus handlers.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void onDataChanged() {
        // An empty name leaves the previous text in place, but the background is still set from
        // the current slot.
        if (data != null) {
            String name = data.getName();
            if (!TextUtils.isEmpty(name)) {
                // Two-character names get two spaces in the middle; "更多" is shown as "更  多".
                if (name.length() == 2) {
                    nameText.setText(name.substring(0, 1) + "  " + name.substring(1, 2));
                } else {
                    nameText.setText(name);
                }
            }
            // The index stays in range only because the adapter passes position % 6.
            k.a((View) bgImage, backgroundResIds[position]);
        }
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a((View) focusImage, R.drawable.home_classify_focus);
    }

    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a((View) focusImage, R.drawable.home_classify_normal);
    }

    @Override
    public void onConfirm(boolean pressed) {
        // The event is logged before the activity starts, once per press.
        EventTracker.getInstance();
        EventTracker.trackEvent("click_xiaoshipin_topic");
        // Assumes data is bound. For the "更多" tile the id is that of the first channel.
        // subscribeList is the adapter's list of tiles as shown, ending with "更多".
        ShortVideoSubscribeInfoActivity.start(getContext(), data.getId(), subscribeList);
    }

    /**
     * Directional and back keys do nothing on this tile.
     */
    @Override
    public void onUp() {
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onDown() {
    }

    @Override
    public void onRight() {
    }

    @Override
    public void onMenu() {
        // The listener is attached after show(), so the dialog is already visible when it gets the
        // parent fragment.
        ShortVideoSubscribeDialog dialog = new ShortVideoSubscribeDialog(getContext());
        dialog.show();
        dialog.setHomeListener(parentFragment);
    }

    @Override
    public void onBack() {
    }

    /**
     * This stores only the background slot; the tile picks it up on its next onDataChanged.
     */
    public void onItemSelected(int position) {
        this.position = position;
    }

    public void setSubscribeList(List<ShortVideoClassifyInfo> subscribeList) {
        this.subscribeList = subscribeList;
    }
}
