/*
 * Shows one actor as a focusable tile on a detail page. onDataChanged puts the MovieActors name
 * and image into the views that the constructor looks up. Focus changes scale the tile by 1.1,
 * turn the name white or grey, show or hide the focus image, and tell the attached
 * MarqueeFocusListener, so the name scrolls only while the tile is focused. Confirming hands the
 * actor name to the ActorNameListener. Left and right keys on flagged items post a runnable that
 * moves the selection of the recycler view given to setRecyclerView.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.MovieActors;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;

public final class ActorItemView extends LeanbackRelativeLayout<MovieActors> {
    /**
     * The no-argument Handler uses the looper of the thread that builds the tile; onLeft and
     * onRight post their delayed scroll runnables on it.
     */
    private Handler handler = new Handler();
    private ImageView headerImage, focusImage;
    /**
     * Package-private so that ScrollToMovieRunnable and ScrollToStartRunnable can move its
     * selection. It stays null until setRecyclerView is called, and while it is null onLeft and
     * onRight post nothing.
     */
    DalsariaHorizontalRecyclerView recyclerView;
    /**
     * Package-private because MarqueeRunnable switches its ellipsize mode and its horizontal
     * scrolling.
     */
    MarqueeTextView nameText;

    @Override
    public final void onDataChanged() {
        if (data == null) {
            return;
        }

        nameText.setText(data.getName());

        ImageLoader.getInstance().loadImage(data.getImage(), headerImage,
                R.drawable.detail_actors_default_header);

        // The test reads the text the view now holds. INVISIBLE rather than GONE keeps the name's
        // space in the layout when the name is empty.
        if (!TextUtils.isEmpty(nameText.getText().toString())) {
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind, and the ellipsis is reset to END, so a rebound
        // tile shows a truncated name that does not scroll until it gains focus.
        nameText.setChildFocusListener(new MarqueeFocusListener(this));
        nameText.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        nameText.setTextColor(Color.parseColor("#ffffff"));
        focusImage.setVisibility(View.VISIBLE);
        // Only onDataChanged attaches the listener, so focus on a tile that was never bound skips
        // the marquee switch.
        if (nameText.getChildFocusListener() != null) {
            nameText.getChildFocusListener().onChildFocusChange(true);
        }
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        nameText.setTextColor(Color.parseColor("#999999"));
        focusImage.setVisibility(View.INVISIBLE);
        if (nameText.getChildFocusListener() != null) {
            nameText.getChildFocusListener().onChildFocusChange(false);
        }
    }

    private ActorNameListener titleListener;

    @Override
    public final void onConfirm(boolean DownOrUp) {
        // Confirm does nothing unless both a listener and bound data are present.
        if (titleListener != null && data != null) {
            titleListener.onNameSelected(data.getName());
        }
    }


    public final void setOnTitleListener(ActorNameListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onDown() {
    }

    public ActorItemView(Context context) {
        super(context);
        inflateChild(R.layout.activity_detail_actors);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rl_root);
        headerImage = (ImageView) findViewById(R.id.iv_actors_header);
        focusImage = (ImageView) findViewById(R.id.img_focus);
        nameText = (MarqueeTextView) findViewById(R.id.tv_name);
        l.a(rootView, 238, 370);
        l.b(headerImage, 200, 200, 19, 20);
        l.a(nameText, 30.0F);
        l.b(nameText, -1, -2, 0, 230);
        l.b(focusImage, 238, 238, 0, 2);
        nameText.setTextColor(Color.parseColor("#999999"));
        nameText.setGravity(Gravity.CENTER);
        // The 1.1 factor matches the scale that onFocusEntered and onLoseFocus use.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);

    }

    @Override
    public final void onLeft() {
        // This runs only for data flagged isLeft and only after setRecyclerView has been called.
        // The selection moves 50 ms after the key press.
        if (data != null && data.isLeft() && recyclerView != null) {
            handler.postDelayed(new ScrollToMovieRunnable(this), 50);
        }
    }

    @Override
    public final void onRight() {
        // This mirrors onLeft: data flagged isRight sends the recycler selection back to position
        // 0 after the same 50 ms delay.
        if (data != null && data.isRight() && recyclerView != null) {
            handler.postDelayed(new ScrollToStartRunnable(this), 50);
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    public final void setRecyclerView(DalsariaHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
