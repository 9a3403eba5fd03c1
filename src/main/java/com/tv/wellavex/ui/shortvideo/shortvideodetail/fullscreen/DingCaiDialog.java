/*
 * Bottom-anchored dialog with two vote buttons whose images reflect a vote state. A press is
 * reported to a listener as true for the first button and false for the second. The state given to
 * the constructor is stored and applied in onCreate once the views exist, and later changes go
 * through updateState. The dialog never changes its own state on a click, so the images change
 * only when someone calls updateState.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.duanyouyings.jzp.R;

public final class DingCaiDialog extends Dialog implements View.OnClickListener {

    private ImageView dingView;
    private ImageView caiView;
    private int state;
    private DingCaiListener listener;

    public DingCaiDialog(@NonNull Context context, int state) {
        super(context, R.style.VideoListDialog);
        this.state = state;
    }

    @Override

    protected final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        Window window = getWindow();

        if (window != null) {

            // The sheet is full width and as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.DingCaiDialogAnim);

        }


        setContentView(R.layout.dialog_ding_cai);


        dingView = findViewById(R.id.dialog_ding_iv);

        com.bumptech.glide.l.a((View) dingView.getParent());

        dingView.setOnClickListener(this);

        caiView = findViewById(R.id.dialog_cai_iv);

        caiView.setOnClickListener(this);


        // Must run after both findViewById calls, because updateState draws into the two image
        // views.
        updateState(state);


    }

    @Override

    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // D-pad down closes the sheet, and the event still goes on to the default handling below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

            dismiss();

        }


        return super.onKeyDown(keyCode, event);

    }


    @Override

    public final void onClick(View view) {

        // Clicks that happen before setListener is called are ignored.
        if (listener != null) {

            switch (view.getId()) {

                case R.id.dialog_ding_iv:

                    listener.onVoteClick(true);

                    break;


                case R.id.dialog_cai_iv:

                    listener.onVoteClick(false);

                    break;
            }
        }
    }


    public final void setListener(DingCaiListener listener) {

        this.listener = listener;

    }

    /**
     * State 1 highlights the first button and greys the second, state 2 does the reverse, and any
     * other value, such as 0, shows both in their normal look. Calling this before onCreate fails,
     * because the two views are still null.
     */
    public final void updateState(int state) {

        switch (state) {

            case 1:

                com.bumptech.glide.k.a(dingView, R.drawable.ic_ding_focus);

                com.bumptech.glide.k.a(caiView, R.drawable.ic_cai_disabled);

                break;

            case 2:

                com.bumptech.glide.k.a(dingView, R.drawable.ic_ding_disabled);

                com.bumptech.glide.k.a(caiView, R.drawable.ic_cai_focus);

                break;

            default:

                com.bumptech.glide.k.a(dingView, R.drawable.ic_ding_normal);

                com.bumptech.glide.k.a(caiView, R.drawable.ic_cai_normal);

                break;

        }


    }

}
