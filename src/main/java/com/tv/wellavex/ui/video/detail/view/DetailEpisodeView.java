/*
 * Shows a two-level episode picker. A row of up to six tabs shows DetailEpisodePageData groups
 * from the presenter, and a grid of up to twelve slots lists the items of the selected group.
 * Child views are bound by id in onViewAdded as the layout inflates, so setEpisodeModel must run
 * after that; it loads the groups and calls refreshPage. refreshPage fills the tabs for the
 * current block of six (pageIndex) and, when the selected group (episodeIndex) lies in that block,
 * calls updateItems to fill the grid and set the arrows. D-pad keys on the edge slots and clicks
 * on tabs or arrows move between groups and blocks, while a click on an item slot hands its data
 * to the presenter's onPlayAction.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;
import com.tv.wellavex.ui.video.detail.model.DetailEpisodePageData;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

import java.util.Collections;
import java.util.List;

public class DetailEpisodeView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Twelve item slots; each is a ViewGroup whose child 0 is used as the title TextView and whose
     * child 1 is the badge kept in itemBadges.
     */
    private ViewGroup[] itemViews = new ViewGroup[12];
    private View[] itemBadges = new View[12];
    /**
     * Six tab slots; slot i shows group pageIndex * 6 + i.
     */
    private TextView[] pageViews = new TextView[6];

    private View arrowLeft;
    private View arrowRight;

    /**
     * Which block of six groups the tab row shows, from 0 to pageCount - 1.
     */
    private int pageIndex = 0;
    private int pageCount;
    /**
     * Index into pages of the group whose items fill the slots; it counts groups, not items.
     */
    private int episodeIndex = 0;

    /**
     * Tab currently marked selected, or null when the selected group is not in the visible block.
     */
    private TextView selectedPageView;

    /**
     * Groups from the presenter; replaced by an empty list when the presenter has none, so later
     * size checks need no null test.
     */
    private List<DetailEpisodePageData> pages;

    private DetailPlayerPresenter episodeModel;

    public DetailEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailEpisodeView(Context context) {
        this(context, null);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children are matched by id as they are added, so the arrays fill during inflation. Only
        // the first and last item slot and the first and last tab get a key listener, because
        // onKey handles only crossing those edges. The arrows get no focus listener, so they never
        // scale.
        switch (child.getId()) {
            case R.id.episode_item_1:
                itemViews[0] = (ViewGroup) child;
                itemBadges[0] = (((ViewGroup) child).getChildAt(1));
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_2:
                itemViews[1] = (ViewGroup) child;
                itemBadges[1] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_3:
                itemViews[2] = (ViewGroup) child;
                itemBadges[2] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_4:
                itemViews[3] = (ViewGroup) child;
                itemBadges[3] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_5:
                itemViews[4] = (ViewGroup) child;
                itemBadges[4] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_6:
                itemViews[5] = (ViewGroup) child;
                itemBadges[5] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_7:
                itemViews[6] = (ViewGroup) child;
                itemBadges[6] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_8:
                itemViews[7] = (ViewGroup) child;
                itemBadges[7] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_9:
                itemViews[8] = (ViewGroup) child;
                itemBadges[8] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_10:
                itemViews[9] = (ViewGroup) child;
                itemBadges[9] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_11:
                itemViews[10] = (ViewGroup) child;
                itemBadges[10] = (((ViewGroup) child).getChildAt(1));
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_12:
                itemViews[11] = (ViewGroup) child;
                itemBadges[11] = (((ViewGroup) child).getChildAt(1));
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_1:
                pageViews[0] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_2:
                pageViews[1] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_3:
                pageViews[2] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_4:
                pageViews[3] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_5:
                pageViews[4] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_6:
                pageViews[5] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_arrow_left:
                arrowLeft = child;
                child.setOnClickListener(this);
                break;
            case R.id.episode_arrow_right:
                arrowRight = child;
                child.setOnClickListener(this);
                break;
        }
    }

    public final void setEpisodeModel(DetailPlayerPresenter episodeModel) {
        this.episodeModel = episodeModel;
        pages = episodeModel.getPlayerItemDetailData().getEpisode();
        if (pages != null) {
            // Each new model starts at the first group and the first block.
            episodeIndex = 0;
            pageIndex = 0;
            // Dividing by a double counts a partial block: 14 groups give ceil(2.33) = 3 pages,
            // the last showing two tabs.
            pageCount = (int) Math.ceil(pages.size() / 6d);
        } else {
            // The indices and pageCount keep their earlier values here; refreshPage then hides
            // every tab because the size is 0.
            pages = Collections.emptyList();
        }
        // Needs the tab views bound by onViewAdded; with group 0 on block 0 this also fills the
        // grid.
        refreshPage();
    }

    /**
     * Shows the items of the group at index when index is from 1 to pages.size() - 1; otherwise
     * nothing changes. It leaves the tab row alone, so callers follow it with refreshPage.
     */
    private void selectEpisode(int index) {
        if (index > 0 && index < pages.size()) {
            DetailEpisodePageData page = pages.get(index);
            this.episodeIndex = index;
            updateItems(page);
        }
    }

    /**
     * Advances the tab row one block; returns false on the last block so the caller can let the
     * key pass through.
     */
    private boolean nextPage() {
        if (pageIndex + 1 >= pageCount) {
            return false;
        }
        pageIndex++;
        refreshPage();
        return true;
    }

    /**
     * Steps the tab row back one block; returns false on block 0.
     */
    private boolean previousPage() {
        if (pageIndex == 0) {
            return false;
        }
        pageIndex--;
        refreshPage();
        return true;
    }

    /**
     * Rebuilds the tab row for block pageIndex; with pageIndex 1 the slots show groups 6 to 11,
     * and slots past the end are hidden.
     */
    private void refreshPage() {
        // Cleared first so it stays null when the selected group lies outside this block; the item
        // grid then keeps its content.
        selectedPageView = null;
        for (int i = 0; i < 6; i++) {
            if (pageIndex * 6 + i >= pages.size()) {
                pageViews[i].setVisibility(View.GONE);
            } else {
                DetailEpisodePageData page = pages.get(pageIndex * 6 + i);
                // A group with an empty name gets no tab.
                if (TextUtils.isEmpty(page.getName())) {
                    pageViews[i].setVisibility(View.GONE);
                } else {
                    pageViews[i].setText(page.getName());
                    pageViews[i].setVisibility(View.VISIBLE);
                    pageViews[i].setTag(page);
                    if (episodeIndex == pageIndex * 6 + i) {
                        pageViews[i].setSelected(true);
                        selectedPageView = pageViews[i];
                        updateItems(page);
                    } else {
                        pageViews[i].setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Fills the twelve slots from the group's items. It hides the left arrow on group 0 and the
     * right arrow on the last group, judged by episodeIndex.
     */
    private void updateItems(DetailEpisodePageData page) {
        arrowLeft.setVisibility(episodeIndex == 0 ? GONE : View.VISIBLE);
        arrowRight.setVisibility(episodeIndex == pages.size() - 1 ? GONE : View.VISIBLE);
        List<DetailEpisodeData> videos = page.getItems();
        // A null or empty item list returns early, so the slots keep showing the previous group's
        // items.
        if (videos == null || videos.isEmpty()) {
            return;
        }
        for (int i = 0; i < 12; i++) {
            // Slots past the item count are hidden: a group of 5 items shows slots 0 to 4.
            if (i >= videos.size()) {
                itemViews[i].setVisibility(GONE);
            } else {
                DetailEpisodeData video = videos.get(i);
                ((TextView) itemViews[i].getChildAt(0)).setText(video.getEp_title());
                itemViews[i].setVisibility(VISIBLE);
                // The tag carries the item to onClick.
                itemViews[i].setTag(video);
                // The VIP badge wins when an item is both VIP and prevue.
                if (video.isVip()) {
                    itemBadges[i].setBackgroundResource(R.drawable.episode_sign_vip);
                    itemBadges[i].setVisibility(VISIBLE);
                } else if (video.isPrevue()) {
                    itemBadges[i].setBackgroundResource(R.drawable.episode_sign_prevue);
                    itemBadges[i].setVisibility(VISIBLE);
                } else {
                    itemBadges[i].setVisibility(GONE);
                }
            }
        }
    }

    // Moving left from the first item or right from the last item switches to the neighbouring episode page.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; returning false lets the default focus movement run.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                boolean done = false;
                switch (v.getId()) {
                    case R.id.episode_item_1:
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // The pre-decrement changes the field before selectEpisode reads it.
                            // Example: group 6 is selected on block 1 with its tab in slot 0. LEFT
                            // makes it group 5 and steps the block back to 0, refreshPage marks
                            // slot 5, and focus jumps to the last item slot.
                            if (episodeIndex != 0) {
                                selectEpisode(--episodeIndex);
                                // selectedPageView still holds the tab from before the move; when
                                // it is null the key is not consumed.
                                if (selectedPageView != null) {
                                    if (selectedPageView == pageViews[0] && pageIndex != 0) {
                                        pageIndex--;
                                    }
                                    refreshPage();
                                    done = true;
                                }
                            }
                            if (done) {
                                itemViews[11].requestFocus();
                                return true;
                            }
                        }
                        break;
                    case R.id.episode_item_12:
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Mirror of the left case: from group 5 with its tab in slot 5 of
                            // block 0, RIGHT selects group 6 and advances to block 1, where it
                            // sits in slot 0, then focuses the first item slot.
                            if (episodeIndex != pages.size() - 1) {
                                selectEpisode(++episodeIndex);
                                if (selectedPageView != null) {
                                    if (selectedPageView == pageViews[5] && pageIndex + 1 != pageCount) {
                                        pageIndex++;
                                    }
                                    refreshPage();
                                    done = true;
                                }
                            }
                            if (done) {
                                itemViews[0].requestFocus();
                                return true;
                            }
                        }
                        break;
                    case R.id.episode_page_1:
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Moving left off the first tab shows the previous block and puts
                            // focus on its last tab slot.
                            if (previousPage()) {
                                pageViews[5].requestFocus();
                                return true;
                            }
                        }
                        break;
                    case R.id.episode_page_6:
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Moving right off the last tab shows the next block and puts focus on
                            // its first tab slot.
                            if (nextPage()) {
                                pageViews[0].requestFocus();
                                return true;
                            }
                        }
                        break;
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.episode_item_1:
            case R.id.episode_item_2:
            case R.id.episode_item_3:
            case R.id.episode_item_4:
            case R.id.episode_item_5:
            case R.id.episode_item_6:
            case R.id.episode_item_7:
            case R.id.episode_item_8:
            case R.id.episode_item_9:
            case R.id.episode_item_10:
            case R.id.episode_item_11:
            case R.id.episode_item_12:
                // Item tags are set in updateItems; the item goes to the presenter's onPlayAction
                // with true as its first argument.
                DetailEpisodeData tag = (DetailEpisodeData) v.getTag();
                episodeModel.onPlayAction(true, tag);
                break;
            case R.id.episode_page_1:
            case R.id.episode_page_2:
            case R.id.episode_page_3:
            case R.id.episode_page_4:
            case R.id.episode_page_5:
            case R.id.episode_page_6:
                // Tab tags hold the group set in refreshPage; indexOf finds its position by
                // equals, so with duplicates the first match wins.
                DetailEpisodePageData page = (DetailEpisodePageData) v.getTag();
                if (selectedPageView != null) {
                    selectedPageView.setSelected(false);
                }
                selectedPageView = (TextView) v;
                selectedPageView.setSelected(true);
                episodeIndex = pages.indexOf(page);
                updateItems(page);
                break;
            case R.id.episode_arrow_left:
                // The arrows page only the tab row; episodeIndex is unchanged, so the grid keeps
                // the selected group's items.
                previousPage();
                break;
            case R.id.episode_arrow_right:
                nextPage();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused view scales up by 1.1 and scales back down when focus leaves.
        if (hasFocus) {
            FocusAnimator.scaleUp(v, 1.1f);
        } else {
            FocusAnimator.scaleDown(v, 1.1f);
        }

    }

}
