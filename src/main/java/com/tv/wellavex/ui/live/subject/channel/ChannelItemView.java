/*
 * Draws one tile in a live-subject channel row, with an icon, a title and a focus frame, bound to
 * a LiveSubjectChannel. The tile's tag must hold its index as a decimal string. A key release
 * posts an ItemClickRunnable that passes the index to itemClickListener, and confirm passes it to
 * clickListener. When focus changes, onChildFocus tells the TvHorizontalScrollView two levels up
 * which view is focused, and onDraw shows the frame only while the tile is focused.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;

public final class ChannelItemView extends KeyNavigationView<LiveSubjectChannel>
{
    /**
     * Uses the constructing thread's looper, so the delayed clicks run on that thread.
     */
    private Handler handler = new Handler();
    private ImageView iconView;
    ItemClickListener itemClickListener;
    public ItemReadyListener focusListener;
    public ItemFocusListener clickListener;
    private ImageView focusImage;
    private TextView titleView;

    public ChannelItemView(Context context)
    {
        super(context);
    }

    /**
     * 通过手动的方式创建每个节目所显示的布局
     */
    @Override
    public final void buildViews()
    {
        this.focusImage = new ImageView(getContext());
        this.focusImage.setVisibility(View.INVISIBLE);
        // Added first, so the title and icon added after it draw above the focus frame.
        super.addView(this.focusImage, k.b(0, 0, -2, -2, false));
        k.a(this.focusImage, R.drawable.live_subject_channel_focus);
        this.iconView = new ImageView(getContext());
        this.titleView = new TextView(getContext());
        this.titleView.setGravity(Gravity.CENTER);
        l.a(this.titleView, 34.0F);
        super.addView(this.titleView, k.b(0, 202, 338, 60, false));
        super.addView(this.iconView, k.b(74, 28, 190, 190, false));
        k.a(this, R.drawable.live_subject_channel_default);
        this.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public final void onBind()
    {
        if (data != null)
        {
            String iconImg = data.iconImg;
            // With an empty icon URL no load starts, and iconView keeps whatever it already shows.
            if (!TextUtils.isEmpty(iconImg))
            {
                ImageLoader.getInstance();
                k.a(iconImg, iconView, 0);
            }
            titleView.setText(data.pname);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Any key release, not only confirm, posts a click 50 ms later; the tag is read when the
        // runnable runs, not now.
        this.handler.postDelayed(new ItemClickRunnable(this), 50L);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onChildFocus(View view, boolean hasFocus)
    {
        ViewParent viewParent1 = null;
        if (view != null)
            viewParent1 = view.getParent();
        if (hasFocus)
        {
            if (viewParent1 != null)
            {
                ViewParent viewParent2 = viewParent1.getParent();
                // The grandparent must be a TvHorizontalScrollView or this cast throws; a null
                // grandparent casts to null and skips the bookkeeping.
                TvHorizontalScrollView scrollView = (TvHorizontalScrollView)viewParent2;
                if (scrollView != null)
                {
                    scrollView.setFocusedView(view);
                    if (focusListener != null)
                    {
                        ItemReadyListener listener = this.focusListener;
                        // The tag must parse as an integer, or NumberFormatException is thrown
                        // before onItemReady is called.
                        Integer.parseInt((String) view.getTag());
                        listener.onItemReady();
                    }
                }
            }
            // Moving the tile to the front makes it draw over its siblings.
            view.getParent().bringChildToFront(view);
        }
        else if (viewParent1 != null)
        {
            TvHorizontalScrollView scrollView = (TvHorizontalScrollView)viewParent1.getParent();
            if (scrollView != null)
                scrollView.setFocusedView(null);
        }
        // Scale returns to 1 on both gain and loss of focus.
        ViewHelper.setScaleX(view, 1.0F);
        ViewHelper.setScaleY(view, 1.0F);
    }

    @Override
    public final void onMenu()
    {
    }

    @Override
    public final void onBack()
    {
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (isFocused())
        {
            this.focusImage.setVisibility(View.VISIBLE);
            return;
        }
        this.focusImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onConfirm(boolean byTouch)
    {
        // Throws if the tag is missing or not numeric, even when no listener is set.
        int i = Integer.parseInt((String) getTag());
        if (this.clickListener != null) {
            this.clickListener.onItemFocusChanged(i);
        }
    }

    @Override
    public final void onRight()
    {
        super.onRight();
    }

    public final void setItemClickListener(ItemClickListener listener)
    {
        this.itemClickListener = listener;
    }
}
