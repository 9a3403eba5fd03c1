/*
 * Dialog pinned to the start edge that switches the episode's clarity among the ST, HD and FHD
 * streams it has, and switches between soft and DXVA decoding. Two nav rows, definitionView and
 * decodeModeView, swap which button group is visible as focus moves on or off them. The five
 * option buttons mark the current choice with setSelected and act on Enter or D-pad center in
 * onKey. A change reaches the ClarityListener only when the pressed option differs from the
 * current one, and the initial decode mode comes from the saved SP_KEY_PLAY_MODE_IS_DXVA flag.
 */
package com.tv.wellavex.ui.video.playvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

/**
 * 清晰度与解码模式选择窗口
 */
public final class ClarityDialog extends Dialog implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Supplies the current clarity and the per-clarity URLs for the definition buttons; null hides
     * the definition row. The dialog reads anthology.clarity but never assigns it.
     */
    private Anthology anthology;

    private ShortVideoSubscribeNavView definitionView, decodeModeView;
    private ViewGroup definitionGroup, modeGroup;
    private View softView, dxvaView;
    private View stView, hdView, fhdView;
    /**
     * Null until setListener is called; every callback site checks it, so presses before then only
     * change which button is marked.
     */
    private ClarityListener listener;

    public ClarityDialog(@NonNull Context context, Anthology anthology) {
        super(context, R.style.VideoListDialog);
        this.anthology = anthology;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clarity_select);

        // 适配窗口
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.VideoListDialogAnim);
        }

        definitionView = (ShortVideoSubscribeNavView) findViewById(R.id.dialog_clarity_select_definition);
        l.a((View) (definitionView.getParent()));
        decodeModeView = (ShortVideoSubscribeNavView) findViewById(R.id.dialog_clarity_select_decode_mode);

        definitionGroup = (ViewGroup) findViewById(R.id.dialog_clarity_select_definition_group);
        modeGroup = (ViewGroup) findViewById(R.id.dialog_clarity_select_mode_group);

        softView = findViewById(R.id.dialog_clarity_select_mode_soft);
        dxvaView = findViewById(R.id.dialog_clarity_select_mode_DXVA);
        stView = findViewById(R.id.dialog_clarity_select_definition_st);
        hdView = findViewById(R.id.dialog_clarity_select_definition_hd);
        fhdView = findViewById(R.id.dialog_clarity_select_definition_fhd);

        // Only the five option buttons get the key listener; the two nav rows react to focus
        // alone.
        definitionView.setOnFocusChangeListener(this);
        decodeModeView.setOnFocusChangeListener(this);

        softView.setOnFocusChangeListener(this);
        dxvaView.setOnFocusChangeListener(this);
        stView.setOnFocusChangeListener(this);
        hdView.setOnFocusChangeListener(this);
        fhdView.setOnFocusChangeListener(this);

        softView.setOnKeyListener(this);
        dxvaView.setOnKeyListener(this);
        stView.setOnKeyListener(this);
        hdView.setOnKeyListener(this);
        fhdView.setOnKeyListener(this);

        // 未加载到剧集信息时，不显示清晰度信息
        if (anthology != null) {
            definitionView.setSelected(true);   // 默认选择第一行的焦点状态

            // anthology.clarity must be non-null here, because setClarity switches on it and a
            // switch on a null enum throws NullPointerException.
            setClarity(anthology.clarity);

            // 只显示有播放地址的清晰度，并按可见按钮调整上边距
            stView.setVisibility(TextUtils.isEmpty(anthology.playUrlSt) ? View.GONE : View.VISIBLE);
            hdView.setVisibility(TextUtils.isEmpty(anthology.playUrlHd) ? View.GONE : View.VISIBLE);
            fhdView.setVisibility(TextUtils.isEmpty(anthology.playUrlFhd) ? View.GONE : View.VISIBLE);
            // These values depend on visibility, so they must follow the three setVisibility
            // calls. With all three shown, hd gets 96 and st gets 192; with fhd gone, hd gets 0
            // and st gets 96.
            l.c(hdView, Gravity.CENTER, (fhdView.getVisibility() == View.VISIBLE) ? 96 : 0, 0, 0);
            l.c(stView, Gravity.CENTER, ((fhdView.getVisibility() == View.VISIBLE) ? 96 : 0) + ((hdView.getVisibility() == View.VISIBLE) ? 96 : 0), 0, 0);
            if ((hdView.getVisibility() == View.GONE) && (fhdView.getVisibility() == View.VISIBLE) && (stView.getVisibility() == View.VISIBLE)) {
                fhdView.setNextFocusDownId(R.id.dialog_clarity_select_definition_st);  // 缺少hd时，fhd与st之间直接互相移动焦点
                stView.setNextFocusUpId(R.id.dialog_clarity_select_definition_fhd);
            }

            // 默认获取焦点为最高的可用清晰度按钮
            if (fhdView.getVisibility() == View.VISIBLE) {
                fhdView.requestFocus();
            } else if (hdView.getVisibility() == View.VISIBLE) {
                hdView.requestFocus();
            } else if (stView.getVisibility() == View.VISIBLE) {
                stView.requestFocus();
            }
        } else {
            definitionView.setVisibility(View.GONE);
        }

        // 读取保存的解码模式，默认软件解码
        setDecodeMode(DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false));
    }

    /**
     * Each view is scaled to 1.1 on focus and scaled back on blur. For the nav rows, the group
     * switch and the setSelected pair run on both gain and loss of focus. When focus leaves a row
     * for its buttons, that row's group stays visible and the row stays selected, drawn with
     * showMove.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // 放大/恢复缩放
        if (hasFocus) {
            FocusAnimator.scaleUp(v, 1.1F);
        } else {
            FocusAnimator.scaleDown(v, 1.1F);
        }

        // 展示对应的清晰度/解码选项窗口
        switch (v.getId()) {
            case R.id.dialog_clarity_select_definition:
                if (hasFocus) {
                    definitionView.showFocus();
                    decodeModeView.showNormal();
                } else {
                    definitionView.showMove();
                }
                modeGroup.setVisibility(View.GONE);
                definitionGroup.setVisibility(View.VISIBLE);
                definitionView.setSelected(true);
                decodeModeView.setSelected(false);
                break;
            case R.id.dialog_clarity_select_decode_mode:
                if (hasFocus) {
                    decodeModeView.showFocus();
                    definitionView.showNormal();
                } else {
                    decodeModeView.showMove();
                }
                modeGroup.setVisibility(View.VISIBLE);
                definitionGroup.setVisibility(View.GONE);
                definitionView.setSelected(false);
                decodeModeView.setSelected(true);
                break;
            case R.id.dialog_clarity_select_mode_soft:
            case R.id.dialog_clarity_select_mode_DXVA:
            case R.id.dialog_clarity_select_definition_st:
            case R.id.dialog_clarity_select_definition_hd:
            case R.id.dialog_clarity_select_definition_fhd:
                // The focus highlight sits on the inner video_list_dialog_item_decode_bg child,
                // which leaves setSelected on the button itself free to mark the current choice.
                v.findViewById(R.id.video_list_dialog_item_decode_bg).setSelected(hasFocus);
                break;
        }
    }

    /**
     * Acts only on the key-down of Enter or D-pad center, so each press fires once. It always
     * returns false, so the key still goes on to default handling.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)))) {
            switch (v.getId()) {
                case R.id.dialog_clarity_select_mode_soft:
                    if (dxvaView.isSelected()) {   // 仅在切换到另一个模式时处理
                        setDecodeMode(false);
                        if (listener != null) {
                            listener.onDecodeModeSelected(false);
                        }
                    }
                    break;
                case R.id.dialog_clarity_select_mode_DXVA:
                    // Mirrors the soft case: when dxvaView is already selected, pressing it again
                    // does nothing.
                    if (softView.isSelected()) {
                        setDecodeMode(true);
                        if (listener != null) {
                            listener.onDecodeModeSelected(true);
                        }
                    }
                    break;
                case R.id.dialog_clarity_select_definition_st:
                    // The check reads anthology.clarity, which is left for the caller to update;
                    // setClarity here changes only which button is marked.
                    if (anthology.clarity != Anthology.Clarity.ST) {
                        setClarity(Anthology.Clarity.ST);
                        if (listener != null) {
                            listener.onClaritySelected(anthology.playUrlSt, Anthology.Clarity.ST);
                        }
                    }
                    break;
                case R.id.dialog_clarity_select_definition_hd:
                    if (anthology.clarity != Anthology.Clarity.HD) {
                        setClarity(Anthology.Clarity.HD);
                        if (listener != null) {
                            listener.onClaritySelected(anthology.playUrlHd, Anthology.Clarity.HD);
                        }
                    }
                    break;
                case R.id.dialog_clarity_select_definition_fhd:
                    if (anthology.clarity != Anthology.Clarity.FHD) {
                        setClarity(Anthology.Clarity.FHD);
                        if (listener != null) {
                            listener.onClaritySelected(anthology.playUrlFhd, Anthology.Clarity.FHD);
                        }
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * 设置清晰度、解码模式选择结果的监听接口
     *
     * @param listener 自定义回调
     */
    public final void setListener(ClarityListener listener) {
        this.listener = listener;
    }

    /**
     * softView and dxvaView are always set opposite each other, so onKey can find the current mode
     * by checking which one is selected.
     */
    private void setDecodeMode(boolean isDXVA) {
        softView.setSelected(!isDXVA);
        dxvaView.setSelected(isDXVA);
    }

    /**
     * 清晰度切换，处理选中效果
     *
     * @param clarity 清晰度
     */
    private void setClarity(Anthology.Clarity clarity) {
        // For each enum value exactly one of the three buttons ends up selected.
        switch (clarity) {
            case ST:
                stView.setSelected(true);
                hdView.setSelected(false);
                fhdView.setSelected(false);
                break;
            case HD:
                stView.setSelected(false);
                hdView.setSelected(true);
                fhdView.setSelected(false);
                break;
            case FHD:
                stView.setSelected(false);
                hdView.setSelected(false);
                fhdView.setSelected(true);
                break;
        }
    }
}
