/*
 * Short-video tab fragment. Data arrives from ShortVideoPresenter through the ShortVideoDataView
 * callbacks, which store it, pass it to the adapter and call refreshViews; that either shows the
 * list or an error layout. D-pad keys on the list move focus back to the host's entry view or open
 * a subscribe dialog. Once the top video goes full screen, that view reports here through the
 * ShortVideoDetailView callbacks: leaving full screen, opening the video list dialog and opening
 * the like/dislike dialog, whose votes travel through the presenter back to onDingCaiResult.
 */
package com.tv.wellavex.ui.main.shortvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.common.view.baseView.ErrorActionListener;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoAdapter;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;
import com.tv.wellavex.ui.main.shortvideo.subscribe.ShortVideoSubscribeDialog;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoActionListener;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoClassifyView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.DingCaiDialog;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.DingCaiListener;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.VideoListCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.VideoListDialog;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoFragment extends LazyFragment implements ErrorActionListener, ShortVideoDataView,
        ShortVideoDetailView, DingCaiListener, VideoListCallback {
    DalsariaRecyclerView listView;
    SimpleHalfScreenVideoView fullVideoView;
    View entryFocus;
    ActionListener host;
    ErrorLayout errorLayout;
    /**
     * The view onLazyInit focuses: the list, or the error layout while one is shown.
     */
    private View focusTarget;
    private int tabIndex;
    private ShortVideoAdapter adapter;
    private ViewGroup rootView;
    private ArrayList<ShortVideoExtraData> extraData;
    private List<ItemsBean> itemList;
    private ShortVideoClassify classify;
    /**
     * Set when the data check fails before the fragment view exists, so onViewCreated can build
     * the error layout later.
     */
    private boolean pendingErrorLayout = false;
    private DingCaiDialog likeDialog;
    private VideoListDialog listDialog;
    /**
     * The exact list instance listDialog was built from. It is compared by reference to spot a
     * replaced itemList.
     */
    private List<ItemsBean> listDialogItems;
    private ShortVideoView presenter = new ShortVideoPresenter(this);

    /**
     * The adapter created in onCreateView reads host at that moment, so this has to run before the
     * view is created. entryFocus is where D-pad up, back and refreshes send focus.
     */
    public final void setHostInfo(View entry, ActionListener actionListener, int idx) {
        entryFocus = entry;
        tabIndex = idx;
        host = actionListener;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_short_video, container, false);
        listView = (DalsariaRecyclerView) rootView.findViewById(R.id.main_short_video_main_list);
        adapter = new ShortVideoAdapter(host);
        // Switches the top video to full screen. Setting fullVideoView here also marks the
        // full-screen state: the D-pad up handler and isFullVideoPlaying both test it.
        adapter.setPlayListener(new ShortVideoActionListener() {
            @Override
            public final void onAction() {
                try {
                    View rv = getView();
                    if (rv != null) {
                        fullVideoView = (SimpleHalfScreenVideoView) rv.findViewById(R.id.short_video_top_video);
                        if (fullVideoView != null) {
                            // Routes the video view's detail callbacks (showLoading, hideLoading,
                            // showError, onVoteClick, and others) to this fragment.
                            fullVideoView.setDetailListener(ShortVideoFragment.this);
                            fullVideoView.setFocusable(true);
                            fullVideoView.requestFocus();
                            fullVideoView.setFullScreen(true);
                            fullVideoView.setBackgroundColor(0xFF000000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Data delivered before the view existed is passed to the new adapter here, so a recreated
        // view shows it without a new load.
        adapter.setExtraItems(extraData);
        adapter.setTopItems(itemList);
        adapter.setClassify(classify);
        listView.initLayoutManager(getActivity());
        listView.setVerticalMargin(com.bumptech.glide.l.c(0));
        listView.setClipChildren(false);
        listView.setClipToPadding(false);
        listView.setKeyInterval(150);
        listView.setAdapter(adapter);
        ((FocusRecyclerView) listView).setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public final void onChildSelected(ViewGroup vg, View itemView, int pos) {
                // The top row counts as active only while one of its children holds focus.
                // Selecting any other row deactivates the top row if it is still the first
                // attached child.
                if (pos == 0 && itemView instanceof ShortVideoTopView) {
                    ((ShortVideoTopView) itemView).setPlaybackActive(((ViewGroup) itemView).getFocusedChild() != null);
                } else {
                    View first = vg.getChildAt(0);
                    if (first != null && first instanceof ShortVideoTopView) {
                        ((ShortVideoTopView) first).setPlaybackActive(false);
                    }
                }
            }
        });
        ((FocusRecyclerView) listView).setItemSelectedListener(new ItemSelectedListener() {
            @Override
            public final boolean onKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // Focus leaves the list upwards only when no error layout exists, row 0 is
                        // selected and nothing is full screen.
                        if (errorLayout == null && listView.getSelectedPosition() == 0 && fullVideoView == null) {
                            // Only leave the list upwards from the first item or the video of the top row
                            if (listView.getFocusedChild() instanceof ShortVideoTopView) {
                                View child = ((ViewGroup) listView.getFocusedChild()).getFocusedChild();
                                // Inside the top row, only item_1 and the video container may move
                                // focus up. Any other child returns false, so the list handles the
                                // key as usual.
                                if (child.getId() != R.id.short_video_top_item_1 && child.getId() != R.id.short_video_top_video_rl) {
                                    return false;
                                }
                            }
                            entryFocus.requestFocus();
                            // Called after focus has moved to entryFocus, so the top row no longer
                            // has a focused child and is deactivated.
                            updateTopViewFocus();
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // If entryFocus already has focus, this condition fails and the method
                        // returns false, so the back key passes on to whoever handles it next.
                        if (entryFocus != null && !entryFocus.isFocused() && !com.bumptech.glide.k.c()) {
                            listView.setSelectedPosition(0);
                            entryFocus.requestFocus();
                            updateTopViewFocus();
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        EventTracker.getInstance().trackEvent("click_xiaoshipin_dingyue");
                        ShortVideoSubscribeDialog dialog = new ShortVideoSubscribeDialog(getContext());
                        dialog.show();
                        dialog.setHomeListener(host);
                        return true;
                    }
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before focusTarget is chosen, so a pending error leaves focus on the error
        // layout instead of the hidden list.
        if (pendingErrorLayout) showErrorLayout();
        focusTarget = errorLayout != null ? errorLayout : listView;
        ((View) listView.getParent()).setPadding(com.bumptech.glide.l.b(30), 0, 0, 0);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Clears any pending error and restarts loading through the presenter. onRetry calls this
        // with true.
        pendingErrorLayout = false;
        presenter.reload();
        presenter.setEmptyState(visible);
        presenter.setRefreshState(visible, false);
        presenter.setLoading(visible);
    }

    /**
     * The top row is active exactly when it is attached as child 0 and holds focus. A recycled or
     * scrolled-away top row is left alone.
     */
    final void updateTopViewFocus() {
        View top = listView.getChildAt(0);
        if (top != null && top instanceof ShortVideoTopView) {
            ((ShortVideoTopView) top).setPlaybackActive(((ViewGroup) top).getFocusedChild() != null);
        }
    }

    /**
     * The top row is deactivated without checking focus. onPause and onUserInvisible2 both use
     * this; the argument is not read.
     */
    private void clearTopFocus(boolean fromParent) {
        if (listView != null) {
            View top = listView.getChildAt(0);
            if (top != null && top instanceof ShortVideoTopView) {
                ((ShortVideoTopView) top).setPlaybackActive(false);
            }
        }
    }

    /**
     * The error layout is built once and reused. Detaching removes only the layout from its old
     * parent.
     */
    private void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(getContext());
            errorLayout.setErrorListener(this);
            errorLayout.setBackgroundColor(Color.TRANSPARENT);
            errorLayout.setMessageTop(300);
            errorLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Hiding the list stops it from keeping focus beneath the overlay.
        listView.setVisibility(View.GONE);
        focusTarget = errorLayout;
        // addView throws IllegalStateException for a view that already has a parent, so the reused
        // layout is detached first.
        if (errorLayout != null && errorLayout.getParent() != null) {
            ((ViewGroup) errorLayout.getParent()).removeView(errorLayout);
        }
        if (getView() != null) {
            ((ViewGroup) getView()).addView(errorLayout);
        }
    }

    @Override
    public final void onLazyInit() {
        try {
            // Show the first-use hint window once, otherwise move focus into the content
            if (presenter.isLoading() && errorLayout == null &&
                    !DataUtil.getBoolean(SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)) {
                View anchor = new View(getContext());
                anchor.setFocusable(true);
                // Two -1 arguments are MATCH_PARENT, so the hint covers the whole window, with the
                // focusable anchor view as its content.
                PopupWindow popup = new PopupWindow(anchor, -1, -1);
                popup.setFocusable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // API 21 added the getDrawable overload that takes a theme; older devices use
                    // the one-argument version.
                    popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_short_video_first_hint_window, null));
                } else {
                    popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_short_video_first_hint_window));
                }
                popup.setOutsideTouchable(true);
                popup.setClippingEnabled(false);
                popup.setTouchable(true);
                popup.setFocusable(true);
                anchor.setOnKeyListener(new View.OnKeyListener() {
                    // The count lives in this listener instance, so it starts at 0 for each hint
                    // window.
                    private int backPressCount = 0;

                    @Override
                    public final boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Menu opens the subscribe dialog and closes the hint in one step.
                            // Every other key-down goes to the two-press counter below.
                            if (keyCode == KeyEvent.KEYCODE_MENU) {
                                ShortVideoSubscribeDialog dialog = new ShortVideoSubscribeDialog(v.getContext());
                                dialog.show();
                                dialog.setHomeListener(host);
                                popup.dismiss();
                                return true;
                            }
                            // The first key press is swallowed, the second one closes the hint
                            if (backPressCount == 0) {
                                backPressCount++;
                                return true;
                            }
                            popup.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                anchor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        popup.dismiss();
                    }
                });
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public final void onDismiss() {
                        popup.setBackgroundDrawable(null);
                        DataUtil.putBoolean(SpKey.SP_KEY_MAIN_SHORT_REMINDED, true);
                    }
                });
                popup.showAtLocation(getView(), 0, 0, 0);
                if (entryFocus != null) entryFocus.requestFocus();
            } else if (focusTarget != null) {
                focusTarget.requestFocus();
                if (listView != null) updateTopViewFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showList(ShortVideoListModel listModel, boolean refresh) {
        // A null items field leaves itemList null, and refreshViews treats that as missing data.
        itemList = listModel.items;
        if (adapter != null) adapter.setTopItems(listModel.items);
        refreshViews(refresh);
    }

    @Override
    public final void showClassify(ShortVideoClassify classifyModel, boolean refresh, boolean autoFocus) {
        classify = classifyModel;
        if (adapter != null) {
            adapter.setClassify(classifyModel);
            if (!autoFocus) {
                refreshViews(refresh);
            } else if (listView.getChildAt(1) instanceof ShortVideoClassifyView) {
                adapter.notifyItemChanged(1);
                if (entryFocus != null) {
                    entryFocus.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            showHintIfNeeded();
                        }
                    }, 100);
                }
            }
        }
    }

    final void showHintIfNeeded() {
        // Reruns the hint or focus logic now that data has changed, then asks the main activity to
        // refresh the tabs for this fragment's index.
        onLazyInit();
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).refreshTabs(tabIndex);
        }
    }

    @Override
    public final void showExtraData(DataBean<ArrayList<ShortVideoExtraData>> dataBean, boolean refresh) {
        extraData = dataBean.getData();
        if (adapter != null) adapter.setExtraItems(dataBean.getData());
        refreshViews(refresh);
    }

    @Override
    public final void refreshData(boolean refresh) {
        refreshViews(refresh);
    }

    @Override
    public final void onDingCaiResult(DingCaiBean result, int type, int position) {
        // An error code of "0" counts as success. The vote type (1 like, 2 dislike, as sent by
        // onVoteClick) is stored on the item at the position captured when the vote was sent.
        // likeDialog is not null here because votes only come from the dialog that showError
        // creates.
        if ("0".equals(result.getError_code())) {
            itemList.get(position).is_ding = type;
            com.bumptech.glide.k.f(type == 1 ? R.string.hint_zan_success : R.string.hint_cai_success);
            likeDialog.updateState(type);
        } else {
            com.bumptech.glide.k.d(result.getInfo());
        }
    }

    private void refreshViews(boolean focus) {
        // Data deliveries change the view only while presenter.isLoading() is true; otherwise they
        // are stored and nothing else happens.
        if (presenter.isLoading()) {
            if (focus && entryFocus != null) entryFocus.requestFocus();
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().notifyDataSetChanged();
            }
            // The error rule depends on the reminder flag. Once the hint has been seen, the error
            // shows only when list, classify and extra data are all missing. Before that, it shows
            // when the list is missing or classify is missing or empty. Example: itemList and
            // classify both null with three extra items shows the list once the flag is set, and
            // the error layout before it is set.
            if (DataUtil.getBoolean(SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)) {
                if (itemList == null && classify == null && (extraData == null || extraData.isEmpty())) {
                    markErrorPending();
                    return;
                }
            } else {
                if (itemList == null || classify == null || classify.isEmpty()) {
                    markErrorPending();
                    return;
                }
            }
            pendingErrorLayout = false;
            if (errorLayout != null && getView() != null) {
                ((ViewGroup) getView()).removeView(errorLayout);
                // Dropping the reference means the next error builds a new layout instead of
                // reusing this one.
                errorLayout = null;
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
                focusTarget = listView;
            }
        }
    }

    /**
     * The flag is always set. The layout itself is built only if a context and view exist;
     * otherwise onViewCreated builds it later.
     */
    private void markErrorPending() {
        pendingErrorLayout = true;
        if (getContext() != null && getView() != null) showErrorLayout();
    }

    @Override
    public final String getFragmentTag() {
        return "shortVideoTag";
    }

    @Override
    public final void onRetry() {
        onVisibilityChanged(true);
    }

    @Override
    public final void onLeft() {
        // Left and right from the error layout go to the host as two different action codes.
        if (host != null) host.onAction(0x2);
    }

    @Override
    public final void onUp() {
        if (entryFocus != null) entryFocus.requestFocus();
    }

    @Override
    public final void onRight() {
        if (host != null) host.onAction(0x1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair with data is handled. The returned position
        // (default 0) moves the top row to that video.
        if (requestCode == 801 && resultCode == 596 && data != null) {
            int pos = data.getIntExtra("extra_video_list_pos", 0);
            View top = listView.getChildAt(0);
            if (top != null && top instanceof ShortVideoTopView) {
                ((ShortVideoTopView) top).setCurrentIndex(pos);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTopViewFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        clearTopFocus(false);
    }

    @Override
    public final void onUserInvisible2() {
        clearTopFocus(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        errorLayout = null;
        // Playback is stopped while listView still points at the list; it is dropped two lines
        // below. Later callbacks that check listView for null skip their view work after this.
        View top = listView.getChildAt(0);
        if (top != null && top instanceof ShortVideoTopView) {
            ((ShortVideoTopView) top).stopPlayback();
        }
        listView = null;
        focusTarget = null;
        adapter = null;
    }

    public final void restoreFocus() {
        // If focus sits in the classify row, it moves to entryFocus before the presenter's refresh
        // state is set.
        if (entryFocus != null && listView.getFocusedChild() instanceof ShortVideoClassifyView) {
            entryFocus.requestFocus();
        }
        presenter.setRefreshState(true, true);
    }

    @Override
    public final void showLoading() {
        fullVideoView.setFullScreen(false);
        fullVideoView.setBackgroundColor(Color.TRANSPARENT);
        ((View) fullVideoView.getParent()).requestFocus();
        ((View) fullVideoView.getParent()).requestFocus();
        fullVideoView.setFocusable(false);
        fullVideoView = null;
    }

    /**
     * Returns true only when a full-screen video was actually closed, so the caller knows the
     * action was used.
     */
    public final boolean tryCloseFullVideo() {
        if (isFullVideoPlaying()) {
            showLoading();
            return true;
        }
        return false;
    }

    final boolean isFullVideoPlaying() {
        return fullVideoView != null && fullVideoView.isFullScreen();
    }

    /**
     * Opens the video list at the top row's current index. The dialog is rebuilt whenever itemList
     * has been replaced since it was built. On dismissal, focus returns to a full-screen video.
     */
    @Override
    public final void hideLoading() {
        int pos = findTopViewPosition();
        if (pos >= 0) {
            // The != compares references, so any new list from showList forces a new dialog, even
            // one with equal contents.
            if (listDialog == null || listDialogItems != itemList) {
                listDialog = new VideoListDialog(getContext(), itemList);
                listDialogItems = itemList;
                listDialog.setListener(this);
                listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        if (isFullVideoPlaying()) {
                            fullVideoView.requestFocus();
                        }
                    }
                });
            }
            listDialog.show();
            if (listDialog.getRecyclerView() != null && listDialog.getRecyclerView().getAdapter() != null) {
                listDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
            // Scrolling runs after show and the refresh, so the dialog opens on the top row's
            // current video.
            listDialog.scrollToPosition(pos);
        }
    }

    /**
     * Returns the top row's current video index, or -1 when the view or the top row is missing.
     * Every caller does nothing on a negative result.
     */
    private int findTopViewPosition() {
        if (getView() != null) {
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView) {
                return ((ShortVideoTopView) top).getCurrentIndex();
            }
        }
        return -1;
    }

    @Override
    public final void showError() {
        int pos = findTopViewPosition();
        if (pos >= 0) {
            if (likeDialog == null) {
                likeDialog = new DingCaiDialog(getContext(), itemList.get(pos).is_ding);
                likeDialog.setListener(this);
            }
            likeDialog.show();
            likeDialog.updateState(itemList.get(pos).is_ding);
        }
    }

    @Override
    public final void onVoteClick(boolean isLike) {
        int pos = findTopViewPosition();
        if (pos >= 0) {
            ItemsBean item = itemList.get(pos);
            // A like is sent as type 1 and a dislike as type 2. The user id falls back to "0" when
            // none is stored. The position travels with the request and comes back in
            // onDingCaiResult.
            presenter.showVideoDetail(this, item.id, DataUtil.getString(SpKey.USER_ID, "0"),
                    isLike ? 1 : 2, pos);
        }
    }

    @Override
    public final void onItemSelected(boolean fromList, int position) {
        if (getView() != null) {
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView) {
                ((ShortVideoTopView) top).selectItem(position);
                if (listDialog != null) {
                    listDialog.scrollToPosition(position);
                    if (listDialog.isShowing() && listDialog.getRecyclerView() != null &&
                            listDialog.getRecyclerView().getAdapter() != null) {
                        listDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onDecodeModeChanged(boolean hardware) {
        if (getView() != null) {
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView) {
                ((ShortVideoTopView) top).stopPlayback();
                com.bumptech.glide.k.a(hardware);
                ((ShortVideoTopView) top).setPlaybackActive(true);
            }
        }
    }
}
