/*
 * A key-navigable panel holding an image view and a back button. A click or touch on the button,
 * or the confirm key on the panel, calls the listener's onBack. The first call to show posts
 * AddBackToParentRunnable to attach the panel to a parent. Later calls only make it visible again,
 * and every call requests focus. The click and touch paths call the listener directly, so
 * setListener needs to be called before the button can be pressed.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;

public final class BackToHomeView extends KeyNavigationView {
    /**
     * Set as soon as the add is posted, before the panel actually has a parent.
     */
    private boolean attached;
    private Button backButton;
    BackToHomeListener listener;
    /**
     * Always this view; AddBackToParentRunnable reads it to add and check the panel.
     */
    BackToHomeView self;

    public BackToHomeView(Context context) {
        super(context);
        this.attached = false;
        this.self = this;
    }

    public final void setListener(BackToHomeListener l) {
        this.listener = l;
    }

    @Override
    public final void buildViews() {
        View kzView = new View(getContext());
        super.addView(kzView, k.b(781, 351, 358, 254, false));
        k.a(kzView, R.drawable.news_film_pic_wrong);

        this.backButton = new Button(getContext());
        super.addView(this.backButton, k.b(838, 643, 242, 110, false));
        k.a(this.backButton , R.drawable.classify_bt_focus);
        com.bumptech.glide.l.a(this.backButton, 38);
        k.a(this.backButton, 0, 1, 0, 0);
        this.backButton.setTextColor(Color.parseColor("#ffffff"));
        this.backButton.setText(R.string.back_to_home);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.backButton.setOnTouchListener(new BackTouchListener(this));
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final void onConfirm(boolean b) {
        // Unlike the button listeners, the confirm key checks for a missing listener.
        if (this.listener != null) {
            this.listener.onBack();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onChildFocus(View view, boolean b) {
    }

    public final void show(ViewGroup parent) {
        if (!this.attached) {
            this.attached = true;
            // Handler() binds to the calling thread's Looper, so the add happens on a later pass
            // of that thread's message loop.
            new Handler().post(new AddBackToParentRunnable(this, parent));
        } else {
            // A view added once is reused; second and later calls only reset its visibility.
            this.self.setVisibility(VISIBLE);
        }
        // Focus is requested right away, even on the first call while the add is still pending.
        super.requestFocus();
    }
}
