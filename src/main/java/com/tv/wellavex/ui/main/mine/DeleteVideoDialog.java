/*
 * Asks the user to clear one kind of saved record. setDeleteType stores a code from 0 to 5 that
 * picks both the prompt, with its quoted part highlighted, and the ClearCollectPresenter call the
 * delete button makes. The views exist only after onCreate, which Dialog runs on first show, so
 * setDeleteType must come after show for the prompt to appear; an earlier call stores the code but
 * leaves the text alone. confirmDelete and cancelDelete dismiss the dialog and notify the
 * DeleteVideoCallback.
 */
package com.tv.wellavex.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.mine.collect.presenter.ClearCollectPresenter;

/**
 * Description:删除视频记录的dialog
 */

public final class DeleteVideoDialog extends Dialog implements View.OnClickListener, View
        .OnFocusChangeListener {
    private View dividerView;
    private Button deleteButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView subTitleView;
    private ClearCollectPresenter deletePresenter;
    /**
     * Defaults to 0, so without a setDeleteType call the delete button clears type "1"
     * collections.
     */
    private int deleteType;
    private DeleteVideoCallback callback;

    public DeleteVideoDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_video);
        l.a(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 600,
                350);
        deletePresenter = new ClearCollectPresenter(this);
        dividerView = findViewById(R.id.dialog_delete_video_v_line);
        deleteButton = (Button) findViewById(R.id.dialog_delete_video_btn_delete);
        cancelButton = (Button) findViewById(R.id.dialog_delete_video_btn_cancel);
        titleView = (TextView) findViewById(R.id.dialog_delete_video_tv_title);
        subTitleView = (TextView) findViewById(R.id.dialog_delete_video_tv_sub_title);
        titleView.setTextColor(Color.WHITE);
        subTitleView.setTextColor(Color.WHITE);
        subTitleView.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(Color.WHITE);
        deleteButton.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        l.a(cancelButton, 34.0F);
        l.a(deleteButton, 34.0F);
        l.a(titleView, 34.0F);
        l.a(subTitleView, 30.0F);
        l.b(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, 0, 64);
        l.b(subTitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, 0, 137);
        l.b(cancelButton, 300, 102, 0, 248);
        l.b(deleteButton, 300, 102, 300, 248);
        l.b(dividerView, ViewGroup.LayoutParams.MATCH_PARENT, 1, 0, 249);
        cancelButton.setOnFocusChangeListener(this);
        deleteButton.setOnFocusChangeListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Each button shows its focus drawable only while it has focus and turns transparent when
        // focus leaves.
        if (v == deleteButton) {
            deleteButton.setBackgroundResource(hasFocus ? R.drawable
                    .delete_video_button_bg_right : R.color.transparent);
        }
        if (v == cancelButton) {
            cancelButton.setBackgroundResource(hasFocus ? R.drawable
                    .delete_video_button_bg_left : R.color.transparent);
        }
    }

    public final void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
        // Codes outside 0 to 5 change no text here and, in onClick, start no clearing.
        switch (deleteType) {
            case 0:
                // Index 4 is the opening quote and index 10 is 的, so the span covers “影片收藏” with
                // both quotes. The cases with the three-character 短视频 end at 11 for the same
                // reason.
                setHighlightText("是否删除“影片收藏”的全部记录?", 4, 10);
                break;
            case 1:
                setHighlightText("是否删除“专题收藏”的全部记录?", 4, 10);
                break;
            case 2:
                setHighlightText("是否删除“短视频收藏”的全部记录?", 4, 11);
                break;
            case 3:
                setHighlightText("是否删除“影片播放”的全部记录?", 4, 10);
                break;
            case 4:
                setHighlightText("是否删除“短视频播放”的全部记录?", 4, 11);
                break;
            case 5:
                setHighlightText("是否删除“视频播放”的全部记录?", 4, 10);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_video_btn_cancel:
                // Cancel only dismisses the dialog; it does not call the DeleteVideoCallback.
                dismiss();
                break;
            case R.id.dialog_delete_video_btn_delete:
                // Delete starts the clearing but leaves the dialog open; closing it is left to
                // confirmDelete or cancelDelete.
                if (deletePresenter != null) {
                    switch (deleteType) {
                        case 0:
                            deletePresenter.clearCollectByType("1");
                            break;
                        case 1:
                            deletePresenter.clearCollectByType("2");
                            break;
                        case 2:
                            deletePresenter.clearShortVideos();
                            break;
                        case 3:
                            deletePresenter.clearSelected("page");
                            break;
                        case 4:
                            deletePresenter.clearSelected("svd");
                            break;
                        case 5:
                            deletePresenter.clearAll();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 设置需要高亮的文字部分
     */
    private void setHighlightText(String fullText, int startIndex, int endIndex) {
        // The span is applied only when endIndex is positive, greater than startIndex and less
        // than the text length. Otherwise, or before onCreate has set subTitleView, the text stays
        // as it was.
        if (subTitleView != null && !TextUtils.isEmpty(fullText) && fullText.length() > endIndex
                && fullText.length
                () > startIndex && endIndex > 0 && endIndex > startIndex) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FFA800"));
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface
                    .NORMAL,
                    l.c(30), colorStateList, null);
            SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
            // SPAN_EXCLUSIVE_INCLUSIVE gives the highlight to text inserted at the span's end, but
            // not to text inserted at its start.
            ssb.setSpan(textAppearanceSpan, startIndex, endIndex, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            subTitleView.setText(ssb);
        }
    }

    public final void confirmDelete() {
        // With no callback set, this does nothing, not even dismiss; cancelDelete behaves the same
        // way.
        if (callback != null) {
            dismiss();
            callback.onConfirm();
        }
    }

    public final void cancelDelete() {
        if (callback != null) {
            dismiss();
            callback.onCancel();
        }
    }

    public final void setCallback(DeleteVideoCallback callback) {
        this.callback = callback;
    }
}
