/*
 * Tile for one player app on the detail page, showing its icon, name, a badge, the install or drm
 * text and a download progress bar. onDataChanged fills the views from DetailPlayerPresenter and
 * registers the tile as its DownloadCallback. onWindowVisibilityChanged re-registers or
 * unregisters it. refreshState, onReset and onEntryChanged switch between the text and the
 * progress bar by enabled state and download status. Focus entry and exit scale the tile, swap
 * text colours and background, recolour the digits and notify both text views' listeners, which
 * post scroll toggles.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.DownloadCallback;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的播放器条目，显示应用图标、名称和安装状态
 */
public class PlayerItemView extends LeanbackRelativeLayout<DetailPlayerPresenter> implements DownloadCallback {
    /**
     * Shown only while focused, with the focus background drawable.
     */
    private ImageView focusImage;
    private ImageView picImage;
    private ImageView statusImage;
    /**
     * Package-private so TitleScrollTask can reach it.
     */
    MarqueeTextView appNameText;
    /**
     * Package-private so the drm and scroll tasks can restyle it.
     */
    MarqueeTextView installStatusText;
    /**
     * Hidden at start. It replaces the install text while a download waits, runs or has finished.
     */
    private PerProgress progressBar;
    /**
     * Last status read from DownloadAppStatusUtils. Both refreshState and onConfirm overwrite it.
     */
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    /**
     * Cached in onDataChanged and used by onConfirm for its status lookup.
     */
    private String packageName;
    /**
     * Only assigned here. While it is true, onFocusEntered skips the app-name call and onLoseFocus
     * returns before its last branch.
     */
    private boolean animateOnFocus = true;
    /**
     * Set on the first downloading event, so the bar's bitmaps are set once; later events only
     * update max and progress.
     */
    private boolean progressShown = false;
    /**
     * Set by DrmTextDelayTask. Once it is true, onFocusEntered recolours at once instead of
     * posting the delayed task.
     */
    boolean drmTextShown = false;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();

