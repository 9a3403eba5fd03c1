/*
 * Drives a two-level episode picker. Up to ten page buttons each name one DetailEpisodePageData
 * from the presenter's list, and five item buttons show the episodes of the selected entry.
 * onViewAdded stores the child views in slots as they are added. bindModel then reads the list and
 * draws the first group of ten, and key, click and focus events from the children all come back
 * here. currentPage picks the group of ten on screen, and currentEpisode is the selected entry's
 * index in the whole list. refreshPage and bindEpisodes redraw the buttons from these two values,
 * and clicking an item hands its episode to the presenter's onPlayAction.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodePageData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

import java.util.List;

public class DetailShowEpisodeView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener {

    public DetailShowEpisodeView(Context context) {
        this(context, null);
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DetailPlayerPresenter detailModel;//播放页 Model

    /**
     * Filled by onViewAdded from the episode_item ids. bindEpisodes writes to these slots without
     * checks, so all five must be added before bindModel runs.
     */
    private TextView[] itemViews = new TextView[5];
    /**
     * Filled from the episode_page ids; refreshPage writes all ten slots on every call.
     */
    private TextView[] pageViews = new TextView[10];
    private View prevArrow;
    private View nextArrow;
    /**
     * The entries shown on the page buttons. The paging, key and click methods read this list
     * directly, so they expect bindModel to have set it.
     */
    private List<DetailEpisodePageData> episodePages;

    /**
     * The number of groups of ten, rounded up in bindModel. For example, 23 entries give ceil(2.3)
     * = 3, and an empty list gives 0.
     */
    private int pageCount;//page num
    /**
     * The index of the group on screen: page button i shows entry currentPage * 10 + i.
     */
    private int currentPage = 0;
    /**
     * The selected entry's index in the whole of episodePages, not its position inside a group. It
     * decides which page button is selected and whether the arrows are visible.
     */
    private int currentEpisode = 0;//当前剧集
    /**
     * refreshPage clears this and sets it only when the selected entry falls inside the current
     * group. The item-button key handlers move focus only while it is set.
     */
    private TextView selectedPageView;//当前选中的PageView

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each child is matched by id. Any id without a case here still gets the click listener
        // below.
        switch (child.getId()) {
            //选集
            case R.id.episode_item_1:
                itemViews[0] = (TextView) child;
                // Key events from this button reach onKey, which steps left presses back to the
                // previous entry.
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_2:
                itemViews[1] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_3:
                itemViews[2] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_4:
                itemViews[3] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_5:
                itemViews[4] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            //选页
            case R.id.episode_page_1:
                pageViews[0] = (TextView) child;
                // onKey pages the groups on keys from page_1 and page_10. Pages 6 to 9 also report
                // keys, but onKey returns false for them.
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_2:
                pageViews[1] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_3:
                pageViews[2] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_4:
                pageViews[3] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_5:
                pageViews[4] = (TextView) child;
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_6:
                pageViews[5] = (TextView) child;
                child.setOnFocusChangeListener(this);
                child.setOnKeyListener(this);
                break;
            case R.id.episode_page_7:
                pageViews[6] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_8:
                pageViews[7] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_9:
                pageViews[8] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_10:
                pageViews[9] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                break;
            //arrow
            case R.id.episode_arrow_left:
                prevArrow = child;
                child.setOnClickListener(this);
                break;
            case R.id.episode_arrow_right:
                nextArrow = child;
                child.setOnClickListener(this);
                break;
        }
        // Every child except the title, including the arrows, sends its clicks to onClick, which
        // ignores ids it has no case for.
        if (child.getId() != R.id.episode_title) {
            child.setOnClickListener(this);
        }
    }

    /**
     * 绑定数据
     */
    public final void bindModel(DetailPlayerPresenter playerPresenter) {
        this.detailModel = playerPresenter;
        episodePages = playerPresenter.getPlayerItemDetailData().getEpisode();

        // If the presenter's list is null, the field becomes null, the positions keep their old
        // values and nothing is redrawn.
        if (episodePages != null) {//剧集不为空
            currentEpisode = 0;
            currentPage = 0;
            pageCount = (int) Math.ceil(episodePages.size() / 10.0);

            refreshPage();
        }
    }

    /**
     * select chapter
     */
    private void selectEpisode(int episodeIndex) {
        // Only indices above 0 and below the list size are accepted; any other index leaves
        // currentEpisode and the item buttons as they were. An accepted index redraws the item
        // buttons and arrows but not the page buttons.
        if (episodeIndex > 0 && episodeIndex < episodePages.size()) {
            DetailEpisodePageData episodePage = episodePages.get(episodeIndex);
            currentEpisode = episodeIndex;
            bindEpisodes(episodePage);
        }
    }

    /**
     * next page
     */
    private boolean nextPage() {
        // Returns whether the group changed, so that callers know whether to move focus. With
        // pageCount 0 the test 0 >= -1 holds, and nothing moves.
        if (currentPage >= pageCount - 1) {
            return false;
        } else {
            currentPage += 1;
            refreshPage();
            return true;
        }
    }

    /**
     * pre page
     */
    private boolean previousPage() {
        // Stops at group 0 and returns false there.
        if (currentPage == 0) {
            return false;
        } else {
            currentPage -= 1;
            refreshPage();
            return true;
        }
    }

    private void refreshPage() {
        String name;
        // Cleared first so that it ends up pointing only at a button of the newly drawn group.
        selectedPageView = null;
        TextView pageView;
        for (int i = 0; i < 10; i++) {//10为最大pageNum

            // Buttons past the end of the list are hidden. For example, with 23 entries and
            // currentPage 2, entries 20 to 22 fill buttons 0 to 2, and buttons 3 to 9 are set to
            // GONE.
            if ((currentPage * 10 + i) >= episodePages.size()) {
                pageViews[i].setVisibility(GONE);//view不可见
            } else {
                DetailEpisodePageData episodePageData = episodePages.get(currentPage * 10 + i);
                name = episodePageData.getName();
                // An entry with an empty name is hidden as well, so the visible buttons can have
                // gaps.
                if (TextUtils.isEmpty(name)) {
                    pageViews[i].setVisibility(GONE);
                } else {
                    pageView = pageViews[i];
                    pageView.setText(name);
                    pageView.setVisibility(VISIBLE);
                    // The tag carries the entry to onClick, which looks up its list index with
                    // indexOf.
                    pageView.setTag(episodePageData);
                    // If the selected entry is not in this group, no button is selected and the
                    // item buttons keep their last episodes.
                    if (currentEpisode == currentPage * 10 + i) {
                        pageView.setSelected(true);
                        selectedPageView = pageView;
                        bindEpisodes(episodePageData);
                    } else {
                        pageView.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * update the arrows and show the episodes of this page
     */
    private void bindEpisodes(DetailEpisodePageData episodePageData) {
        // The arrows follow the selected entry's position in the whole list. The left arrow is
        // hidden at index 0, the right arrow at the last index, and both are hidden when the list
        // has a single entry.
        prevArrow.setVisibility(currentEpisode == 0 ? GONE : VISIBLE);
        nextArrow.setVisibility(currentEpisode == episodePages.size() - 1 ? GONE : VISIBLE);
        String name;
        TextView textView;
        List<DetailEpisodeData> episodes = episodePageData.getItems();
        // An entry with no items returns after setting the arrows. The five item buttons then keep
        // their previous text, tags and visibility.
        if (episodes == null || episodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            // When an entry has fewer than five items, the remaining buttons are hidden. At most
            // five items are shown.
            if (i >= episodes.size()) {
                itemViews[i].setVisibility(GONE);
            } else {
                DetailEpisodeData data = episodes.get(i);
                name = data.getEp_title();
                textView = itemViews[i];
                textView.setText(name);
                textView.setVisibility(VISIBLE);
                // This tag is what onClick hands to onPlayAction.
                textView.setTag(data);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (v.getId()) {
            //选集
            case R.id.episode_item_1:
                // Left on the first item steps to the previous entry. If the selected page button
                // was the first of its group, the group also steps back before refreshPage
                // redraws. For example, currentPage 1 with currentEpisode 10 becomes 0 and 9, and
                // page button 9 is selected.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (currentEpisode != 0) {
                        // The pre-decrement changes currentEpisode before selectEpisode runs, so
                        // the later refreshPage redraws around the new index.
                        selectEpisode(--currentEpisode);
                        if (selectedPageView != null) {
                            if (selectedPageView == pageViews[0]) {
                                if (currentPage != 0) {
                                    currentPage -= 1;
                                }
                            }
                            refreshPage();
                            consumed = true;
                        }
                    }
                    // Focus moves to the last item button only when the press was handled, so the
                    // press wraps to the other end of the row.
                    if (consumed) {
                        itemViews[4].requestFocus();
                    }
                }
                break;
            case R.id.episode_item_5:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // This mirrors the left case. Right on the last item steps to the next entry,
                    // and when page button 9 was selected the group advances unless it is already
                    // the last. For example, currentPage 0 with currentEpisode 9 becomes 1 and 10,
                    // and focus wraps to the first item button.
                    if (currentEpisode != episodePages.size() - 1) {
                        selectEpisode(++currentEpisode);
                        if (selectedPageView != null) {
                            if (selectedPageView == pageViews[9]) {
                                if (currentPage + 1 != pageCount) {
                                    currentPage += 1;
                                }
                            }
                            refreshPage();
                            consumed = true;
                        }
                    }
                    if (consumed) {
                        itemViews[0].requestFocus();
                    }
                }
                break;
            //选页
            case R.id.episode_page_1:
                // Left on the first page button shows the previous group and puts focus on its
                // button 9. At group 0 the key is not consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    consumed = previousPage();
                    if (consumed) {
                        pageViews[9].requestFocus();
                    }
                }
                break;
            case R.id.episode_page_10:
                // Right on the tenth page button shows the next group and puts focus on its button
                // 0. At the last group the key is not consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    consumed = nextPage();
                    if (consumed) {
                        pageViews[0].requestFocus();
                    }
                }
                break;
        }
        // Keys that are not handled return false, so normal key handling continues.
        return consumed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.episode_item_1:
            case R.id.episode_item_2:
            case R.id.episode_item_3:
            case R.id.episode_item_4:
            case R.id.episode_item_5:
                DetailEpisodeData episodeData = (DetailEpisodeData) v.getTag();
                // The episode that bindEpisodes stored in the tag goes to the presenter, with true
                // as the first argument.
                detailModel.onPlayAction(true, episodeData);
                break;

            case R.id.episode_page_1:
            case R.id.episode_page_2:
            case R.id.episode_page_3:
            case R.id.episode_page_4:
            case R.id.episode_page_5:
            case R.id.episode_page_6:
            case R.id.episode_page_7:
            case R.id.episode_page_8:
            case R.id.episode_page_9:
            case R.id.episode_page_10:
                DetailEpisodePageData pageData = (DetailEpisodePageData) v.getTag();
                // Clicking a page button selects it directly. The old button is unselected,
                // currentEpisode becomes the entry's index in the list, and the item buttons and
                // arrows redraw; currentPage does not change.
                if (selectedPageView != null) {
                    selectedPageView.setSelected(false);
                }
                selectedPageView = (TextView) v;
                selectedPageView.setSelected(true);
                currentEpisode = episodePages.indexOf(pageData);
                bindEpisodes(pageData);
                break;
            //arrow
            case R.id.episode_arrow_left:
                // The arrows page through the groups of ten. Their results are ignored, so a click
                // at either end does nothing.
                previousPage();
                break;
            case R.id.episode_arrow_right:
                nextPage();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only the item and page buttons register this listener, so only they scale by 1.1 on
            // focus and back down when focus leaves.
            FocusAnimator.scaleUp(v, 1.1f);
        } else {
            FocusAnimator.scaleDown(v, 1.1f);
        }
    }
}
