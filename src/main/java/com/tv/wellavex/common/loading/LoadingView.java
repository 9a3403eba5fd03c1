/*
 * Inflates a loading layout with an image and a text, and uses the image's drawable as a frame
 * animation. The view attaches itself to a parent only on request. showIn adds it at full size and
 * starts the animation, but only when the drawable is an AnimationDrawable and the view has no
 * parent yet. hideFrom stops the animation and removes the view under the same drawable condition.
 * The other setters adjust the image box, the text margin, and the text, its size and its colour.
 */
package com.tv.wellavex.common.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

public final class LoadingView extends RelativeLayout {
    /**
     * Null when the image drawable is not an AnimationDrawable; showIn and hideFrom then do
     * nothing at all.
     */
    private AnimationDrawable frameAnimation;
    private ImageView loadingImage;
    private TextView loadingText;

    public LoadingView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_loading, this);
        this.loadingImage = (ImageView) findViewById(R.id.view_loading_iv);
        this.loadingImage.setImageDrawable(k.e(R.drawable.loading_animlist));
        l.b(this.loadingImage, 200, 200, 0, 440);
        this.loadingText = (TextView) findViewById(R.id.view_loading_tv);
        Drawable imgDrawable = this.loadingImage.getDrawable();
        if (imgDrawable instanceof AnimationDrawable) {
            this.frameAnimation = (AnimationDrawable) imgDrawable;
        }
    }

    public final void showIn(ViewGroup parent) {
        // The parent check stops a second showIn from adding the view twice, which
        // ViewGroup.addView would reject with an exception.
        if (this.frameAnimation != null && getParent() == null) {
            parent.addView(this);
            l.a(this, -1, -1);
            this.frameAnimation.start();
        }
    }

    public final void hideFrom(ViewGroup parent) {
        // removeView does nothing for a view that is not a child of parent, so hiding without an
        // earlier show only stops the animation.
        if (this.frameAnimation != null) {
            this.frameAnimation.stop();
            parent.removeView(this);
        }
    }

    public final boolean isAttached() {
        return getParent() != null;
    }

    public final void setImageBounds(int width, int height, int topMargin) {
        l.b(this.loadingImage, width, height, 0, topMargin);
    }

    public final void setTextTopMargin(int topMargin) {
        l.b(this.loadingText, -2, -2, 0, topMargin);
    }

    public final void setMessage(String message) {
        this.loadingText.setText(message);
    }

    public final void setTextSize(float textSize) {
        l.a(this.loadingText, textSize);
    }

    public final void setMessageColor(@ColorRes int id) {
        // The argument is a colour resource id, which ContextCompat resolves; it is not a raw
        // colour value.
        this.loadingText.setTextColor(ContextCompat.getColor(getContext(), id));
    }
}