    public PlayerItemView(Context context) {
        super(context);
        RelativeLayout rlRoot;
        inflateChild(R.layout.view_detail_player);
        rlRoot = (RelativeLayout) findViewById(R.id.view_detail_player_rl_root);
        com.bumptech.glide.l.a(rlRoot, 262, 320);
        focusImage = (ImageView) findViewById(R.id.view_detail_player_focus_img);
        focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
        picImage = (ImageView) findViewById(R.id.view_detail_player_pic_img);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.l.b(picImage, 116, 116, 73, 72);
        statusImage = (ImageView) findViewById(R.id.view_detail_player_tab_status_img);
        com.bumptech.glide.l.b(statusImage, 80, 80, 22, 22);

        appNameText = (MarqueeTextView) findViewById(R.id.view_detail_player_appname_tv);
        appNameText.setIncludeFontPadding(false);
        appNameText.setGravity(Gravity.CENTER);
        com.bumptech.glide.l.a(appNameText, 32);
        com.bumptech.glide.l.b(appNameText, 212, 62, 26, 190);
        // These two listeners are also invoked by hand from onFocusEntered and onLoseFocus.
        appNameText.setChildFocusListener(new TitleScrollListener(this));
        installStatusText = (MarqueeTextView) findViewById(R.id.view_detail_player_install_status_tv);
        com.bumptech.glide.l.b(installStatusText, 214, 44, 0, 253);
        installStatusText.setIncludeFontPadding(false);
        installStatusText.setTextColor(Color.WHITE);
        installStatusText.setGravity(Gravity.CENTER);
        com.bumptech.glide.l.a(installStatusText, 24);
        installStatusText.setChildFocusListener(new InstallScrollListener(this));

        progressBar = (PerProgress) findViewById(R.id.view_detail_player_progressBar);
        com.bumptech.glide.l.b(progressBar, 181, 17, 40, 261);
        progressBar.hidePercent(false);
        progressBar.setVisibility(INVISIBLE);

        com.bumptech.glide.k.a(picImage, R.drawable.detail_icon_default);
        // The focus scale of 1.1 matches the factor FocusAnimator uses in onFocusEntered and
        // onLoseFocus.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }


    /**
     * Does nothing unless both data and its info are set. Type 0 shows the anthology message and
     * the hover icon. Other types show drm info, or hide the text when it is empty, and load the
     * app icon.
     */
    @Override
    public final void onDataChanged() {
        if (data != null && data.getPlayerItemDetailData().getInfo() != null) {
            setTag(data.getPlayerItemDetailData().getTag());
            packageName = data.getPlayerItemDetailData().getInfo().getPackname();
            if (data.getPlayerItemDetailData().getType() == 0) {
                installStatusText.setText(data.getPlayerItemDetailData().getAnthologyMsg());
                com.bumptech.glide.k.a(picImage, R.drawable.icon_player_hover);
            } else {
                if (TextUtils.isEmpty(data.getPlayerItemDetailData().getDrm_info())) {
                    installStatusText.setVisibility(INVISIBLE);
                } else {
                    // Row 0 leaves the text as it was here; refreshState or a focus entry fills it
                    // later.
                    if (data.getRowIndex() != 0) {
                        // Posted before setText, but it runs at least 200 ms later, so it restyles
                        // the text set on the next line.
                        handler.postDelayed(new DrmTextTask(this), 200);
                        installStatusText.setText(data.getPlayerItemDetailData().getDrm_info());
                    }
                }
                if (data.getPlayerItemDetailData().getInfo() != null) {
                    com.bumptech.glide.k.b(data.getPlayerItemDetailData().getInfo().getAppico(), picImage, R.drawable.detail_icon_default);
                }
            }
            // Final visibility depends only on the text now held, whatever the branches above set.
            if (!TextUtils.isEmpty(installStatusText.getText().toString())) {
                installStatusText.setVisibility(VISIBLE);
            } else {
                installStatusText.setVisibility(INVISIBLE);
            }
            // VIP takes precedence over prevue. When neither applies, the status image is hidden.
            statusImage.setVisibility(VISIBLE);
            if (data.isVip()) {
                com.bumptech.glide.k.a(statusImage, R.drawable.tab_pay);
            } else if (data.isPrevue()) {
                com.bumptech.glide.k.a(statusImage, R.drawable.tab_trailer);
            } else {
                statusImage.setVisibility(INVISIBLE);
            }
            appNameText.setText(data.getPlayerItemDetailData().getInfo().getApptitle());
            data.getDownloadEntry();
            // Pairs with onWindowVisibilityChanged, which removes this callback while the window
            // is hidden and adds it back when shown.
            data.addStatusListener(this);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // refreshState runs on every visibility change, hidden or shown, before the listener is
        // added or removed.
        super.onWindowVisibilityChanged(visibility);
        refreshState();
        if (data != null) {
            if (visibility == VISIBLE) {
                data.addStatusListener(this);
            } else {
                data.removeStatusListener(this);
            }
        }
    }

    /**
     * Scales the tile, tells both text listeners focus is gained, shows the focus image, sets the
     * focused background and text colour, then recolours the digits dark grey.
     */
    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);

        if (installStatusText.getChildFocusListener() != null) {
            installStatusText.getChildFocusListener().onChildFocusChange(true);
        }
        if (appNameText.getChildFocusListener() != null) {
            appNameText.getChildFocusListener().onChildFocusChange(true);
        }
        focusImage.setVisibility(VISIBLE);
        com.bumptech.glide.k.a((View) focusImage, R.drawable.bg_palyer_focus);
        if (!animateOnFocus) {
            com.nineoldandroids.view.ViewHelper.setAlpha(appNameText, 1);
        }

        setTitleBackground(true);
        installStatusText.setTextColor(getResources().getColor(R.color.home_recommend_txt_focus_color));
        if (data != null) {
            // On the first focus of a first-index-0 item, the recolouring waits 50 ms in
            // DrmTextDelayTask; afterwards, and for other items, it happens at once.
            if (data.getPlayerItemDetailData().getFirstIndex() == 0) {
                if (!drmTextShown) {
                    handler.postDelayed(new DrmTextDelayTask(this), 50);
                } else {
                    highlightDigits(installStatusText, data.getPlayerItemDetailData().getDrm_info());
                }
            } else {
                highlightDigits(installStatusText, data.getPlayerItemDetailData().getDrm_info());
            }
        }
    }

