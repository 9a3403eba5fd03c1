/*
 * Wires two child cards, movie and teleplay, as each one is added from the layout. For each card
 * it stores the card's v_focus child as its tag and sets a click listener class. It also registers
 * this view as the card's key listener and passes it to setFocusScale. onFocusChange shows the
 * tagged child only while its card has focus. Enter or centre on a card opens VideosActivity
 * through onKey, and clicks do the same through MovieClickListener or TeleplayClickListener. D-pad
 * up on the movie card goes to the OnUpKeyListener.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 电影 电视剧
 */
public class VipTopTwoButtonView extends RelativeLayout implements View.OnFocusChangeListener, View.OnKeyListener
{

	public VipTopTwoButtonView(Context context)
	{
		super(context);
	}

	public VipTopTwoButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VipTopTwoButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private VipCommonView movieView;
	private VipCommonView teleplayView;

    @Override
	public void onViewAdded(View child)
	{
		super.onViewAdded(child);
		// Children are matched by id, and only movie and teleplay are wired; the cast requires
		// both to be VipCommonView.
		switch (child.getId())
		{
		case R.id.movie:
			movieView = (VipCommonView) child;
			// onFocusChange reads this tag back as the view to show or hide, so it must be the
			// card's v_focus descendant.
			movieView.setTag(movieView.findViewById(R.id.v_focus));
			movieView.setOnClickListener(new MovieClickListener(this));
			movieView.setOnKeyListener(this);
			movieView.setFocusScale(1.1f,this);
			break;
		case R.id.teleplay:
			teleplayView = (VipCommonView) child;
			teleplayView.setTag(teleplayView.findViewById(R.id.v_focus));
			teleplayView.setOnClickListener(new TeleplayClickListener(this));
			teleplayView.setOnKeyListener(this);
			teleplayView.setFocusScale(1.1f,this);
			break;

		default:
			break;
		}
	}

	/**
	 * GONE rather than INVISIBLE means the hidden focus frame also takes no layout space.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		((View) v.getTag()).setVisibility(hasFocus ? VISIBLE : GONE);
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean consume = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			View focusedView = getFocusedChild();
			int keyCode = event.getKeyCode();
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up is consumed only when the movie card holds focus and a listener is set. If
				// the teleplay card has focus, or no listener is set, the event goes to super so
				// normal focus search runs.
				if (focusedView == movieView)
				{
					if (listener != null)
					{
						listener.onUpPressed();
						consume = true;
					}
				}
				break;
			default:break;
			}
		}
			
		if (!consume)
		{
			consume = super.dispatchKeyEvent(event);
		}
		return consume;
	}

	/**
	 * Acts only on ACTION_DOWN of Enter or D-pad centre. Those keys are consumed on down and up,
	 * so default handling does not click as well; other keys continue to default handling.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// These extras match the click listener classes, so key and click paths open the
				// same category listing.
				switch (v.getId())
				{
					case R.id.movie:
						EventTracker.getInstance().trackEvent("vip-dianying");
						Intent movieIntent = new Intent(getContext(), VideosActivity.class);
						movieIntent.putExtra("topId", "1969");
						movieIntent.putExtra("catName", "电影");
						movieIntent.putExtra("vodid", "");
						movieIntent.putExtra("isAutoLocationLeftnav", true);
						movieIntent.putExtra("isAlbum", false);
						movieIntent.putExtra("playerPayType", "vip");
						getContext().startActivity(movieIntent);
						break;
					case R.id.teleplay:
						EventTracker.getInstance().trackEvent("vip-dianshiju");
						Intent teleplayIntent = new Intent(getContext(), VideosActivity.class);
						teleplayIntent.putExtra("topId", "1970");
						teleplayIntent.putExtra("catName", "电视剧");
						teleplayIntent.putExtra("vodid", "");
						teleplayIntent.putExtra("isAutoLocationLeftnav", true);
						teleplayIntent.putExtra("isAlbum", false);
						teleplayIntent.putExtra("playerPayType", "vip");
						getContext().startActivity(teleplayIntent);
						break;
					default:break;
				}
				break;
			default:
				break;
			}
		}
		return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
	}

	/**
	 * Null until setListener is called; up-presses from the movie card then fall through to
	 * default handling.
	 */
	private OnUpKeyListener listener;

    public final void setListener(OnUpKeyListener listener)
	{
		this.listener = listener;
	}

}
