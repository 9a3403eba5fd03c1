/*
 * Draws a focusable collect button made of a background and one icon child whose drawable follows
 * the collected flag. buildViews adds the icon, and onBind and onChildFocus pick drawables for the
 * flag and the focus state. Confirming the button forwards to the callback if one is set.
 * setCollected only records the flag for the next onBind, while updateCollected redraws the icon
 * at once and pulses it when the flag turns true.
 */
package com.tv.wellavex.ui.video.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;

public class AlbumCollectView extends KeyNavigationView<String>
{

    /**
     * While this is null, confirm presses do nothing.
     */
    public AlbumCollectCallback callback;

    private View icon;

    private boolean collected = false;

    public AlbumCollectView(Context context)
    {
        super(context);
    }

    public AlbumCollectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void buildViews()
    {
        lockFocus(true);
        icon = new View(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60, 58);
        params.setMargins(23, 20, 0, 0);
        icon.setLayoutParams(params);
        super.addView(icon);
    }

    @Override
    public final void onBind()
    {
        k.a(this, R.drawable.alum_bg_black);
        if (collected) {
            k.a(icon, R.drawable.alum_icon_sc_hover);
        } else {
            k.a(icon, R.drawable.alum_icon_sc);
        }
    }

    @Override
    public final void onLeft()
    {
    }

    @Override
    public final void onRight()
    {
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
    public final void onChildFocus(View view, boolean hasFocus)
    {
        if (hasFocus) {
            k.a(this, R.drawable.alum_bg_red);
        } else {
            k.a(this, R.drawable.alum_bg_black);
        }
    }

    @Override
    public final void onConfirm(boolean clicked)
    {
        if (callback != null) {
            callback.onCollectClicked();
        }
    }

    public final boolean isCollected()
    {
        return collected;
    }

    public final void setCollected(boolean collected)
    {
        // Does not touch the icon; the new drawable appears only when onBind runs again.
        this.collected = collected;
    }

    public final void updateCollected(boolean collected)
    {
        this.collected = collected;
        if (!this.collected)
        {
            // Turning the flag off swaps the icon back without any animation.
            k.a(icon, R.drawable.alum_icon_sc);
        }
        else
        {
            k.a(icon, R.drawable.alum_icon_sc_hover);
            // Pulse the icon: grow to 1.4x, then shrink back
            ObjectAnimator growX = ObjectAnimator.ofFloat(icon, "scaleX", new float[]{1.0F, 1.4F});
            ObjectAnimator growY = ObjectAnimator.ofFloat(icon, "scaleY", new float[]{1.0F, 1.4F});
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(icon, "scaleX", new float[]{1.4F, 1.0F});
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(icon, "scaleY", new float[]{1.4F, 1.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(growX).with(growY).before(shrinkX).before(shrinkY);
            // AnimatorSet applies this duration to each child, so the grow phase takes 200 ms and
            // the shrink phase another 200 ms, about 400 ms in all.
            animatorSet.setDuration(200L);
            animatorSet.start();
        }
    }
}