    /**
     * 将drm字段中的数字和"-"用深灰色高亮
     */
    public static void highlightDigits(TextView textView, String drm) {
        if (!TextUtils.isEmpty(drm) && textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(drm);
            if (!TextUtils.isEmpty(drm)) {
                List<Integer> positon = new ArrayList<Integer>();
                for (int i = 0; i < drm.length(); i++) {
                    if (Character.isDigit(drm.charAt(i)) || "-".equals(String.valueOf(drm.charAt(i)))) {
                        positon.add(i);
                    }
                }
                for (int i = 0; i < positon.size(); i++) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                    int dotPoint = positon.get(i);
                    spannableStringBuilder.setSpan(span, dotPoint, dotPoint + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Enabled items show full alpha, no bar and the drm text. Disabled items are dimmed to 0.5 and
     * show the bar or the text according to the download status.
     */
    private void refreshState() {
        if (data.isEnabled()) {
            com.nineoldandroids.view.ViewHelper.setAlpha(picImage, 1);
            com.nineoldandroids.view.ViewHelper.setAlpha(appNameText, 1);
            progressBar.setVisibility(INVISIBLE);
            if (TextUtils.isEmpty(data.getPlayerItemDetailData().getDrm_info())) {
                installStatusText.setVisibility(INVISIBLE);
            } else {
                installStatusText.setText(data.getPlayerItemDetailData().getDrm_info());
                installStatusText.setVisibility(VISIBLE);
            }
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(picImage, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(appNameText, 0.5f);
            if (!TextUtils.isEmpty(installStatusText.getText().toString())) {
                installStatusText.setVisibility(VISIBLE);
            }
            DownloadAppStatusUtils.getInstance();
            appStatus = DownloadAppStatusUtils.getAppStatus(data.getPlayerItemDetailData().getInfo().getPackname(), data.getPlayerItemDetailData().getInfo().getAppid());
            // Waiting sets an empty bar and downloaded a full one. Both pass total 1 and current 1
            // or 0, the same order onEntryChanged uses for totalLength and currentLength.
            switch (appStatus) {
                case AppStatus_downloadTask_wait:
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                            1, 0);
                    progressBar.setVisibility(VISIBLE);

                    installStatusText.setVisibility(INVISIBLE);
                    return;
                case AppStatus_downloadTask_downloading:
                    // Leaves the bar's content as it is; onEntryChanged keeps its max and progress
                    // current.
                    progressBar.setVisibility(VISIBLE);
                    installStatusText.setVisibility(INVISIBLE);
                    return;
                case AppStatus_downloadTask_downloaded:
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                            1, 1);
                    progressBar.setVisibility(VISIBLE);
                    installStatusText.setVisibility(INVISIBLE);
                    return;
                // Any other status hides the bar and shows the text only when it holds something.
                default:
                    progressBar.setVisibility(INVISIBLE);
                    if (!TextUtils.isEmpty(installStatusText.getText().toString())) {
                        installStatusText.setVisibility(VISIBLE);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Always asks the presenter to play the first episode. Only when its app status is 2 and no
     * download task exists yet does it show an empty bar in place of the text.
     */
    @Override
    public final void onConfirm(boolean pressed) {
        data.playFirstEpisode();
        if (data.getAppStatus() == 2) {
            DownloadAppStatusUtils.getInstance();
            appStatus = DownloadAppStatusUtils.getAppStatus(packageName, data.getPlayerItemDetailData().getInfo().getAppid());
            if (appStatus == DownloadAppStatusUtils.EnumAppStatus.AppStatus_downloadTask_idle) {
                progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 0);
                progressBar.setVisibility(VISIBLE);
                installStatusText.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onRight() {
    }

    /**
     * Reverses onFocusEntered: hides the focus image, restores the half-black background and white
     * text, recolours digits amber, scales down and tells both listeners focus is lost.
     */
    @Override
    protected final void onLoseFocus() {
        focusImage.setVisibility(INVISIBLE);

        setTitleBackground(false);
        installStatusText.setTextColor(Color.WHITE);
        highlightDigitsAmber(data.getPlayerItemDetailData().getDrm_info(), installStatusText);
        FocusAnimator.scaleDown(this, 1.1f);

        if (installStatusText.getChildFocusListener() != null) {
            installStatusText.getChildFocusListener().onChildFocusChange(false);
        }
        if (appNameText.getChildFocusListener() != null) {
            appNameText.getChildFocusListener().onChildFocusChange(false);
        }
        if (animateOnFocus) {
            return;
        }
        if ("0".equals(data.getPlayerItemDetailData().getType())) {
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(appNameText, 0.5f);
        }
    }


    /**
     * Background of the install text: focus colour when true, half-black otherwise.
     */
    private void setTitleBackground(boolean focusing) {
        installStatusText.setBackgroundColor(
                focusing
                        ?
                        getContext().getResources().getColor(R.color.home_recommend_txt_bg_focus_color)
                        :
                        getContext().getResources().getColor(R.color.half_black_tran));
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    /**
     * 将drm字段中的数字和"-"用橙黄色高亮
     */
    public static void highlightDigitsAmber(String drm, TextView textView) {
        if (!TextUtils.isEmpty(drm) && textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(drm);
            if (!TextUtils.isEmpty(drm)) {
                List<Integer> positon = new ArrayList<Integer>();
                for (int i = 0; i < drm.length(); i++) {
                    if (Character.isDigit(drm.charAt(i)) || "-".equals(String.valueOf(drm.charAt(i)))) {
                        positon.add(i);
                    }
                }
                for (int i = 0; i < positon.size(); i++) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                    int dotPoint = positon.get(i);
                    spannableStringBuilder.setSpan(span, dotPoint, dotPoint + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * 设置drm文本
     */
    public final void setDrmText(String drmName) {
        if (!TextUtils.isEmpty(drmName)) {
            installStatusText.setText(drmName);
        }
        installStatusText.setVisibility(TextUtils.isEmpty(drmName) ? INVISIBLE : VISIBLE);
    }

    /**
     * Error resets the bar to 0 and completed fills it at 1 of 1. Downloading shows the bar at
     * currentLength of totalLength and hides the text; for example, 500 of 2000 shows a quarter.
     * Other statuses change nothing.
     */
    @Override
    public final void onEntryChanged(DownloadEntry entry) {
        switch (entry.status) {
            case error:
                progressBar.setProgress(0);
                break;
            case completed:
                progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 1);
                break;
            case downloading:
                if (!progressShown) {
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                            entry.totalLength, entry.currentLength);
                    progressShown = true;
                }
                progressBar.setMax(entry.totalLength);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(entry.currentLength);
                installStatusText.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * Redraws state from the current download status.
     */
    @Override
    public final void onReset() {
        refreshState();
    }

}
