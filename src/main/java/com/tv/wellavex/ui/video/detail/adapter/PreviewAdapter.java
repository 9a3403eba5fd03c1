/*
 * Pager adapter that builds one cover page per entry of movies from the item_cover_flow layout.
 * previewNames and previewPaths are read as parallel lists. A movie whose name appears in
 * previewNames gets the preview and play images shown and a PreviewClickListener for its position.
 * Each page's root view is also the key object returned by instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;

import java.util.List;

public final class PreviewAdapter extends PagerAdapter {
    Context context;
    List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    List<String> previewNames;
    List<String> previewPaths;

    public PreviewAdapter(Context context, List<NearbyCinemaData.ResultEntity.MoviesEntity> movies, List<String> previewNames, List<String> previewPaths) {
        this.context = context;
        this.movies = movies;
        this.previewNames = previewNames;
        this.previewPaths = previewPaths;
    }

    public final int getCount() {
        return this.movies.size();
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_cover_flow, viewGroup, false);
        // True only when previewNames is non-null and contains this movie's name; other pages get
        // no click listener here.
        if (!(this.previewNames == null || !this.previewNames.contains(this.movies.get(i).getMovie_name()))) {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.img_yugao);
            imageView.setVisibility(View.VISIBLE);
            l.a(imageView, 78, 78);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.img_play);
            l.a(imageView2, 172, 180, 0, 184, 0, 0);
            imageView2.setImageDrawable(k.e(R.drawable.icon_play_hover));
            inflate.setOnClickListener(new PreviewClickListener(this, i));
        }
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.img_poster);
        l.a(imageView3, 404, 536);
        ImageLoader.getInstance();
        k.a(this.movies.get(i).getMovie_picture(), imageView3, (int) R.drawable.img_near_video_default);
        l.a((ImageView) inflate.findViewById(R.id.img_mask), 404, 536);
        l.a((ImageView) inflate.findViewById(R.id.img_focus), 453, 584);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_score);
        l.a(relativeLayout, 80, 60, 0, 24, 25, 0);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_score);
        l.a(textView, 32.0f);
        l.b(textView, -2, -2, 8, 9);
        TextView textView2 = (TextView) relativeLayout.getChildAt(1);
        l.a(textView2, 22.0f);
        l.b(textView2, -2, -2, 0, 17);
        // An empty or null score still sets the text, but it passes 0 instead of bg_score for the
        // badge.
        String movie_score = this.movies.get(i).getMovie_score();
        textView.setText(movie_score);
        k.a(relativeLayout, TextUtils.isEmpty(movie_score) ? 0 : R.drawable.bg_score);
        MarqueeTextView marqueeTextView = (MarqueeTextView) inflate.findViewById(R.id.tv_video_title);
        // The title scrolls only while its child focus is held, and stops when focus moves away.
        marqueeTextView.setChildFocusListener(new MarqueeScrollListener(this, marqueeTextView));
        marqueeTextView.setText(this.movies.get(i).getMovie_name());
        l.a(marqueeTextView, 30.0f);
        marqueeTextView.setGravity(Gravity.CENTER);
        l.a(marqueeTextView, 405, 62, 23, 0, 0, 24);
        // The page adds itself to the pager container before being returned as the key.
        viewGroup.addView(inflate);
        return inflate;
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
