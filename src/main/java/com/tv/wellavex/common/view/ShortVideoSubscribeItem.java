/*
 * A focusable grid cell for a short-video category. It shows the category name, a background
 * chosen by row, and a checked or unchecked icon, and it scales up with a focus frame while it
 * holds focus. onDataChanged reads the index stored by onItemSelected, so the owner must call
 * onItemSelected before binding data, or the background will follow a stale row. Confirm passes
 * the index and the check icon to the ItemCheckListener. The directional, menu and back callbacks
 * do nothing.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

public final class ShortVideoSubscribeItem extends LeanbackRelativeLayout<ShortVideoClassifyInfo> {
    private TextView titleView;
    private ImageView checkIcon;
    private ImageView focusIcon;
    private RelativeLayout rootLayout;
    /**
     * The index within the grid. It is 0 until onItemSelected sets it, and it drives both the row
     * background and the value reported on confirm.
     */
    private int position = 0;
    private ItemCheckListener itemCheckListener;
    private ImageView bgImage;

    public ShortVideoSubscribeItem(Context context) {
        super(context);
        inflateChild(R.layout.adapter_short_video_subscribe_recommend);
        this.titleView = (TextView) findViewById(R.id
                .adapter_short_video_subscribe_recommend_tv_content);
        this.checkIcon = (ImageView) findViewById(R.id
                .adapter_short_video_subscribe_recommend_iv_check);
        this.focusIcon = (ImageView) findViewById(R.id
                .adapter_short_video_subscribe_recommend_iv_focus);
        this.rootLayout = (RelativeLayout) findViewById(R.id
                .adapter_short_video_subscribe_recommend_rl_root);
        this.bgImage = (ImageView) findViewById(R.id
                .adapter_short_video_subscribe_recommend_iv_bg);
        l.a(rootLayout, 220, 226);
        l.a(bgImage, 220, 226);
        l.a(titleView, 30.0F);
        l.b(checkIcon, 32, 32, 150, 40);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // Null data leaves the cell showing whatever it was last bound to.
        if (data == null) {
            return;
        }

        // 每行 6 个，奇偶行使用不同背景
        if ((position / 6 + 1) % 2 == 0) {
            // Worked: positions 0 to 5 give 0 / 6 + 1 = 1, an odd row, so the single drawable is
            // used. Positions 6 to 11 give 2 and use the double drawable. Position 12 gives 3,
            // which is odd again.
            k.a((View) bgImage, R.drawable.short_video_subscribe_double_noraml);
        } else {
            k.a((View) bgImage, R.drawable.short_video_subscribe_signle_noraml);
        }

        String cName = data.getName();
        if (!TextUtils.isEmpty(cName)) {
            // Two-character names are spread out with two spaces, so "AB" becomes "A  B". Other
            // lengths are shown as they are. A null or empty name leaves the previous title text.
            if (cName.length() == 2) {
                StringBuffer nBuffer = new StringBuffer();
                nBuffer.append(cName.substring(0, 1));
                nBuffer.append("  ");
                nBuffer.append(cName.substring(1, 2));
                titleView.setText(nBuffer.toString());
            } else {
                titleView.setText(cName);
            }
        }

        // An entry whose isFirst() returns true shows no check icon at all.
        checkIcon.setVisibility(data.isFirst() ? View.GONE : View.VISIBLE);

        // Only the exact string "1" counts as subscribed. Any other value, null included, shows
        // the unchecked icon.
        checkIcon.setImageResource("1".equals(data.getIs_sub()) ? R.drawable
                .short_video_subscribe_check : R.drawable
                .short_video_subscribe_uncheck);

    }

    @Override
    protected final void onFocusEntered() {
        // Uses the same 1.1 factor as scaleDown in onLoseFocus and as the factor passed to
        // applyFocusType.
        FocusAnimator.scaleUp(this, 1.1f);
        focusIcon.setVisibility(View.VISIBLE);
        k.a((View) focusIcon, R.drawable.short_video_subscribe_focus);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        // INVISIBLE rather than GONE, so the frame keeps its layout space between focus changes.
        focusIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onConfirm(boolean byTouch) {
        // Reports the index, not the data, so the listener must map the position back to its own
        // list.
        if (itemCheckListener != null) {
            itemCheckListener.onItemChecked(position, checkIcon);
        }
    }

    @Override
    public final void onUp() {

    }

    @Override
    public final void onLeft() {

    }

    @Override
    public final void onDown() {

    }

    @Override
    public final void onRight() {

    }

    @Override
    public final void onMenu() {

    }

    @Override
    public final void onBack() {

    }

    /**
     * Only records the index. The background changes on the next onDataChanged, not here.
     */
    public final void onItemSelected(int position) {
        this.position = position;
    }

    public final void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }
}
