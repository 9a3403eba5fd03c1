/*
 * Gathers the detail screen's view listener interfaces in one class and forwards network requests
 * to two helpers built from the activity. One is a list requester for related videos; the other is
 * a presenter for the detail, current-time, favorite-status and favorite-upload requests. The
 * activity acts as the view for both helpers, which hold it weakly, so results come back through
 * its ShortVideoListView and ShortVideoDetailView2 callbacks.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import android.view.KeyEvent;

public class ShortVideoDetailDispatcher implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener, android.view.View.OnKeyListener, android.view.View.OnTouchListener, android.widget.AdapterView.OnItemClickListener, android.widget.SeekBar.OnSeekBarChangeListener {

    private VideoListRequester listLoader;
    private ShortVideoDetailReporter detailRequester;

    /**
     * Both helpers are created once for each dispatcher, and each captures the same activity as
     * its view.
     */
    ShortVideoDetailDispatcher(ShortVideoDetailActivity activity) {
        listLoader = new ShortVideoListRequester(activity);
        detailRequester = new ShortVideoDetailPresenter(activity);
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's default handling still runs.
        return false;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View v, int position, long id) {
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
        // Returning false lets key events fall through to the view's normal key handling.
        return false;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

    }

    /**
     * 请求视频详情
     */
    public void loadDetail(Object requestTag, String videoId) {
        // Delegates to reportPlay, which sends the detail request; the outcome arrives at the
        // activity's onDetailLoaded or onDetailError.
        detailRequester.reportPlay(requestTag, videoId);
    }

    public void loadVideoList(Object requestTag, String videoId, int page, boolean refresh) {
        // The refresh flag travels into the callback and comes back as the clear argument of
        // onVideoListLoaded.
        listLoader.requestVideoList(requestTag, videoId, page, refresh);
    }

    /**
     * 请求当前时间
     */
    public void reportCurrentTime(String videoId, long duration) {
        detailRequester.reportDuration(videoId, duration);
    }

    /**
     * 收藏查询
     */
    public void loadFavoriteStatus(Object requestTag, String videoId) {
        // Delegates to reportShare, which runs the favorite-status query for the stored user id.
        detailRequester.reportShare(requestTag, videoId);
    }

    /**
     * 收藏结果上传
     */
    public void uploadFavorite(Object requestTag, String videoId, boolean isFavorite) {
        // Delegates to reportFavorite; the view gets onFavoriteUploaded or onFavoriteUploadError.
        detailRequester.reportFavorite(requestTag, videoId, isFavorite);
    }
}
