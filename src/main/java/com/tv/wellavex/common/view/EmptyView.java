/*
 * Shows a placeholder with a centered message and a retry button, both created in buildViews,
 * which the KeyNavigationView constructor calls. attachTo adds the view to a parent once, by
 * posting an EmptyViewAttachRunnable; later calls only make it visible again, and hide makes it
 * invisible. A retry reaches the registered RetryListener in two ways: a click on the button goes
 * through EmptyViewClickListener, and the confirm key goes through onConfirm.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;

public final class EmptyView extends KeyNavigationView {
    /**
     * Always this view. It is read by EmptyViewAttachRunnable and hide, and it is package-private
     * so the runnable can reach it.
     */
    EmptyView self;
    private TextView messageView;
    private Button retryButton;
    /**
     * Package-private so EmptyViewClickListener can read it. A null value means that retries are
     * ignored.
     */
    RetryListener retryListener;
    /**
     * False until the first attachTo call. After that, attachTo only shows the view and does not
     * post another add.
     */
    private boolean attached = false;
    private Context appContext;
    /**
     * Read by buildViews to place the message and the button. reset assigns 340 and 0 before it
     * rebuilds.
     */
    private int xOffset = 0;
    private int yOffset = 0;

    /**
     * buildViews runs inside super(context), before appContext and the initializers of these
     * fields are set. For that reason it uses getContext() and sees xOffset and yOffset as 0.
     */
    public EmptyView(Context context) {
        super(context);
        this.appContext = context;
        self = this;
        appContext.getString(R.string
                .no_data_msg);
        appContext.getString(R.string.no_data_try);
    }

    public final void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public final void buildViews() {

        messageView = new TextView(this.getContext());
        // The second argument is 289 + 185 = 474. The first argument is xOffset, which is 0 on the
        // first build and 340 after reset.
        super.addView(messageView, k.b(xOffset, 289 + 185, -2,
                -1, false));
        l.a(messageView, 38.0F);
        messageView.setTextColor(Color.parseColor("#66ffffff"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.no_data_msg);
        retryButton = new Button(this.getContext());
        // With xOffset 0 the first argument is 839. After reset it is 340 / 2 + 839 = 1009. The
        // second argument is 560 - yOffset, which is 560 in both cases because yOffset is 0 both
        // times.
        super.addView(retryButton, k.b(xOffset / 2 + (839), 560 -
                yOffset, 242, 110, false));
        k.a(retryButton, R.drawable.classify_bt_focus);
        l.a(retryButton, 38.0F);
        k.a(retryButton, 0, -2, 0, 0);
        retryButton.setTextColor(Color.parseColor("#ffffff"));
        retryButton.setText(R.string.no_data_try);
        retryButton.setOnClickListener(new EmptyViewClickListener(this));

    }

    /**
     * Drops the current children and builds a new message view and a new button. Text set earlier
     * through setMessages is therefore lost, and a Button returned earlier by getRetryButton is no
     * longer attached.
     */
    public final void reset(int yOffset, int xOffset) {
        this.removeAllViews();
        this.xOffset = 340;
        this.yOffset = 0;
        buildViews();
    }


    @Override
    public final void onBind() {

    }

    @Override
    public final void onConfirm(boolean byTouch) {
        // A confirm key pressed before setRetryListener has been called does nothing.
        if (retryListener != null) {
            retryListener.onRetry();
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
    public final void onChildFocus(View v, boolean hasFocus) {

    }

    /**
     * new Handler() binds to the calling thread's looper, so the view is added after the current
     * message finishes.
     */
    public final void attachTo(ViewGroup parentLayout) {
        if (!attached) {
            attached = true;
            new Handler().post(new EmptyViewAttachRunnable(this, parentLayout));
        } else {
            self.setVisibility(View.VISIBLE);
        }
        super.requestFocus();
    }

    public final void hide() {
        if (self != null) {
            self.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Works only while the views exist, which holds from construction on. A later reset restores
     * the default strings.
     */
    public final void setMessages(String message, String retryText) {
        messageView.setText(message);
        retryButton.setText(retryText);
    }

    public final Button getRetryButton() {
        return retryButton;
    }
}
