/*
 * Runs the settings screen with three rows: decode mode, clear history and about. The decode mode
 * is read from DataUtil under SP_KEY_PLAY_MODE_IS_DXVA. switchDecodeMode passes a new value to k.a
 * and refreshes the arrows and label. Left and right keys choose a mode directly, while centre,
 * Enter or a click toggle it. One shared focus frame is moved onto whichever row gains focus.
 * Clear history opens a DeleteVideoDialog with this activity as its callback, and onConfirm and
 * onCancel pass a success or fail string to k.f.
 */
package com.tv.wellavex.ui.mySet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.DeleteVideoCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.mySet.about.AboutDialog;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 设置
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, DeleteVideoCallback {

	private View arrowLeft, arrowRight;
	private TextView decodeModeText;
	private View decodeModeLayout, clearHistoryLayout, aboutLayout, focusView;
    private AboutDialog aboutDialog;

	public static void start(Context context) {
		Intent intent = new Intent(context, MySetActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_set);

		l.a(getWindow().getDecorView().getRootView());

        arrowLeft = findViewById(R.id.my_set_decode_mode_arrow_left);
        arrowRight = findViewById(R.id.my_set_decode_mode_arrow_right);
        decodeModeText = (TextView) findViewById(R.id.my_set_decode_mode_text);
        decodeModeLayout = findViewById(R.id.rl_my_set_decode_mode);
        clearHistoryLayout = findViewById(R.id.rl_my_set_clear_history);
        aboutLayout = findViewById(R.id.rl_my_set_about);
        focusView = findViewById(R.id.set_focus);

		// Enlarges the shared frame and shifts it up-left by 24 so it overhangs the row. For
		// example, a 600x80 frame becomes 648x134, reaching 24 past each side, 24 above and 30
		// below.
		ViewGroup.LayoutParams params = focusView.getLayoutParams();
		params.width = params.width + 48;
		params.height = params.height + 54;
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
			marginLayoutParams.setMargins(-24, -24, 0, 0);
			// setMarginStart exists only from API 17; on older versions only the left margin set
			// above applies.
			if (Build.VERSION.SDK_INT >= 17) {
				marginLayoutParams.setMarginStart(-24);
			}
		}

		// With nothing stored the default is false, so the label starts on soft decoding.
		boolean isDXVA = DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false);
		updateDecodeModeView(isDXVA);
		findViewById(R.id.tv_title).setOnClickListener(this);
		findViewById(R.id.iv_arrow_left).setOnClickListener(this);

		decodeModeLayout.setOnClickListener(this);
		clearHistoryLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		decodeModeLayout.setOnFocusChangeListener(this);
		clearHistoryLayout.setOnFocusChangeListener(this);
		aboutLayout.setOnFocusChangeListener(this);

		// The about row gets no key listener, so centre or Enter there reaches onClick through
		// default click handling.
		decodeModeLayout.setOnKeyListener(this);
		clearHistoryLayout.setOnKeyListener(this);
        aboutLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Only DOWN events act; UP events and unhandled keys return false so default
			// navigation still runs.
			switch (view.getId()) {
			case R.id.rl_my_set_decode_mode:
				// This event is logged on every key-down over the decode row, arrows and
				// navigation keys included.
				EventTracker.getInstance().trackEvent("click_jiema");
				switch (keyCode) {
				// Left selects soft (false) and right selects DXVA (true); pressing toward the
				// mode already set does nothing. Both cases then return false, so default focus
				// movement in that direction still runs.
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false)) {
						switchDecodeMode(false);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (!DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false)) {
						switchDecodeMode(true);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Returning true stops default handling from also clicking, which would call
					// toggleDecodeMode a second time.
					toggleDecodeMode();
					return true;
				default:
					break;
				}
				break;
			case R.id.rl_my_set_clear_history:
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
					// Consuming the key stops onClick from opening a second dialog.
					showClearHistoryDialog();
					return true;
				}
				break;

			case R.id.rl_my_set_about:
				EventTracker.getInstance().trackEvent("click_about");
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
					showAboutDialog();
					return true;
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The title and the left arrow both act as back buttons.
		case R.id.tv_title:
		case R.id.iv_arrow_left:
			finish();
			break;
		case R.id.rl_my_set_decode_mode:
			toggleDecodeMode();
			break;
		case R.id.rl_my_set_clear_history:
			showClearHistoryDialog();
			break;
		case R.id.rl_my_set_about:
			showAboutDialog();
			break;
		default:
			break;

		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The focused row gets a translucent highlight and the shared frame is aligned onto it;
		// losing focus clears the highlight and hides the frame.
		if (hasFocus) {
			focusView.setVisibility(View.VISIBLE);
			view.setBackgroundColor(Color.parseColor("#19EEEEEE"));
			IntentLauncher.alignToView(focusView, view);
		} else {
			focusView.setVisibility(View.GONE);
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	private void switchDecodeMode(boolean isDXVA) {
		k.a(isDXVA);
		updateDecodeModeView(isDXVA);
	}

	/**
	 * True (DXVA) enables only the left arrow and false (soft) enables only the right arrow,
	 * matching the one direction onKey can move from each mode.
	 */
	private void updateDecodeModeView(boolean onPlayerSkinTypeLeft) {
		if (onPlayerSkinTypeLeft) {
			arrowLeft.setEnabled(true);
			arrowRight.setEnabled(false);
			decodeModeText.setText(R.string.set_decode_mode_dxva);
		} else {
			arrowLeft.setEnabled(false);
			arrowRight.setEnabled(true);
			decodeModeText.setText(R.string.set_decode_mode_soft);
		}
	}

    private void showAboutDialog() {
        boolean ready = CacheDirUtil.ready;
        // The dialog is created on first use and reused for every later open.
        if (aboutDialog == null) {
            aboutDialog = new AboutDialog(this, R.style.BaseDialog);
            aboutDialog.setOwnerActivity(this);
        }
        aboutDialog.show();
		EventTracker.getInstance().trackEvent("click_about");
	}

	private void showClearHistoryDialog() {
		// A new dialog is made on each call, and its delete type and callback are set only after
		// show().
		DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog(this);
		deleteVideoDialog.show();
		deleteVideoDialog.setDeleteType(5);
		deleteVideoDialog.setCallback(this);
	}

	private void toggleDecodeMode() {
		// Inverts the stored flag; since nothing stored reads as false, the first toggle selects
		// DXVA.
		boolean isDXVA = !DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false);
		switchDecodeMode(isDXVA);
	}

	@Override
	public final void onConfirm() {
		k.f(R.string.set_clear_history_success);
	}

	@Override
	public final void onCancel() {
		k.f(R.string.set_clear_history_fail);
	}
}
