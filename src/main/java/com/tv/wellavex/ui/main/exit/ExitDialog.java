/*
 * Full-screen exit dialog whose views are all built in code in onCreate: a card for one
 * recommended item, a hidden tip image and text, and leave and stay buttons. showMovie fills the
 * card from an ExitMoviesBean, using an enlarged-poster layout for type "2" and a full movie card
 * for type "1". For a movie it also sends a collect query, and its CollectInfoCallback reaches
 * back through ExitDialogHolder to call setCollected, or onCollectError, which swaps the card for
 * the leave tip. blurBackground starts a BlurBackgroundTask that paints backgroundView, and
 * detaching from the window cancels it. The fields are filled in onCreate, so showMovie,
 * showLeaveTip and setCollected need the dialog to be created first, by show() or create().
 */
package com.tv.wellavex.ui.main.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.ExitMoviesBean;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.collect.CollectView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

public class ExitDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{
	/**
	 * Shared by every ExitDialog; BlurBackgroundTask creates it on first use and starts it on the
	 * painted background.
	 */
	static Animation fadeIn;
	private Button leaveButton;
	private Button stayButton;
	private ImageView posterImage;
	private TextView titleText;
	private TextView scoreText;
	private Button watchButton;
	private CollectView collectButton;
	private TextView playCountText;
	private TextView descText;
	private RelativeLayout contentLayout;
	private ImageView tipImage;
	private TextView tipText;
	private RelativeLayout rootLayout;
	/**
	 * Passed to each CollectInfoCallback so its answer reaches this dialog.
	 */
	private ExitDialogHolder holder;
	private ExitListener listener;
	/**
	 * The last bean accepted by showMovie; while it is null, a click on the watch button does
	 * nothing.
	 */
	private ExitMoviesBean movie = null;
	/**
	 * Bottom layer of the root layout and the view the blur task paints, so the cover and the card
	 * draw over it.
	 */
	private View backgroundView;
	/**
	 * The most recent task from blurBackground, kept so onDetachedFromWindow can cancel it.
	 */
	private BlurBackgroundTask blurTask;

