/*
 * Shows a speed-up tile that hosts a SpeedUpAnimView button and starts that button's animation
 * when confirm is pressed. The tile scales between 0.9 and 1 with focus and shows focusImage only
 * while focused. Focus given to the tile is handed on to the inner button, and the button's own
 * focus changes are handled in onFocusChange.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.utils.stat.EventTracker;

public class MineSpeedUpView extends MineFocusItem {
    private ActionListener mainListener;
    private SpeedUpAnimView speedUpButton;
    
    public MineSpeedUpView(Context context) {
        super(context);
        initView();
    }
    
    public MineSpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    /**
     * Both constructors run this after the base constructor. The button is created here, given its
     * id, made focusable and wired to the click and focus listeners.
     */
    private void initView() {
        speedUpButton = new SpeedUpAnimView(getContext());
        
        addView(speedUpButton);
        inflateView(R.layout.mine_speed_up_view);
        setFocusable(true);
        
        speedUpButton.setId(R.id.id_mine_speed_up_view);
        speedUpButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        speedUpButton.setFocusable(true);
        com.bumptech.glide.l.a(speedUpButton, 376, 405, 22, 24, 0, 0);
        speedUpButton.setFocusable(true);
        
        speedUpButton.setOnClickListener(new SpeedUpClickListener(this));
        // The tile itself listens for the button's focus changes, which is why onFocusChange
        // checks the id.
        speedUpButton.setOnFocusChangeListener(MineSpeedUpView.this);
        FocusAnimator.scaleUp(this, 0.9f);
        registerFocusCallbacks();
    }
    
    /**
     * Turns invalidation on for the button before starting its animation, then records the event.
     */
    final void startSpeedUp() {
        speedUpButton.enableInvalidate(true);
        speedUpButton.startAnimation();
        EventTracker.getInstance().trackEvent("click_more_jiasu");
    }
    
    @Override
    public final boolean onConfirm() {
        startSpeedUp();
        return true;
    }
    
    /**
     * Brings the tile above its siblings, hands focus to the inner button and grows the tile from
     * 0.9 to 1 with the focus frame shown.
     */
    @Override
    public final void onFocusGained() {
        bringToFront();
        speedUpButton.requestFocus();
        FocusAnimator.scaleBetween(this, 0.9f, 1f);
        focusImage.setVisibility(View.VISIBLE);
    }
    
    /**
     * Reverses the scaling of onFocusGained and hides the focus frame.
     */
    @Override
    public final void onLoseFocus() {
        FocusAnimator.scaleBetween(this, 1f, 0.9f);
        focusImage.setVisibility(View.GONE);
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        
        // Only the inner button's focus is handled here. Losing it shrinks the tile just as
        // onLoseFocus does.
        if (v.getId() == R.id.id_mine_speed_up_view) {
            if (hasFocus) {
                bringToFront();
            } else {
                FocusAnimator.scaleBetween(this, 1f, 0.9f);
                focusImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onLeft() {
        if (mainListener != null) {
            mainListener.onAction(2);
            return true;
        } else {
            return super.onLeft();
        }
    }

    public final void setMainListener(ActionListener mainListener) {
        this.mainListener = mainListener;
    }
}
