/*
 * A search keyboard for D-pad use. It builds a six-by-six grid of letter and digit keys, and has
 * clear, delete and back controls. Every change to the input field, from keys, clearing, deleting
 * or appendText, reaches SearchActivity.search through afterTextChanged. Two buttons switch
 * between the built-in grid and the system input method; the choice is saved under
 * SpKey.IS_INPUT_METHOD and replayed when the view is built. Views tagged "right_row_tag" hand
 * focus back to the activity when D-pad right is pressed on them.
 */
package com.tv.wellavex.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.regex.Pattern;

public class KeyboardLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener {
    EditText inputEdit;
    private Button deleteButton;
    private Button emptyButton;
    private InputMethodManager inputMethodManager;
    private ImageView inputMethodCheck;
    private ImageView keyboardCheck;


    /**
     * The constructor's loops are fixed at six by six, so this table must keep exactly six rows of
     * six labels.
     */
    private String[][] keyRows = {
            {"A", "B", "C", "D", "E", "F"},
            {"G", "H", "I", "J", "K", "L"},
            {"M", "N", "O", "P", "Q", "R"},
            {"S", "T", "U", "V", "W", "X"},
            {"Y", "Z", "1", "2", "3", "4"},
            {"5", "6", "7", "8", "9", "0"}
    };

    public KeyboardLayout(final Context context) {
        this(context, null);
    }

    public KeyboardLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout must be inflated before any findViewById below, or those lookups find
        // nothing.
        inflate(getContext(), R.layout.layout_keyboard, this);

        inputEdit = (EditText)findViewById(R.id.edtInput);
        //完成搜索框的缩放
        l.b(inputEdit, 542, 78, 0, 46);
        l.a(inputEdit, 35.0F);
        inputEdit.setPadding(l.b(20), 0, 0, 0);
        // Registering the watcher here means every edit, including clearing to an empty string,
        // starts a search.
        inputEdit.addTextChangedListener(this);
        //不弹出软键盘
        inputMethodManager.hideSoftInputFromInputMethod(inputEdit.getWindowToken(), 0);

        final ImageView centreSearch = (ImageView) findViewById(R.id.iv_search);
        k.a(centreSearch, R.drawable.dalsaria_center_search_bg);

        final Button inputButton = (Button)findViewById(R.id.btn_keyboard);
        l.b(inputButton, 289, 108, 28, 0);
        l.a(inputButton, 28.0F);
        inputButton.setOnClickListener(this);
        inputButton.setOnKeyListener(this);

        keyboardCheck = (ImageView)findViewById(R.id.img_keyboard_check);

        l.b(keyboardCheck, 32, 32, 70, 38);

        final Button inputMethodButton = (Button)findViewById(R.id.btn_input_method);
        l.a(inputMethodButton, 289, 108);
        l.a(inputMethodButton, 28.0F);
        inputMethodButton.setOnClickListener(this);
        inputMethodButton.setOnKeyListener(this);
        // Marks the control as one of the rightmost ones, so onKey treats D-pad right on it as
        // leaving the keyboard.
        inputMethodButton.setTag("right_row_tag");

        inputMethodCheck = (ImageView)findViewById(R.id.img_input_method_check);

        l.b(inputMethodCheck, 32, 32, 34, 38);

        final TextView tipText = (TextView)findViewById(R.id.txt_tip);
        l.a(tipText, -2, -2, 52, 0, 0, 59);
        l.a(tipText, 24.0F);

        emptyButton = (Button)findViewById(R.id.btn_empty);
        l.b(emptyButton, 188, 94, 37, 20);
        emptyButton.setOnClickListener(this);
        emptyButton.setOnKeyListener(this);

        deleteButton = (Button)findViewById(R.id.btn_del);
        l.b(deleteButton, 188, 94, 192, 0);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnKeyListener(this);
        deleteButton.setTag("right_row_tag");

        final LinearLayout keysRow = (LinearLayout)findViewById(R.id.ll_keys);

        for (int i = 0; i < 6; i++) {
            final LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (int j = 0; j < 6; j++) {
                final TextView keyText = new TextView(getContext());
                keyText.setFocusable(true);
                keyText.setGravity(Gravity.CENTER);
                // Only the last column gets the key listener and the tag, so D-pad right from that
                // column hands focus back to the activity.
                if (j == 5) {
                    keyText.setOnKeyListener(this);
                    keyText.setTag("right_row_tag");
                }
                k.a(keyText, R.drawable.sel_search_keyword);
                final String key = keyRows[i][j]; //是否是数字
                // Digit keys start dimmed and get TextColorFocusListener, which turns them white
                // while they have focus; letter keys are always white.
                if (Pattern.compile("^[0-9]+$").matcher(key).find()) {
                        keyText.setTextColor(Color.parseColor("#66ffffff")); //透明度
                        keyText.setOnFocusChangeListener(new TextColorFocusListener(this, keyText));
                } else {
                    keyText.setTextColor(Color.WHITE);
                }
                l.a(keyText, 35.0F);
                keyText.getPaint().setFakeBoldText(true); // 粗体
                keyText.setText(keyRows[i][j]);
                // The "A" key gets the first focus, so the D-pad starts at the top-left of the
                // grid.
                if (i == 0 && j == 0) {
                    keyText.requestFocus(); //获取焦点
                }
                // Each key has its own listener instance, all pointing back at this layout.
                keyText.setOnClickListener(new KeyAppendClickListener(this));

                rowLayout.addView(keyText);
                //每一个小键盘按钮保持95*95不变
                l.a(keyText, 95, 95);
            }
            keysRow.addView(rowLayout);
        }