	public ExitDialog(Context context)
	{
		super(context, R.style.FullDialog);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before any showMovie call, since that call hands it to CollectInfoCallback.
		this.holder = new ExitDialogHolder(this);

		// Views draw in the order they are added: background, translucent cover, card, tip image
		// and text, then the two bottom buttons on top.
		this.rootLayout = new RelativeLayout(getContext());
		setContentView(this.rootLayout);
		Window window = getWindow();
		if (window != null) {
			// Fills the whole screen so the background layers cover the activity beneath.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.setWindowAnimations(R.style.dialogAnimScale);
		}

		this.backgroundView = new View(getContext());
		k.a(this.backgroundView, R.color.translucent_background);
		this.backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.rootLayout.addView(this.backgroundView);

		View cover = new View(getContext());
		k.a(cover, R.color.translucent_black_30);
		cover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.rootLayout.addView(cover);

		this.contentLayout = new RelativeLayout(getContext());
		this.rootLayout.addView(this.contentLayout);
		l.a(this.contentLayout, 1010, 566, 456, 217, 0, 0);

		this.posterImage = new ImageView(getContext());
		this.contentLayout.addView(this.posterImage);
		l.a(this.posterImage, 340, 448, 77, 49, 0, 0);
		this.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.titleText = new TextView(getContext());
		this.contentLayout.addView(this.titleText);
		l.a(this.titleText, -2, -2, 477, 47, 0, 0);
		this.titleText.setGravity(Gravity.CENTER);
		this.scoreText = new TextView(getContext());
		this.contentLayout.addView(this.scoreText);
		l.a(this.scoreText, -2, -2, 477, 123, 0, 0);
		this.scoreText.setGravity(Gravity.CENTER);
		this.playCountText = new TextView(getContext());
		this.contentLayout.addView(this.playCountText);
		l.a(this.playCountText, -2, -2, 477, 173, 0, 0);
		this.descText = new TextView(getContext());
		this.contentLayout.addView(this.descText);
		l.a(this.descText, 460, 228, 477, 246, 0, 0);
		this.descText.setLines(5);
		this.descText.setEllipsize(TextUtils.TruncateAt.END);
		this.watchButton = new Button(getContext());
		this.contentLayout.addView(this.watchButton);
		l.a(this.watchButton, 202, 98, 487, 418, 0, 0);
		this.watchButton.setPadding(0, l.c(-1), 0, 0);
		this.watchButton.setGravity(Gravity.CENTER);
		this.collectButton = new CollectView(getContext(), this);
		this.contentLayout.addView(this.collectButton);
		l.a(this.collectButton, 202, 98, 713, 418, 0, 0);
		this.collectButton.setGravity(Gravity.CENTER);

		// The tip image and tip text start GONE. They take the card's place when there is
		// nothing to recommend.
		this.tipImage = new ImageView(getContext());
		this.rootLayout.addView(this.tipImage);
		l.a(this.tipImage, 1060, 656, 430, 172, 0, 0);
		this.tipImage.setVisibility(View.GONE);
		this.tipText = new TextView(getContext());
		this.rootLayout.addView(this.tipText);
		l.a(this.tipText, -2, -2, 611, 548, 0, 0);
		this.tipText.setGravity(Gravity.CENTER);
		this.tipText.setVisibility(View.GONE);

		this.leaveButton = new Button(getContext());
		this.rootLayout.addView(this.leaveButton);
		l.a(this.leaveButton, 212, 102, 736, 795, 0, 0);
		this.leaveButton.setPadding(l.b(45), l.c(-1), 0, 0);
		this.leaveButton.setGravity(Gravity.CENTER_VERTICAL);
		this.stayButton = new Button(getContext());
		this.rootLayout.addView(this.stayButton);
		l.a(this.stayButton, 212, 102, 974, 795, 0, 0);
		this.stayButton.setPadding(l.b(2), l.c(1), 0, 0);

		l.a(this.watchButton, 32.0f);
		l.a(this.descText, 30.0f);
		l.a(this.titleText, 46.0f);
		l.a(this.scoreText, 30.0f);
		l.a(this.playCountText, 30.0f);
		l.a(this.tipText, 36.0f);
		l.a(this.leaveButton, 30.0f);
		l.a(this.stayButton, 30.0f);
		// Only the watch, stay and leave buttons get focus and click listeners; collectButton gets
		// only the key listener, for its own D-pad moves in onKey.
		this.watchButton.setOnFocusChangeListener(this);
		this.collectButton.setOnKeyListener(this);
		this.stayButton.setOnFocusChangeListener(this);
		this.stayButton.setOnClickListener(this);
		this.leaveButton.setOnFocusChangeListener(this);
		this.leaveButton.setOnClickListener(this);
		this.watchButton.setOnClickListener(this);


		// ARGB colour: alpha 0x55 is 85 of 255, so this is black at about one third opacity.
		this.rootLayout.setBackgroundColor(0x55000000);
		// Parsed as ARGB, so the first 99 is alpha and the grey is partly transparent.
		this.scoreText.setTextColor(Color.parseColor("#99999999"));
		this.playCountText.setTextColor(Color.parseColor("#99999999"));
		this.descText.setTextColor(Color.parseColor("#99999999"));
		this.watchButton.setTextColor(Color.WHITE);
		this.titleText.setTextColor(Color.WHITE);
		this.leaveButton.setTextColor(Color.WHITE);
		this.tipText.setTextColor(Color.WHITE);
		this.stayButton.setTextColor(Color.WHITE);
		// Leave starts with the focused background; onFocusChange swaps the stay and leave
		// backgrounds as focus moves.
		k.a(this.stayButton, R.drawable.exit_button);
		k.a(this.leaveButton, R.drawable.exit_button_focus);
		k.a(this.watchButton, R.drawable.btn_collection_normal);
		k.a(this.tipImage, R.drawable.exit_tip);
		this.watchButton.setText("去看看");
		this.tipText.setText("真的要离开我了吗，还有很多好看的影片呢..");
		this.leaveButton.setText("狠心离开");
		this.stayButton.setText("再看一会儿");
	}

