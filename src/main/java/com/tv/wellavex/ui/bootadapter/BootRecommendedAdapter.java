/*
 * Binds BootRecommendedVideoData items to the adapter_boot_recommended row: a poster image with a
 * title and a score. Each bind looks up the three views through the ViewHolder cache and then
 * makes the k and l sizing calls as well as setting the data. Doing this on every bind means a
 * recycled row gets the same setup as a new one. Scores that are missing or zero are shown as a
 * fixed default.
 */
package com.tv.wellavex.ui.bootadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.BootRecommendedVideoData;

import java.util.List;

public final class BootRecommendedAdapter extends BaseListAdapter<BootRecommendedVideoData> {
    public BootRecommendedAdapter(Context context, int screenWidth, List<BootRecommendedVideoData> items) {
        super(context, R.layout.adapter_boot_recommended, items);
    }

    @Override
    protected final void bindViewHolder(ViewHolder viewHolder, int position) {
        BootRecommendedVideoData bead = getItem(position);

        ImageView ivVideoBg = viewHolder.findView(R.id.iv_video_bg);
        viewHolder.findView(R.id.root);
        TextView tvScore = viewHolder.findView(R.id.tv_score);
        TextView tvTitle = viewHolder.findView(R.id.tv_title);


        ivVideoBg.setScaleType(ImageView.ScaleType.FIT_XY);
        tvScore.setTextColor(Color.parseColor("#ff7300"));
       tvTitle.setTextColor(Color.WHITE);

        k.a(ivVideoBg, 266, 350, 0, 0, 0, 0);

        l.a(tvTitle, 30);
        l.a(tvScore, 24);

        k.a(tvScore, 52, 38, 214, 0, 0, 0);
        k.a(tvTitle, 266, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 19, 0, 0);

        tvTitle.setText(bead.getTitle());
        tvTitle.setGravity(Gravity.CENTER);
        tvScore.setGravity(Gravity.CENTER);
        // The image URL has https rewritten to http before it is passed to k.b along with
        // ranking_list_bj; getImg must not be null here, since replace is called on it.
        k.b(bead.getImg().replace("https://", "http://"), ivVideoBg, R.drawable.ranking_list_bj);
        tvTitle.setText(bead.getTitle());


        // A missing or zero score shows as 6.0: an empty or null string, "0.0" or "0" become
        // "6.0", while "7.5" or "0.00" are shown unchanged.
        String tvscorestr = bead.getScore();
        if (TextUtils.isEmpty(tvscorestr)) {
            tvScore.setText("6.0");
        } else if("0.0".equals(tvscorestr) || "0".equals(tvscorestr) ){
            tvScore.setText("6.0");
        }else {
            tvScore.setText(tvscorestr);
        }

    }

}
