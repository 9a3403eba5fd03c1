/*
 * Side-panel dialog with two tabs: a list of short videos and a choice of decode mode between soft
 * and DXVA. Focusing or clicking a tab swaps which content is visible and which tab is marked
 * selected, and choosing a mode marks it and tells the listener. Item confirms from the list and
 * mode choices both reach the single VideoListCallback set through setListener. The starting mode
 * is read from the stored preference SP_KEY_PLAY_MODE_IS_DXVA, which the dialog never writes
 * itself. Dismissing resets the panel to the list tab, so the next show starts there.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.List;

public final class VideoListDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, ItemSelectListener {


    private List<ShortVideoListModel.ItemsBean> items;


    private DalsariaRecyclerView recyclerView;


    /**
     * Package-private so VideoListKeyHandler can move focus to this tab when left is pressed in
     * the list.
     */
    ShortVideoSubscribeNavView menuList;


    private ShortVideoSubscribeNavView decodeModeView;


    private View decodeSoftView;


    private View decodeDxvaView;


    private ViewGroup decodeModeList;


    private VideoListCallback listener;


    /**
     * The given list is handed to the adapter in onCreate as the same object.
     */
    public VideoListDialog(@NonNull Context context, List<ShortVideoListModel.ItemsBean> items) {
        super(context, R.style.VideoListDialog);
        this.items = items;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        if (window != null) {

            window.setGravity(Gravity.START);

            window.setWindowAnimations(R.style.VideoListDialogAnim);

        }


        setContentView(R.layout.dialog_video_list);


        recyclerView = findViewById(R.id.dialog_video_list_recycler_view);

        com.bumptech.glide.l.a((View) recyclerView.getParent());


        recyclerView.setWindowOffset(com.bumptech.glide.l.b(-50));


        VideoListAdapter adapter = new VideoListAdapter(items);

        adapter.setListener(this);

        recyclerView.setAdapter(adapter);

        recyclerView.setKeyInterval(150);


        menuList = findViewById(R.id.dialog_video_menu_list);

        decodeModeView = findViewById(R.id.dialog_video_decode_mode);


        menuList.setClickable(true);

        decodeModeView.setClickable(true);


        menuList.setOnClickListener(this);

        decodeModeView.setOnClickListener(this);


        decodeSoftView = findViewById(R.id.dialog_video_decode_mode_soft);

        decodeDxvaView = findViewById(R.id.dialog_video_decode_mode_DXVA);


        decodeModeList = findViewById(R.id.dialog_video_decode_mode_list);


        menuList.setOnFocusChangeListener(this);

        decodeModeView.setOnFocusChangeListener(this);

        decodeSoftView.setOnFocusChangeListener(this);

        decodeDxvaView.setOnFocusChangeListener(this);


        // Only the two mode options get this key listener, so Enter or D-pad center on them goes
        // through handleClick; the tabs rely on their click listeners.
        decodeSoftView.setOnKeyListener(this);

        decodeDxvaView.setOnKeyListener(this);


        decodeSoftView.setOnClickListener(this);

        decodeDxvaView.setOnClickListener(this);


        // Starts on the list tab, marked selected and drawn with showMove, the same look it gets
        // after losing focus.
        menuList.setSelected(true);


        menuList.showMove();


        // Marks the stored mode; when nothing is stored, false is used, which means soft decoding.
        setDecodeMode(DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false));


        ((FocusRecyclerView) recyclerView).setItemSelectedListener(new VideoListKeyHandler(this));


    }


    @Override
    public final void dismiss() {

        // Puts the panel back on the list tab and gives the list focus before closing, so the next
        // show opens with the tabs in their starting looks.
        decodeModeList.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.requestFocus();


        menuList.setSelected(true);

        decodeModeView.setSelected(false);

        menuList.showMove();

        decodeModeView.showNormal();


        super.dismiss();

    }


    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The menu key closes the panel, and the event still goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }


    public final void setListener(VideoListCallback listener) {
        this.listener = listener;
    }


    @Override
    public final void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }


    @Override
    public final void onItemSelected(boolean select, int position) {

        if (listener != null) {

            listener.onItemSelected(select, position);

        }
    }


    public final void scrollToPosition(int position) {

        // The recycler view exists only after onCreate, so calling this earlier fails on null.
        recyclerView.setSelectedPosition(position);

    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // Every watched view, tab or mode option alike, scales to 110% when focused and back when
        // not.
        if (hasFocus) {

            FocusAnimator.scaleUp(view, 1.10f);

        } else {

            FocusAnimator.scaleDown(view, 1.10f);

        }


        switch (view.getId()) {

            case R.id.dialog_video_menu_list:

                // Gaining and losing focus on this tab both show the list and mark this tab
                // selected; only its own style depends on hasFocus, so moving focus into the list
                // keeps the list tab active.
                if (hasFocus) {


                    menuList.showFocus();

                    decodeModeView.showNormal();

                } else {

                    menuList.showMove();

                }


                decodeModeList.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);


                menuList.setSelected(true);

                decodeModeView.setSelected(false);

                break;


            case R.id.dialog_video_decode_mode:

                if (hasFocus) {

                    decodeModeView.showFocus();

                    menuList.showNormal();

                } else {

                    decodeModeView.showMove();

                }


                // The same holds for the mode tab: moving focus into the mode options keeps those
                // options shown.
                decodeModeList.setVisibility(View.VISIBLE);

                recyclerView.setVisibility(View.GONE);


                menuList.setSelected(false);


                decodeModeView.setSelected(true);

                break;

            case R.id.dialog_video_decode_mode_soft:

            case R.id.dialog_video_decode_mode_DXVA:


                // Each mode option highlights its inner background child while focused, leaving
                // its own selected flag to mark the chosen mode.
                view.findViewById(R.id.video_list_dialog_item_decode_bg).setSelected(hasFocus);

                break;
        }

    }


    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {


        // Other keys return false, which lets them go on to the view's default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_ENTER:

                case KeyEvent.KEYCODE_DPAD_CENTER:

                    // Enter and D-pad center act like a click and are consumed, so the view's
                    // default key handling never sees the key down.
                    handleClick(view.getId());

                    return true;


                default:

                    break;


            }

        }

        return false;

    }


    @Override
    public final void onClick(View view) {

        handleClick(view.getId());

    }

    /**
     * Shared by clicks and by Enter on the mode options. The tab cases repeat what focus does,
     * while the mode cases update the marks first and then notify the listener, which is skipped
     * if none is set.
     */
    private void handleClick(int viewId) {

        switch (viewId) {

            case R.id.dialog_video_menu_list:

                menuList.showFocus();

                decodeModeView.showNormal();


                decodeModeList.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);

                menuList.setSelected(true);

                decodeModeView.setSelected(false);

                break;


            case R.id.dialog_video_decode_mode:

                decodeModeView.showFocus();

                menuList.showNormal();

                decodeModeList.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                menuList.setSelected(false);

                decodeModeView.setSelected(true);

                break;


            // Choosing soft, for example, selects the soft view, clears DXVA and calls
            // onDecodeModeChanged(false).
            case R.id.dialog_video_decode_mode_soft:

                setDecodeMode(false);

                if (listener != null) {

                    listener.onDecodeModeChanged(false);

                }

                break;


            case R.id.dialog_video_decode_mode_DXVA:

                setDecodeMode(true);

                if (listener != null) {

                    listener.onDecodeModeChanged(true);

                }

                break;
        }

    }


    /**
     * Returns null before onCreate has run.
     */
    public final DalsariaRecyclerView getRecyclerView() {

        return recyclerView;

    }

    /**
     * After this call exactly one of the two options is marked selected.
     */
    private void setDecodeMode(boolean dxva) {

        decodeSoftView.setSelected(!dxva);

        decodeDxvaView.setSelected(dxva);

    }
}
