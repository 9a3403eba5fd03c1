/*
 * Focusable layout item that handles its own focus and key events once registerFocusCallbacks has
 * been called. On gaining focus it moves in front of its siblings so the enlarged item is not
 * covered, scales up by 1.1 and shows a highlight overlay. On losing focus it scales back and
 * hides the overlay. Back moves focus to focusTarget, while up, right, left and confirm return
 * false, which reports them as unhandled.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.baseView.DelegatingLayout;
import com.tv.wellavex.common.view.baseView.FocusCallback;
import com.tv.wellavex.common.view.baseView.KeyHandler;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;

public class MineFocusItem  extends DelegatingLayout implements KeyHandler, FocusCallback {

    public View focusTarget;
    public ImageView focusImage;

    public MineFocusItem(Context context) {
        super(context);
    }

    public MineFocusItem(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected final void inflateView(int id) {
        super.inflateView(id);

        // The overlay is added after the inflated content, so it draws on top of it. It fills the
        // whole item and starts hidden.
        focusImage = new ImageView(getContext());
        addView(focusImage);
        l.a(focusImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
        k.a(focusImage, R.drawable.mine_other_item_focus);
        focusImage.setVisibility(GONE);
    }

    @Override
    public final boolean onBack() {
        // Back is consumed even when focusTarget is null.
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
        return true;
    }

    @Override
    public boolean onUp() {
        return false;
    }

    @Override
    public boolean onRight() {
        return false;
    }

    @Override
    public boolean onLeft() {
        return false;
    }

    @Override
    public boolean onConfirm() {
        return false;
    }

    /**
     * The focus and key overrides in this class take effect only after this call.
     */
    public final void registerFocusCallbacks() {
        setFocusCallback(this);
        setKeyHandler(this);
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        FocusAnimator.scaleUp(this, 1.1f);
        focusImage.setVisibility(VISIBLE);
    }

    @Override
    public void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusImage.setVisibility(GONE);
    }
}
