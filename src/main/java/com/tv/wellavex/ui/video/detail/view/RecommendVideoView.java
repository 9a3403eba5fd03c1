/*
 * Shows one related short video as a focusable tile. onDataChanged puts the title into the text
 * view and shows the tag image only for items whose tagtype is "1". Focus changes scale the tile
 * by 1.1 and hand the focus image the focus or default recommend drawable through k.a. Confirming
 * forwards the press flag and the video id to the RecommendItemListener, while the direction, back
 * and menu keys do nothing.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel.RelatedVideoList;

public final class RecommendVideoView extends LeanbackRelativeLayout<RelatedVideoList> {

    private TextView titleText;
    private ImageView tagImage, focusImage;
    private boolean recommended;

    public RecommendVideoView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_short_video_detail_recommend_item_view);
        titleText = (TextView) findViewById(R.id.adapter_short_video_detail_recommend_tv_title);
        focusImage = (ImageView) findViewById(R.id.adapter_short_video_detail_recommend_iv_focus);
        tagImage = (ImageView) findViewById(R.id.adapter_short_video_detail_recommend_iv_recommend_tag);
        // The title colour is set once here; focus changes do not alter it.
        titleText.setTextColor(Color.parseColor("#eeeeee"));
        titleText.setGravity(Gravity.CENTER);
        l.a(titleText, 306, 130);
        l.a(focusImage, 306, 130);
        l.b(tagImage, 60, 30, 22, 22);
        titleText.setPadding(l.b(30), 0, l.b(30), 0);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        if (data == null) {
            return;
        }
        l.a(titleText, 30.0F);

        // Calling equals on the literal means a null tagtype hides the tag instead of throwing.
        if ("1".equals(data.tagtype)) {
            tagImage.setVisibility(VISIBLE);
            k.a((View) tagImage, R.drawable.short_video_detail_recommend_tag);
        } else {
            // INVISIBLE keeps the tag's space in the layout when the item has no tag.
            tagImage.setVisibility(INVISIBLE);
        }

        String title = data.title;

        titleText.setText(title);
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a((View) focusImage, R.drawable.short_video_detail_recommend_focus);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a((View) focusImage, R.drawable.short_video_detail_recommend_default);
    }

    private RecommendItemListener itemListener;

    @Override
    public final void onConfirm(boolean DownOrUp) {
        // Nothing is sent without a listener. The id comes from the item that is currently bound.
        if (itemListener != null) {
            itemListener.onRecommendFocus(DownOrUp, data.id);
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
    public final void onBack() {

    }

    @Override
    public final void onMenu() {

    }


    public final void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public final void setOnItemListener(RecommendItemListener listener) {
        this.itemListener = listener;
    }

}