        final ImageView arrowBack = (ImageView)findViewById(R.id.iv_arrow_left);

        l.b(arrowBack, 20, 37, 37, 33);
        arrowBack.setOnClickListener(this);

        final TextView titleHistory = (TextView)findViewById(R.id.tv_title_history);

        l.b(titleHistory, -2, -2, 24, 24);
        l.a(titleHistory, 38.0F);

        // The saved system-input-method mode is replayed by a posted click instead of an inline
        // call, so it runs after the constructor has returned.
        if (DataUtil.getBoolean(SpKey.IS_INPUT_METHOD, false)) {
            postDelayed(new PerformClickTask(this, inputMethodButton), 50L);
        }
    }

    @Override
    public void onClick(final View view) {
        // Key-grid clicks do not come here; they go to KeyAppendClickListener.
        switch (view.getId()) {
            case R.id.btn_del:
                deleteChar();
                break;

            case R.id.btn_empty:
                // Clearing the text goes through afterTextChanged, so it also runs a search with
                // an empty string.
                inputEdit.setText("");
                break;

            // Enables the input field and opens the system keyboard for it, moves the check mark
            // to this option and saves the choice for the next visit.
            case R.id.btn_input_method:
                //搜索框获取焦点
                inputEdit.setEnabled(true);
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                //弹出软键盘
                inputMethodManager.showSoftInput(inputEdit, 0);
                keyboardCheck.setVisibility(View.INVISIBLE);
                inputMethodCheck.setVisibility(View.VISIBLE);

                //有系统输入法点
                DataUtil.putBoolean(SpKey.IS_INPUT_METHOD, true);

                EventTracker.getInstance();
                EventTracker.trackEvent("click_search_xitongshuru");
                break;

            // Built-in keyboard mode: the input field is disabled and not focusable, so input
            // comes only from the key grid, and the saved choice is reset to false.
            case R.id.btn_keyboard:
                //搜索框不获取焦点
                inputMethodCheck.setVisibility(View.INVISIBLE);
                keyboardCheck.setVisibility(View.VISIBLE);

                inputEdit.setEnabled(false);
                inputEdit.setFocusable(false);
                inputEdit.setFocusableInTouchMode(false);

                DataUtil.putBoolean(SpKey.IS_INPUT_METHOD, false);

                EventTracker.getInstance();
                EventTracker.trackEvent("click_search_pinyin");
                break;

            case R.id.iv_arrow_left:
                final Context context = getContext();
                if (context instanceof SearchActivity) {
                    ((SearchActivity)context).finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * On empty text nothing happens, so no search runs. Otherwise the shortened text is set back,
     * which triggers a search, and the cursor is then put at the end so later appends follow the
     * remaining text.
     */
    private void deleteChar() {
        final StringBuilder sb = new StringBuilder(inputEdit.getText().toString());
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            inputEdit.setText(sb.toString());
            Editable text = inputEdit.getText();
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * When the text is already empty this finishes the activity, which must be an Activity for the
     * cast; the deleteChar call after it does nothing on empty text. Otherwise it removes one
     * character.
     */
    public final void deleteOrExit() {
        if (inputEdit.length() == 0) {
            ((Activity)getContext()).finish();
        }
        deleteChar();
    }

    /**
     * Takes the same path as a key click: the text watcher fires and starts a search.
     */
    public final void appendText(String string) {
        inputEdit.append(string);
    }

    /**
     * Runs the same search as afterTextChanged, with the current text, on demand.
     */
    public final void submitSearch() {
        final Context context = getContext();
        if (context instanceof SearchActivity) {
            ((SearchActivity)context).search(inputEdit.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        final Context context = getContext();
        if (context instanceof SearchActivity) {
            ((SearchActivity)context).search(editable.toString());
        }
    }

    /**
     * Only key-down events are handled; the method returns false except where a case below returns
     * true, so the framework's own focus handling still runs.
     */
    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // The activity's restoreFocus runs first, and then the per-button switch below still
            // sees the same event.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getTag() != null && v.getTag().equals("right_row_tag")) {
                Context context = getContext();
                if (context instanceof SearchActivity) {
                    ((SearchActivity)context).restoreFocus();
                }
            }

            // Clear and delete move focus between each other directly and consume the key; D-pad
            // down on either mode button is consumed, so focus cannot move down from them.
            switch (v.getId()) {
                case R.id.btn_empty:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        deleteButton.requestFocus();
                        return true;
                    }
                    break;

                case R.id.btn_del:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        emptyButton.requestFocus();
                        return true;
                    }
                    break;

                case R.id.btn_keyboard:
                case R.id.btn_input_method:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
