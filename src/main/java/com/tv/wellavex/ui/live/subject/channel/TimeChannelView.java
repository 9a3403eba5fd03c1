/*
 * Draws one time-slot tile in a live channel row, showing a trimmed time string and a shortened
 * program name over a focus frame. On focus it tells the TvHorizontalScrollView two levels up
 * which tile is focused. It also reports the tag index to the ChannelFocusListener and shows the
 * full name with horizontal scrolling. On focus loss it clears the focused view, reports the index
 * to the TimeSelectListener and brings back the shortened name. Confirm calls the
 * ChannelSelectListener without an index.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;

public final class TimeChannelView extends KeyNavigationView<LiveChannel>
{
    /**
     * Called when a tile loses focus, with the index parsed from its tag.
     */
    public TimeSelectListener timeListener;
    private MarqueeTextView nameView;
    private ImageView focusImage;
    private TextView timeView;
    private ChannelFocusListener channelListener;
    private ChannelSelectListener selectListener;

    public TimeChannelView(Context context)
    {
        super(context);
    }

    @Override
    public final void buildViews()
    {
        this.focusImage = new ImageView(getContext());
        this.focusImage.setVisibility(View.INVISIBLE);
        this.focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added first, so the time and name views draw above the focus frame.
        super.addView(this.focusImage, k.b(0, 0, -2, -2, false));
        k.a(this.focusImage, R.drawable.live_subject_time_focus_pic);
        this.timeView = new TextView(getContext());
        this.nameView = new MarqueeTextView(getContext());
        l.a(this.nameView, 28.0F);
        l.a(this.timeView, 28.0F);
        this.timeView.setGravity(Gravity.CENTER);
        this.nameView.setGravity(Gravity.CENTER);
        super.addView(this.timeView, k.b(0, 34, 266, 44, false));
        super.addView(this.nameView, k.b(0, 68, 266, 44, false));
        k.a(this, R.drawable.live_subject_time_default_pic);
        this.nameView.setTextColor(Color.WHITE);
        this.timeView.setTextColor(Color.WHITE);
    }

    @Override
    public final void onBind()
    {
        if (data != null)
        {
            String time = data.getTime();
            // Only strings longer than 10 characters are shown, without their first five; a
            // 16-character value shows characters 5 to 15, eleven in all. Shorter values leave
            // timeView unchanged.
            if (!TextUtils.isEmpty(time) && (time.length() > 10))
                this.timeView.setText(time.substring(5, time.length()));
            updateNameText();
        }
    }

    /**
     * Keeps at most four characters and adds an ellipsis, so a six-character name becomes seven
     * characters. It needs data to be non-null, and an empty name leaves the text unchanged.
     */
    private void updateNameText()
    {
        String pName = data.pName;
        if (!TextUtils.isEmpty(pName))
        {
            if (pName.length() > 4)
                nameView.setText(pName.substring(0, 4) + "...");
            else
                nameView.setText(pName);
            nameView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void onChildFocus(View currentFocusView, boolean isfocused)
    {
        ViewParent lastFocusParentView = null;
        if (currentFocusView != null)
            lastFocusParentView = currentFocusView.getParent();
        if (isfocused)
        {
            if (lastFocusParentView != null)
            {
                ViewParent currentFocusLayout = lastFocusParentView.getParent();
                // A grandparent that is not a TvHorizontalScrollView makes this cast throw; a null
                // one skips the bookkeeping and the full-name display.
                TvHorizontalScrollView currentFocusScrollView = (TvHorizontalScrollView)currentFocusLayout;
                if (currentFocusScrollView != null)
                {
                    currentFocusScrollView.setFocusedView(currentFocusView);
                    if (channelListener != null)
                        channelListener.onChannelFocused(Integer.parseInt((String)currentFocusView.getTag()));
                    if (nameView != null)
                    {
                        // The full name replaces the shortened one, with padding and horizontal
                        // scrolling turned on; the focus-loss branch turns scrolling off and
                        // restores the short text.
                        nameView.setPadding(l.b(36), 0, l.b(36), 0);
                        nameView.setText(data.getpName());
                        nameView.setHorizontallyScrolling(true);
                    }
                }
            }
            if (currentFocusView != null)
            {
                // The parent must be a RelativeLayout or this cast throws; moving the tile to the
                // front makes it draw over its siblings.
                RelativeLayout currentFocusLayout = (RelativeLayout)currentFocusView.getParent();
                if (currentFocusLayout != null)
                    currentFocusLayout.bringChildToFront(currentFocusView);
            }
            ViewHelper.setScaleX(currentFocusView, 1.0F);
            ViewHelper.setScaleY(currentFocusView, 1.0F);
        }
        else
        {
            if (lastFocusParentView != null)
            {

                TvHorizontalScrollView lastFocusScrollView = (TvHorizontalScrollView)((lastFocusParentView.getParent()));

                if (lastFocusScrollView != null)
                    lastFocusScrollView.setFocusedView(null);

            }

            if (this.timeListener != null)
            {
                // Parse failures are caught, so a tile with a non-numeric tag reports no time
                // selection.
                String str = (String)currentFocusView.getTag();

                try
                {
                    int i = Integer.parseInt(str);
                    timeListener.onTimeSelected(i);
                }catch (Exception exception){}

            }

            // Turns scrolling off and puts back the four-character form from updateNameText.
            nameView.setHorizontallyScrolling(false);
            updateNameText();
            ViewHelper.setScaleX(currentFocusView, 1.0F);
            ViewHelper.setScaleY(currentFocusView, 1.0F);
        }
    }

    @Override
    public final void onConfirm(boolean byTouch)
    {
        // No index is passed to the listener.
        if (this.selectListener != null)
            selectListener.onChannelSelected();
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
    public final void onRight()
    {
        super.onRight();
    }

    public final void setChannelListener(ChannelFocusListener listener)
    {
        this.channelListener = listener;
    }

    public final void setSelectListener(ChannelSelectListener listener)
    {
        this.selectListener = listener;
    }
}
