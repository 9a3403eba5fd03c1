/*
 * One cinema tile bound to a ResultEntity. It shows the name in a marquee text, plus the distance
 * and the number of movies showing, and reports the cinema to a CinemaItemClickListener. Focus
 * changes pick one of three looks: focused, last-focused after focus leaves, and plain. The
 * focused flag remembers the last-focused state. Moving left or right to an existing neighbour
 * clears it, and gaining focus while it is clear reports the cinema as if it were clicked.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity;

public final class CinemaItemView extends KeyNavigationView<ResultEntity> {
    private TextView distanceView;
    /**
     * Package-private so MarqueeScrollRunnable can switch its horizontal scrolling.
     */
    MarqueeTextView nameView;
    //在映影片
    private TextView movieNumView;
    private CinemaItemClickListener listener;
    /**
     * True from the time the tile gains focus until onLeft or onRight moves to a neighbour; losing
     * focus alone does not clear it.
     */
    private boolean focused = false;

    public CinemaItemView(Context context) {
        super(context);
    }

    @Override
    public final void buildViews() {
        inflateItem(R.layout.item_cinema);
        k.a(this, R.drawable.news_cinema_bg);
        nameView = (MarqueeTextView) findViewById(R.id.tv_cinema_name);
        // The listener is stored on the name view and called from onChildFocus below.
        nameView.setChildFocusListener(new MarqueeFocusListener(this));
        distanceView = (TextView) findViewById(R.id.tv_distance);
        movieNumView = (TextView) findViewById(R.id.tv_movie_num);
        ViewHelper.setAlpha(distanceView, 0.5f);
        ViewHelper.setAlpha(movieNumView, 0.5f);
    }

    @Override
    public final void onBind() {
        if (data == null) return;
        nameView.setText(data.getName());
        // For example, a distance of "350" shows as 距离：350米.
        distanceView.setText("距离：" + data.getDistance() +  "米");
        // Counts the bound movies. A cinema with 3 movies shows "3部在映影片".
        movieNumView.setText(data.getMovies().size() + "部在映影片");
    }

    public final void onItemClick() {
        if (data == null || listener == null) return;
        listener.onItemClick(data);
    }

    /**
     * Sets one text colour on all three labels.
     */
    private void handleKeyCode(int color) {
        nameView.setTextColor(color);
        distanceView.setTextColor(color);
        movieNumView.setTextColor(color);
    }

    @Override
    public final void onChildFocus(View view, boolean b) {
        // Starts or stops the name's marquee scrolling to match the new focus state.
        if(nameView.getChildFocusListener() != null)
        {
            nameView.getChildFocusListener().onChildFocusChange(b);
        }
        if(b)     //获得焦点
        {
            // Reports the cinema only on the first focus after the flag was cleared, so focus
            // returning to the last-focused tile does not report it again.
            if(!focused  && data != null)
            {
                listener.onItemClick(data);
            }
            handleKeyCode(Color.BLACK);
            focused = true;
            // The setY calls act on the view argument, not necessarily on this tile.
            view.setY(l.c(188));
            ViewHelper.setAlpha(distanceView,1f);
            ViewHelper.setAlpha(movieNumView,1f);
            k.a(this, R.drawable.news_cinema_bg_focus);
        }
        else
        {
            // A tile that was focused and has not been left sideways keeps full alpha and the
            // second background as the last-focused look.
            if(focused)     //上次获得焦点
            {
                view.setY(l.c(188));
                handleKeyCode(Color.WHITE);
                ViewHelper.setAlpha(distanceView,1f);
                ViewHelper.setAlpha(movieNumView,1f);
                k.a(this, R.drawable.news_cinema_bg2);
            }
            else
            {
                // The plain look: white text, half alpha and the default background.
                handleKeyCode(Color.WHITE);
                view.setY(l.c(170));
                ViewHelper.setAlpha(distanceView, 0.5f);
                ViewHelper.setAlpha(movieNumView, 0.5f);
                k.a(this, R.drawable.news_cinema_bg);
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onConfirm(boolean b) {
        if (data == null) return;
        // Confirm always reports the bound cinema, whatever the focused flag says.
        this.listener.onItemClick(data);
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onLeft() {
        super.onLeft();
        // The flag is cleared only when a left neighbour exists, so at the edge of a row the tile
        // keeps its state.
        if (focusNeighbors == null || focusNeighbors.getLeft() == null) {
            return;
        } else {
            focused = false;
            return;
        }
    }

    @Override
    public final void onRight() {
        super.onRight();
        // Same rule for the right side: no right neighbour leaves the flag unchanged.
        if (focusNeighbors == null || focusNeighbors.getRight() == null) {
            return;
        } else {
            focused = false;
            return;
        }
    }

    @Override
    public final void onDown() {
        super.onDown();
    }

    @Override
    public final void onBack() {
    }

    public final void setListener(CinemaItemClickListener cinemaItemClickListener) {
        this.listener = cinemaItemClickListener;
    }
}