	/**
	 * Hides the whole card, shows the tip image and moves focus to leave; the type "1" branch of
	 * showMovie reverses the visibility.
	 */
	public final void showLeaveTip()
	{
		this.leaveButton.requestFocus();
		this.contentLayout.setVisibility(View.GONE);
		this.tipImage.setVisibility(View.VISIBLE);
	}

	/**
	 * A null bean is ignored. A bean whose type is neither "1" nor "2" is still stored in movie,
	 * but it changes no view.
	 */
	public final void showMovie(ExitMoviesBean bean)
	{
		if (bean != null) {
			this.movie = bean;
			String type = bean.getType();
			// Type "2" is an ad image. The text fields are hidden with INVISIBLE and the
			// poster is enlarged. An empty image URL falls back to the leave tip.
			if ("2".equals(type)) {
				setContentVisibility(View.INVISIBLE);
				k.a(this.contentLayout, R.drawable.bg_exit_ad);
				l.a(this.posterImage, 1010, 536);
				if (TextUtils.isEmpty(this.movie.getImg())) {
					showLeaveTip();
				} else {
					k.b(this.movie.getImg(), this.posterImage, 0);
				}
			} else if ("1".equals(type)) {
				String aid = bean.getAid();
				this.collectButton.setData(aid);
				// The reply comes back later through holder; a failure or a missing item replaces
				// the card with the leave tip.
				ApiRequests.postCollectInfo(aid, "1", new CollectInfoCallback(this.holder));
				// Needed because an earlier ad or leave tip may have hidden the card or its
				// fields.
				this.contentLayout.setVisibility(View.VISIBLE);
				this.tipImage.setVisibility(View.GONE);
				setContentVisibility(View.VISIBLE);

				// Same arguments as in onCreate, undoing the two-argument call the ad branch makes
				// on the poster.
				l.a(this.posterImage, 340, 448, 77, 49,0,0);
				k.a(this.contentLayout, R.drawable.bg_back_recommend);
				String title = this.movie.getTitle();
				// Titles longer than 8 characters keep their first 7 plus "...": a 10-character
				// title "ABCDEFGHIJ" becomes "ABCDEFG...". An empty title shows R.string.movie_no
				// instead.
				if (TextUtils.isEmpty(title)) {
					title = getContext().getResources().getString(R.string.movie_no);
				} else if (title.length() > 8) {
					title = title.substring(0, 7) + "...";
				}
				this.titleText.setText(title);

				// The prefix is 5 characters, so the span from 5 to length-1 colours the count but
				// not the last character. For a count of "120" the text has 9 characters, and
				// indices 5 to 7 are coloured.
				String text = new StringBuilder().append("播放次数：")
				                                 .append(TextUtils.isEmpty(this.movie.getDesc()) ? getContext().getResources()
				                                                                                               .getString(
						                                                                                               R.string.movie_no) : this.movie.getAllnum()).append("次").toString();
				SpannableString spannableString = new SpannableString(text);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")), 5, text.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				this.playCountText.setText(spannableString);
				this.descText.setText(TextUtils.isEmpty(this.movie.getDirector()) ? getContext().getResources()
				                                                                                .getString(R.string.movie_no) : this.movie.getComment());
				String score = this.movie.getScore();
				// "-1" hides the score, while empty, "0" and "0.0" show as "6.0". For "0" the
				// label is 评分：6.0分, and the span from index 3, just after the 3-character prefix,
				// to the end colours "6.0分".
				if ("-1".equals(score)) {
					this.scoreText.setVisibility(View.INVISIBLE);
				} else {
					if (TextUtils.isEmpty(score) || "0".equals(score) || "0.0".equals(score)) {
						score = "6.0";
					}
					String scoreLabel = "评分：" + score + "分";
					SpannableString sb = new SpannableString(scoreLabel);
					sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")), 3, scoreLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					this.scoreText.setText(sb);
				}

				// The new movie starts as not collected; setCollected from CollectInfoCallback
				// changes it when the reply is handled.
				this.collectButton.setCollected(false);
				ImageLoader.getInstance();
				k.a(this.movie.getPic(), this.posterImage, R.drawable.exit_app_dialog_samll_default);
				// Focus lands on leave, as it does in showLeaveTip.
				this.leaveButton.requestFocus();
			}
		}
	}

