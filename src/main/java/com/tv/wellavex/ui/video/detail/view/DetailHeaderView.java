/*
 * Builds the header of a movie detail screen. As the layout adds its children, onViewAdded caches
 * each one by id. setMovieDetail fills the text, score and poster, then asks CollectPresenter for
 * the favourite state, and setPlayers fills up to three player slots. Focus and click events from
 * the slots, the synopsis link, the more button and the favourite button all come back to this
 * view. It scales the focused view, animates slot subtitles, starts a slot's first episode,
 * forwards requests to the PlayerCallback listener, or posts a favourite toggle. The collected
 * flag links the click handler, which picks the request action from it, and setCollected, which
 * updates it.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.CollectInfoCallback;
import com.tv.wellavex.ui.video.detail.presenter.CollectPresenter;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.MovieDetailData;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

public class DetailHeaderView extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener, CollectInfoCallback {

    /* 缓存控件 */
    private DownloadProgressHolder[] playerSlots = new DownloadProgressHolder[]{
            new DownloadProgressHolder(),
            new DownloadProgressHolder(),
            new DownloadProgressHolder(),
    };
    private ImageView logoImage;
    private TextView movieName, movieTime, typeView, directorView, roleView, synopsisView;
    private TextView scoreView, scoreNameView, playerNumView;
    private View synopsisMoreView, playerMoreView;
    private TextView collectText;
    private ImageView collectIcon;

    /**
     * Current favourite state, set by setCollected. A click on the favourite button posts "2" when
     * it is true and "1" when it is false.
     */
    boolean collected;

    private MovieDetailData movieDetail;
    private CollectPresenter presenter;
    private PlayerCallback listener;

    /**
     * Synopsis as displayed, either with line breaks removed or replaced by the placeholder
     * string. The more link hands this same text to the listener.
     */
    private String synopsis;


    public DetailHeaderView(Context context) {
        this(context, null);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view is passed as the presenter's callback, so collection info comes back through
        // onCollectInfoLoaded.
        presenter = new CollectPresenter(this);
    }

    /**
     * Runs once for each child as it is attached, which is how every cached field gets set.
     * Children whose id matches no case are ignored. Every interactive child gets this view as its
     * focus and click listener.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.view_detail_header_movie_logo_img:
                logoImage = (ImageView) child;
                break;
            case R.id.view_detail_header_movie_name_tv:
                movieName = (TextView) child;
                break;
            case R.id.view_detail_header_movie_time_tv:
                movieTime = (TextView) child;
                break;
            case R.id.view_detail_header_type_tv:
                typeView = (TextView) child;
                break;
            case R.id.view_detail_header_director_tv:
                directorView = (TextView) child;
                break;
            case R.id.view_detail_header_role_tv:
                roleView = (TextView) child;
                break;
            case R.id.view_detail_header_synopsis_tv:
                synopsisView = (TextView) child;
                break;
            case R.id.view_detail_header_synopsis_more:
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                synopsisMoreView = child;
                break;
            case R.id.view_detail_header_player_1_episode:
                playerSlots[0].subtitleText = (TextView) child;
                break;
            case R.id.view_detail_header_player_1:
                playerSlots[0].bindView(child);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.view_detail_header_player_2_episode:
                playerSlots[1].subtitleText = (TextView) child;
                break;
            case R.id.view_detail_header_player_2:
                playerSlots[1].bindView(child);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.view_detail_header_player_3_episode:
                playerSlots[2].subtitleText = (TextView) child;
                break;
            case R.id.view_detail_header_player_3:
                playerSlots[2].bindView(child);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            case R.id.view_detail_header_player_more:
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                playerMoreView = child;
                break;
            case R.id.view_detail_header_score_t_tv:
                scoreView = (TextView) child;
                break;
            case R.id.view_detail_header_score_name_tv:
                scoreNameView = (TextView) child;
                break;
            case R.id.view_detail_header_player_num_tv:
                playerNumView = (TextView) child;
                break;
            case R.id.view_detail_header_collect:
                // The favourite button is a group whose first child is the label and whose second
                // is the icon, and these casts depend on that order.
                collectText = (TextView) ((ViewGroup) child).getChildAt(0);
                collectIcon = (ImageView) ((ViewGroup) child).getChildAt(1);
                child.setOnFocusChangeListener(this);
                child.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Models map to slots by index. At index 3 the more button is shown and the loop stops, so a
     * list of five fills three slots and reveals more. A null model, or a slot whose root was
     * never bound, is skipped and keeps whatever it showed before.
     */
    public final DetailHeaderView setPlayers(List<DetailPlayerPresenter> models) {
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (i == 3) {
                    playerMoreView.setVisibility(VISIBLE);
                    break;
                }
                DownloadProgressHolder slot = playerSlots[i];
                DetailPlayerPresenter model = models.get(i);
                if (slot.rootView == null || model == null) continue;
                slot.model = model;
                slot.titleText.setText(model.getPlayerItemDetailData().getTitle());

                // VIP takes priority over prevue. A model that is neither leaves the sign
                // background as it was.
                if (model.isVip()) {
                    slot.signView.setBackgroundResource(R.drawable.view_detail_header_player_sign_vip);
                } else if (model.isPrevue()) {
                    slot.signView.setBackgroundResource(R.drawable.view_detail_header_player_sign_prevue);
                }

                // Type 0 shows a local player drawable and the anthology message. Any other type
                // loads getAppico() from info and shows the DRM text, and changes neither when
                // info is null.
                if (model.getPlayerItemDetailData().getType() == 0) {
                    com.bumptech.glide.k.a(slot.playerImage, R.drawable.icon_player_hover);
                    if (!TextUtils.isEmpty(model.getPlayerItemDetailData().getAnthologyMsg())) {
                        if (slot.subtitleText != null) {
                            slot.subtitleText.setText(model.getPlayerItemDetailData().getAnthologyMsg());
                            slot.subtitleText.setVisibility(VISIBLE);
                        }
                    }
                } else {
                    if (model.getPlayerItemDetailData().getInfo() != null) {
                        com.bumptech.glide.k.b(model.getPlayerItemDetailData().getInfo().getAppico(), slot.playerImage, R.drawable.detail_icon_default);
                        if (!TextUtils.isEmpty(model.getPlayerItemDetailData().getDrm_info())) {
                            if (slot.subtitleText != null) {
                                slot.subtitleText.setText(model.getPlayerItemDetailData().getDrm_info());
                                slot.subtitleText.setVisibility(VISIBLE);
                            }
                        }
                    }
                }

                // The slot is reset and then registered as a status listener on its model, so
                // later status updates from the model reach the slot.
                slot.rootView.setVisibility(VISIBLE);
                slot.onReset();
                model.addStatusListener(slot);
            }
        }
        // Applies the focused look to the first slot without moving real focus: it scales up,
        // fades in its subtitle if visible and shows its progress bar at full alpha.
        onFocusChange(playerSlots[0].rootView, true);
        return this;
    }

    /**
     * A null argument does nothing and keeps the previous detail. Empty title, director, category
     * or actors fall back to the movie_no string.
     */
    public final DetailHeaderView setMovieDetail(MovieDetailData data) {
        if (data != null) {
            this.movieDetail = data;
            movieTime.setText(formatTime(data.getArea(), data.getYear()));
            playerNumView.setText(formatPlayerNum(data.getAllnum()));
            movieName.setText(TextUtils.isEmpty(data.getTitle()) ? getResources().getString(R.string.movie_no) : data.getTitle());
            directorView.setText(TextUtils.isEmpty(data.getDirector()) ? getResources().getString(R.string.movie_no) : data.getDirector());
            typeView.setText(TextUtils.isEmpty(data.getCat()) ? getResources().getString(R.string.movie_no) : data.getCat());
            roleView.setText(TextUtils.isEmpty(data.getAct()) ? getResources().getString(R.string.movie_no) : data.getAct());
            synopsis = data.getDesc();
            if (TextUtils.isEmpty(synopsis)) {
                synopsis = getResources().getString(R.string.movie_no);
                // An empty synopsis shows the placeholder and hides the more link, since there is
                // nothing to expand.
                synopsisMoreView.setVisibility(GONE);
            } else {
                // Carriage returns and newlines are stripped so the synopsis reads as one run,
                // e.g. "A\r\nB" becomes "AB".
                synopsis = synopsis.replaceAll("\r|\n", "");
            }
            synopsisView.setText(synopsis);
            // A score of "-1" hides both the score and its label.
            if ("-1".equals(data.getScore())) {
                scoreNameView.setVisibility(INVISIBLE);
                scoreView.setVisibility(INVISIBLE);
            } else {
                // Empty, "0" and "0.0" all display as "6.0". For scores of three or more
                // characters, characters 1 and 2 get their own absolute size, so in "8.5" the ".5"
                // is sized apart from the "8". A two-character score such as "10" is shown plain.
                String score = TextUtils.isEmpty(data.getScore())
                        || "0".equals(data.getScore())
                        || "0.0".equals(data.getScore()) ? "6.0" : data.getScore();
                if (score.length() >= 3) {
                    SpannableString spannableString = new SpannableString(score);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) com.bumptech.glide.l.a(60.0F)), 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    scoreView.setText(spannableString);
                } else {
                    scoreView.setText(score);
                }
            }
            com.bumptech.glide.k.a(data.getImg(), logoImage, R.drawable.detail_pic_default);
            // The type argument is fixed at "1", and the answer is delivered to
            // onCollectInfoLoaded.
            presenter.fetchCollectInfo(data.getAid(), "1");
        }
        return this;
    }

    public final void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds the count text as the two-character prefix, a space, the number and a unit, and
     * restyles the number span in white at a fixed text size. With "12万" the last character is
     * dropped, giving prefix + " 12 万次", and the span 2..5 covers " 12". With "500" the text is
     * prefix + " 500 次", and the span 2..6 covers " 500". An empty input or a lone "万" gives empty
     * text.
     */
    private static SpannableStringBuilder formatPlayerNum(String num) {
        StringBuilder builder = new StringBuilder("已播")
                .append(" ");
        SpannableStringBuilder spannableStringBuilder;
        if (!TextUtils.isEmpty(num)) {
            if (num.contains("万")) {
                if (num.length() > 1) {
                    builder.append(num.substring(0, num.length() - 1)).append(" 万次");
                    ColorStateList seconditionListTextColor = ColorStateList.valueOf(Color.parseColor("#ffffff"));
                    spannableStringBuilder = new SpannableStringBuilder(builder.toString());
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(null, 0, (int) com.bumptech.glide.l.a(30.0F), seconditionListTextColor, null), 2, 2 + num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else
                    spannableStringBuilder = new SpannableStringBuilder("");
            } else {
                builder.append(num).append(" 次");
                ColorStateList seconditionListTextColor = ColorStateList.valueOf(Color.parseColor("#ffffff"));
                spannableStringBuilder = new SpannableStringBuilder(builder.toString());
                spannableStringBuilder.setSpan(new TextAppearanceSpan(null, 0, (int) com.bumptech.glide.l.a(30.0F), seconditionListTextColor, null), 2, 3 + num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else
            spannableStringBuilder = new SpannableStringBuilder("");

        return spannableStringBuilder;
    }

    /**
     * Joins the non-empty arguments in order with " / ", so ("A", "B") gives "A / B" and ("", "B")
     * gives "B". Returns null when every argument is empty.
     */
    private static String formatTime(String... strings) {
        String result = null;
        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            if (!TextUtils.isEmpty(string)) {
                if (TextUtils.isEmpty(result)) {
                    result = string;
                } else {
                    result += (" / " + string);
                }
            }
        }
        return result;
    }

    /**
     * Every view that registered this listener scales to 1.1 on focus and back on blur. Player
     * slots also fade their subtitle, but only when it is visible, and set the progress bar to
     * alpha 1.0 when focused and 0.5 otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleUp(v, 1.1f);
        } else {
            FocusAnimator.scaleDown(v, 1.1f);
        }

        switch (v.getId()) {
            case R.id.view_detail_header_player_1:
                if (playerSlots[0].subtitleText.getVisibility() == VISIBLE)
                    fadeView(playerSlots[0].subtitleText, hasFocus);
                if (!hasFocus)
                    playerSlots[0].progressBar.setAlpha(0.5f);
                else
                    playerSlots[0].progressBar.setAlpha(1.0f);
                break;

            case R.id.view_detail_header_player_2:
                if (playerSlots[1].subtitleText.getVisibility() == VISIBLE)
                    fadeView(playerSlots[1].subtitleText, hasFocus);
                if (!hasFocus)
                    playerSlots[1].progressBar.setAlpha(0.5f);
                else
                    playerSlots[1].progressBar.setAlpha(1.0f);
                break;

            case R.id.view_detail_header_player_3:
                if (playerSlots[2].subtitleText.getVisibility() == VISIBLE)
                    fadeView(playerSlots[2].subtitleText, hasFocus);
                if (!hasFocus)
                    playerSlots[2].progressBar.setAlpha(0.5f);
                else
                    playerSlots[2].progressBar.setAlpha(1.0f);
                break;
        }
    }

    /**
     * Dispatches by the id of the clicked child. The synopsis and more cases do nothing when no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_detail_header_synopsis_more:
                if (listener != null && !TextUtils.isEmpty(synopsis)) {
                    listener.onPlayerTitle(synopsis);
                }
                break;
            case R.id.view_detail_header_player_1:
                showPlayerProgress(playerSlots[0]);
                break;
            case R.id.view_detail_header_player_2:
                showPlayerProgress(playerSlots[1]);
                break;
            case R.id.view_detail_header_player_3:
                showPlayerProgress(playerSlots[2]);
                break;
            case R.id.view_detail_header_player_more:
                if (listener != null) {
                    EventTracker.getInstance().trackEvent("click_detali_more_play");
                    listener.onStateChanged();
                }
                break;
            case R.id.view_detail_header_collect:
                if (movieDetail != null) {
                    EventTracker.getInstance().trackEvent("click_detail_shoucang");
                    // The action sent is based on the current state: "2" when collected and "1"
                    // when not. CollectCallback is given this view to handle the reply.
                    ApiRequests.postVideoCollect("vedio_collect", movieDetail.getAid(), collected ? "2" : "1", new CollectCallback(this));
                }
                break;
        }
    }

    /**
     * When the model's app status is 2 and the bar is hidden, the bar is shown at 0 of a max of 1.
     * A bar that is already visible keeps its progress. Playback of the first episode is then
     * requested with forcing on.
     */
    private static void showPlayerProgress(DownloadProgressHolder slot) {
        if (slot.model.getAppStatus() == 2
                && slot.progressBar.getVisibility() != VISIBLE) {
            slot.progressBar.setProgress(0);
            slot.progressBar.setMax(1);
            slot.progressBar.setVisibility(VISIBLE);
        }

        if (slot.model != null)
            slot.model.playFirstEpisodeForced(true);
    }

    /**
     * A null item leaves the state unchanged. Only a type of "1" counts as collected, and an empty
     * or any other type marks it not collected. Passing silent as true skips the pulse on this
     * initial load.
     */
    @Override
    public final void onCollectInfoLoaded(CollectInfoResponse response) {
        CollectInfoEntity data = response.getItems();
        if (data != null)
            setCollected(!TextUtils.isEmpty(data.getType()) && "1".equals(data.getType()), true);
    }

    /**
     * Updates the flag, label and icon. When collecting without silent, the icon pulses by scaling
     * both axes from 1 to 1.4 and back, together. Clearing the state never animates.
     */
    void setCollected(boolean collected, boolean silent) {
        this.collected = collected;
        if (this.collected) {
            collectText.setText(R.string.movie_collected);
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_detail_collected));
            if (!silent) {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(collectIcon, "scaleX", 1, 1.4f, 1);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(collectIcon, "scaleY", 1, 1.4f, 1);
                AnimatorSet animator = new AnimatorSet();
                animator.playTogether(animatorX, animatorY);
                animator.start();
            }
        } else {
            collectText.setText(R.string.movie_collect);
            collectIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_detail_collect));
        }
    }

    /**
     * Fading in sets alpha to 1 and plays a 250 ms decelerating set that fades from 0 to 1 while
     * moving by l.c(-38) on the y axis. Fill-after holds the set at its end. Fading out just sets
     * alpha to 0 at once, with no animation.
     */
    private void fadeView(View v, boolean fadeIn) {
        if (fadeIn) {
            v.setAlpha(1);
            AnimationSet set = new AnimationSet(true);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0, com.bumptech.glide.l.c(-38));
            set.addAnimation(alpha);
            set.addAnimation(translate);
            set.setInterpolator(new DecelerateInterpolator());
            set.setFillAfter(true);
            set.setDuration(250);
            v.startAnimation(set);
        } else {
            v.setAlpha(0);
        }

    }
}
