/*
 * A card that shows a picture and a title and opens the series screen on confirm. The constructor
 * lays out the child views. onDataChanged loads the picture, puts the title into both the title
 * view and the content view, and aligns the content text by its measured width. Gaining focus
 * swaps the frame image, shows the focus title root and slides the content text in; losing focus
 * swaps the image back and hides the root. Arrow, menu and back keys do nothing.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoSubscribeListInfoData;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

public final class SubscribeItemView extends LeanbackRelativeLayout<ShortVideoSubscribeListInfoData> {
    private TextView titleView;
    private TextView contentView;
    private ImageView focusView;
    private RelativeLayout rootView;
    private RelativeLayout focusTitleRoot;
    private ImageView imageView;

    public SubscribeItemView(Context context) {
        super(context);


        inflateChild(R.layout.adapter_short_video_info);
        focusTitleRoot = (RelativeLayout) findViewById(R.id.adapter_short_video_info_rl_focus_title_root);
        contentView = (TextView) findViewById(R.id.adapter_short_video_info_eetv_view);
        rootView = (RelativeLayout) findViewById(R.id.adapter_short_video_info_rl_root);
        imageView = (ImageView) findViewById(R.id.adapter_short_video_info_iv_img);
        titleView = (TextView) findViewById(R.id.adapter_short_video_info_tv_title);
        focusView = (ImageView) findViewById(R.id.adapter_short_video_info_iv_focus);

        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.parseColor("#80000000"));

        l.a(rootView, 504, 372);
        l.b(imageView, 456, 256, 24, 25);
        l.a(focusView, -1, -1);
        focusView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Both branches size the title the same way; only the k.c() branch also makes the
        // six-argument l.a call on the image.
        if (k.c()) {
            l.a(titleView, 456, 62, 24, 0, 24, 28);
            l.a(imageView, 456, 256, 24, 25, 24, 0);
        } else {
            l.a(titleView, 456, 62, 24, 0, 24, 28);
        }

        l.a(titleView, 30.0F);
        titleView.setPadding(l.b(15), 0, l.b(15), 0);

        l.b(contentView, 456, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0);
        l.a(contentView, 30.0F);
        contentView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));

        l.a(focusTitleRoot, 456, 62, 0, 0, 0, 28);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        k.b(data.getPic(), imageView, R.drawable.normal_heng_argb);
        titleView.setText(data.getTitle());
        contentView.setText(data.getTitle());


        String contText = data.getTitle();

        // measured width of the title text, used to choose its alignment
        int p = 0;
        // An empty title or a missing content view gives a width of 0.
        if (TextUtils.isEmpty(contText)) {
            p = 0;
        } else if (contentView == null) {
            p = 0;
        } else {
            Paint paint = contentView.getPaint();
            // Sets the size on the content view's own Paint so the measurement uses that size;
            // this also changes the paint the view draws with.
            paint.setTextSize(l.c(30));
            p = (int) paint.measureText(contText);
        }


        // The resting frame image is set here only when k.c() is false; otherwise focusView keeps
        // whatever the focus handlers last set.
        if (!k.c()) {
            focusView.setImageDrawable(k.e(R.drawable.video_topic_bottom_pic));
        }
        // Text measured wider than l.b(308) is left-aligned; anything else is centered.
        contentView.setGravity(p > l.b(308) ? Gravity.LEFT : Gravity.CENTER);


    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);


        // onLoseFocus puts back video_topic_bottom_pic, which undoes this swap.
        focusView.setImageDrawable(k.e(R.drawable.video_topic_focus_pic));

        //进入
        focusTitleRoot.setVisibility(View.VISIBLE);
        // getHeight is read at focus time and is 0 before the view has been laid out.
        FocusAnimator.slideInY(contentView, contentView.getHeight(), 0, 300);


        focusTitleRoot.setVisibility(View.VISIBLE);
        // This second slide starts from 62 rather than from the measured height.
        FocusAnimator.slideInY(contentView, 62, 0, 300);

    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusView.setImageDrawable(k.e(R.drawable.video_topic_bottom_pic));
        // INVISIBLE keeps the root's space in the layout, so the card does not reflow.
        focusTitleRoot.setVisibility(View.INVISIBLE);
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
    public final void onConfirm(boolean longClick) {
        // Passes the bound item's id and sid, so data must be bound before a confirm.
        SeriesActivity.start(getContext(), data.getId(), data.getSid());

    }

    @Override
    public final void onMenu() {

    }

    @Override
    public final void onBack() {

    }
}