	/**
	 * Covers the text fields and the two card buttons but not the poster, so the ad layout keeps
	 * its image visible.
	 */
	private void setContentVisibility(int visibility)
	{
		this.titleText.setVisibility(visibility);
		this.playCountText.setVisibility(visibility);
		this.descText.setVisibility(visibility);
		this.scoreText.setVisibility(visibility);
		this.collectButton.setVisibility(visibility);
		this.watchButton.setVisibility(visibility);
	}

	/**
	 * Stay and leave share one pair of backgrounds; the watch button has its own pair.
	 */
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (view == this.stayButton || view == this.leaveButton) {
			k.a(view, hasFocus ? R.drawable.exit_button_focus : R.drawable.exit_button);
		}
		if (view == this.watchButton) {
			int bgID;
			if (hasFocus) {
				bgID = R.drawable.btn_collection_focus;
			} else {
				bgID = R.drawable.btn_collection_normal;
			}
			k.a(view, bgID);
		}
	}

	/**
	 * Leave dismisses and then calls the listener, if one is set, while stay only dismisses. Watch
	 * acts only once showMovie has stored a bean: it opens DetailActivity with the bean's aid and
	 * an empty second argument, then dismisses.
	 */
	public void onClick(View view)
	{
		if (view == this.leaveButton) {
			EventTracker.getInstance();
			EventTracker.trackEvent("click_exit_leave");
			dismiss();
			if (this.listener != null) {
				this.listener.onExit();
			}
		} else if (view == this.stayButton) {
			dismiss();
		} else if (view == this.watchButton && this.movie != null) {
			EventTracker.getInstance();
			EventTracker.trackEvent("click_exit_watch");
			DetailActivity.startWithPayType(getContext(), this.movie.getAid(), "");
			dismiss();
		}
	}

	public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
	{
		if (view == this.collectButton) {
			// On key down from the collect button, DPAD_DOWN goes to the stay
			// button and DPAD_LEFT goes to the watch button. Other keys use the default focus
			// search.
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				this.stayButton.requestFocus();
				return true;
			} else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				this.watchButton.requestFocus();
				return true;
			}
		}
		// ACTION_UP of DPAD_DOWN and DPAD_LEFT also reaches this line and is left unconsumed.
		return false;
	}

	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event)
	{
		// BACK closes the dialog without telling the exit listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A failed or item-less collect query drops the whole recommendation card, not just the
	 * collect state.
	 */
	public final void onCollectError()
	{
		showLeaveTip();
	}

	public final void setCollected(boolean collected)
	{
		this.collectButton.setCollected(collected);
	}

	/**
	 * The task's onPreExecute captures the given activity's window, and the result is painted onto
	 * backgroundView.
	 */
	public final void blurBackground(NewMainActivity activity)
	{
		// A task runs only once, so each call makes a new one.
		this.blurTask = new BlurBackgroundTask(activity, this.backgroundView);
		this.blurTask.execute(new Void[0]);
	}

	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
		// background is not painted and the cleanup in that method does not run.
		if (this.blurTask != null) {
			this.blurTask.cancel(true);
		}
	}

	/**
	 * Only the leave button calls the listener; with a null listener, leave just dismisses.
	 */
	public final void setExitListener(ExitListener exitListener)
	{
		this.listener = exitListener;
	}
}
