/*
 * Builds a horizontally scrolling row of video tiles from the loaded entity list, places each tile
 * relative to the previous one, and turns remote-control keys and clicks into navigation. Loading
 * goes through VideoDataRequester, which calls onSuccess or onError back on this view. Each tile's
 * tag encodes its layout type and list index, and the focus, key and click handlers read those
 * values back. focusedItem ties these together: the focus listener sets it, onSuccess and onError
 * reset it, and requestItemFocus and dispatchKeyEvent depend on it.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.common.view.baseView.ErrorActionListener;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.video.VideoDataCallback;
import com.tv.wellavex.ui.main.video.VideoDataLoader;
import com.tv.wellavex.ui.main.video.VideoDataRequester;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类电影视图
 */
public final class VideoRowView extends HorizontalScrollView implements View.OnClickListener, View.OnFocusChangeListener, ErrorActionListener, VideoDataCallback {

    /**
     * Margin that computeScrollDeltaToGetChildRectOnScreen keeps between a focused tile and each
     * viewport edge, except at the very start or end of the content.
     */
    private static final int EDGE_MARGIN = l.b(100);//移动边界
    /**
     * Entities from the last successful load. openItem indexes this list with the index parsed
     * from a tile's tag, so position i must match the tile tagged with index i.
     */
    private List<MainVideoEntity> items;
    /**
     * The last tile, or the error layout, to gain or lose focus. It stays set after focus leaves
     * the row, which lets requestItemFocus return focus to the same tile.
     */
    private View focusedItem;
    /**
     * Non-null only while an error is shown; onSuccess and onError use it to decide whether to
     * remove or create the error view.
     */
    private ErrorLayout errorLayout;
    private VideoRowListener listener;
    /**
     * Target for UP from the top row and for BACK; when null, those keys fall through to default
     * handling.
     */
    private View defaultFocusView;
    private RelativeLayout container;
    /**
     * Receives onAction(2) when focus leaves the row to the left and onAction(1) when it leaves to
     * the right.
     */
    private final ActionListener navigator;
    private VideoDataLoader dataLoader;

    public VideoRowView(Context context, ActionListener navigator) {
        super(context);
        this.navigator = navigator;
        this.dataLoader = new VideoDataRequester(this);
        setPadding(l.b(91), 0, 0, 0);
        setHorizontalScrollBarEnabled(false);
        // All tiles live in this one RelativeLayout, so each can be placed by rules relative to
        // its predecessor.
        container = new RelativeLayout(getContext());
        container.setFocusable(true);
        addView(container);
    }

    /**
     * Runs on both focus gain and loss. Tile children come from item_home: 0 is the poster, 1 the
     * title, 2 the focus frame and 4 the label. The layout type decides the offsets: a focused
     * large tile gets titleBottom 36 with an empty label, 70 with a label, and 78 when unfocused.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        focusedItem = v;

        AutoScrollTextView requestTxt = (AutoScrollTextView) ((FrameLayout) v).getChildAt(1);
        AutoScrollTextView selection = (AutoScrollTextView) ((FrameLayout) v).getChildAt(4);
        String selectionTxt = selection.getText().toString();

        if (hasFocus) {
            // The focused poster is scaled up below, so bringing its tile to the front keeps it
            // drawn over its neighbours.
            container.bringChildToFront(v);
        }

        int backgroundImage;
        int titleLeft;
        int titleTextSize;
        // titleBottom and selectionRight need starting values because the default branch does not
        // assign them.
        int titleBottom = 0;
        int selectionBottom;
        int selectionLeft;
        int selectionRight = 0;
        int selectionPadding;
        ImageView mFocusView = (ImageView) ((FrameLayout) v).getChildAt(2);
        // parseLayoutType returns 0 for a missing or malformed tag, so such a view is styled as a
        // large tile.
        switch (parseLayoutType(v.getTag())) {
            case 0:
                // 焦点框边距
                l.a(mFocusView, -1, -1, 0, 0, 1, 0);
                // 焦点框图片
                backgroundImage = hasFocus ? R.drawable.focus_big_video : 0;
                // 标签左偏移
                selectionLeft = hasFocus ? 25 : 50;
                // 标题左偏移
                titleLeft = hasFocus ? 47 : 64;
                // 标签下偏移
                selectionBottom = hasFocus ? 38 : 59;
                // 标签与标题右偏移
                selectionRight = hasFocus ? 28 : 45;
                // 标题下偏移
                titleBottom = hasFocus ? (TextUtils.isEmpty(selectionTxt) ? 36 : 70) : 78;
                requestTxt.setHorizontallyScrolling(hasFocus);
                requestTxt.setFocusable(hasFocus);
                selection.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                titleTextSize = hasFocus ? 34 : 32;
                // 标签填充
                selectionPadding = hasFocus ? 23 : 23;
                break;
            case 1:
                l.a(mFocusView, -1, -1, 4, 0, 4, 0);
                backgroundImage = hasFocus ? R.drawable.focus_middle : 0;
                titleLeft = hasFocus ? 51 : 70;
                selectionLeft = hasFocus ? 30 : 50;
                selectionBottom = hasFocus ? 37 : 65;
                selectionRight = hasFocus ? 50 : 45;
                titleBottom = hasFocus ? (TextUtils.isEmpty(selectionTxt) ? 36 : 70) : 59;
                requestTxt.setHorizontallyScrolling(hasFocus);
                requestTxt.setFocusable(hasFocus);
                selection.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                titleTextSize = hasFocus ? 34 : 32;
                selectionPadding = hasFocus ? 23 : 23;
                break;
            case 2:
                l.a(mFocusView, -1, -1, 0, 3, 0, 0);
                requestTxt.setFocusable(hasFocus);
                backgroundImage = hasFocus ? R.drawable.focus_small : 0;
                titleLeft = hasFocus ? 45 : 67;
                selectionLeft = hasFocus ? 26 : 49;
                selectionBottom = hasFocus ? 40 : 52;
                selectionRight = hasFocus ? 50 : 45;
                titleBottom = hasFocus ? (TextUtils.isEmpty(selectionTxt) ? 41 : 74) : 53;
                requestTxt.setHorizontallyScrolling(hasFocus);
                requestTxt.setFocusable(hasFocus);
                selection.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                titleTextSize = hasFocus ? 34 : 32;
                selectionPadding = hasFocus ? 20 : 20;
                break;
            default:
                backgroundImage = 0;
                titleLeft = 0;
                titleTextSize = 0;
                selectionBottom = 0;
                selectionLeft = 0;
                selectionPadding = 0;
                break;
        }
        mFocusView.setImageDrawable(k.e(backgroundImage));
        l.a(selection, 26f);
        // The size chosen in the switch applies only while focused; an unfocused title always gets
        // 32.
        l.a(requestTxt, hasFocus ? titleTextSize : 32f);
        l.a(requestTxt, -2, -2, titleLeft, 0, selectionRight, titleBottom);
        View scrollPic = ((FrameLayout) v).getChildAt(0);
        com.nineoldandroids.view.ViewHelper.setScaleX(scrollPic, hasFocus ? 1.1f : 1.0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(scrollPic, hasFocus ? 1.1f : 1.0f);
        l.a(selection, -1, 40, selectionLeft, 0, selectionRight, selectionBottom);
        selection.setPadding(l.b(selectionPadding), 0, 0, 0);
    }

    /**
     * 布局类型：0 大图，1 中图（上），2 小图（下）
     */
    private static int getLayoutType(MainVideoEntity item) {
        // Only css_type "2" gives a non-zero type: position "upper" gives 1 and "lower" gives 2.
        // Every other combination, including null fields, gives 0.
        int layoutType = 0;
        if (!"1".equals(item.css_type) && "2".equals(item.css_type)) {
            if ("upper".equals(item.position)) {
                layoutType = 1;
            } else if ("lower".equals(item.position)) {
                layoutType = 2;
            }
        }
        return layoutType;
    }

    public final void setDefaultFocusView(View defaultViewName) {
        this.defaultFocusView = defaultViewName;
    }

    /**
     * Only key-down events are examined, and only once some tile or the error layout has been
     * focused. Everything else, including key-up, gets normal HorizontalScrollView handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && focusedItem != null) {
            int itemIndex = this.parseItemIndex(focusedItem.getTag());
            int layoutType = this.parseLayoutType(focusedItem.getTag());
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // While the error layout's retry control holds focus, arrow keys are left to
                    // the default focus search.
                    if (errorLayout != null && errorLayout.hasRetryFocus()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // A lower tile is placed below its predecessor and aligned to its left edge,
                    // so index 1 with type 2 shares the first column with index 0. LEFT from
                    // either tile leaves the row.
                    if (itemIndex == 0 || 1 == itemIndex && 2 == layoutType) {
                        if (navigator != null) {
                            navigator.onAction(2);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (errorLayout != null && errorLayout.hasRetryFocus()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // The final column holds the last tile, or an upper tile that is second to
                    // last with its lower partner last. The last index comes from the container's
                    // child count.
                    if (itemIndex == container.getChildCount() - 1 || 1 == layoutType && itemIndex == container.getChildCount() - 2) {
                        if (navigator != null) {
                            navigator.onAction(1);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (errorLayout != null && errorLayout.hasRetryFocus()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // Large and upper tiles form the top row, so UP moves to defaultFocusView.
                    // Lower tiles fall through so the default search can reach the tile above.
                    if (defaultFocusView != null && (0 == layoutType || 1 == layoutType)) {
                        defaultFocusView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // BACK is consumed only to move focus to defaultFocusView; once that view has
                    // focus, BACK reaches default handling.
                    if (defaultFocusView != null && !defaultFocusView.isFocused()) {
                        defaultFocusView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    try {
                        // If openItem throws, the exception is printed and the key falls through
                        // to super.
                        return openItem(itemIndex, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 点击决定落位详情页内容
     */
    private boolean openItem(int index, boolean isMoble) {
        // items is null before any successful load, and the index may be out of range. Either
        // exception reaches dispatchKeyEvent or onClick, which both catch it.
        MainVideoEntity entity = items.get(index);
        ApiClient.fetchPtKey(entity.ixId, String.valueOf(index), this, new NoOpCallback());

        // Lower items report param2, all others param1. A null css_type or position counts as
        // not lower.
        if ("2".equals(entity.css_type) && "lower".equals(entity.position)) {
            EventTracker.getInstance();
            EventTracker.trackEvent(entity.param2);
        } else {
            EventTracker.getInstance();
            EventTracker.trackEvent(entity.param1);
        }

        // The type chooses the destination. 1 opens the category list. 2 and 5 play directly when
        // view1 has a play URL and otherwise open details. 3 opens an album. Anything else
        // launches entity.app if it is installed and current. A type whose view1 or view3 is null
        // drops through to the app branch.
        if ("1".equals(entity.type)) {
            // 分类
            Intent intent = new Intent(getContext(), VideosActivity.class);
            // isMoble is true for clicks and false for key presses, and it is passed on only in
            // this branch.
            intent.putExtra("video_entity", entity);
            intent.putExtra("isMoble", isMoble);
            intent.putExtra("playerPayType", "not_vip");
            getContext().startActivity(intent);
        } else if ("2".equals(entity.type) && entity.view1 != null) {
            if (!TextUtils.isEmpty(entity.view1.getPlayUrl())) {
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_caihong");
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_waibudiaoyong");
                Anthology anthology = new Anthology();
                anthology.playUrlHd = entity.view1.getPlayUrl();
                anthology.anthologyName = entity.view1.getTitle();
                anthology.aid = entity.view1.getAid();
                VideoActivity.start(getContext(), anthology);
            } else {
                // With no play URL, ismv "1" hands the video to another installed app by package
                // name instead of opening the detail page.
                if ("1".equals(entity.view1.ismv)) {
                    IntentLauncher.startAppByPackage(getContext(), "com.yusi.app.mv4tv", entity.view1.getUuid13(), entity.view1.getAid(), entity.view1.getTitle());
                } else {
                    DetailActivity.start(getContext(), entity.view1.getAid());
                }
            }
        } else if ("3".equals(entity.type) && entity.view3 != null) {
            // 专辑
            AlbumActivity.start(getContext(), entity.view3.topicId, entity.view3.topId);
        } else if (entity.type.equals("5") && entity.view1 != null) {
            // Same as type 2, except ismv is not consulted.
            if (!TextUtils.isEmpty(entity.view1.getPlayUrl())) {
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_caihong");
                EventTracker.getInstance();
                EventTracker.trackEvent("APP_waibudiaoyong");
                Anthology anthology = new Anthology();
                anthology.playUrlHd = entity.view1.getPlayUrl();
                anthology.anthologyName = entity.view1.getTitle();
                anthology.aid = entity.view1.getAid();
                VideoActivity.start(getContext(), anthology);
            } else {
                DetailActivity.start(getContext(), entity.view1.getAid());
            }
        } else if (entity.app != null && !PackageHelper.isAppMissingOrOutdated(getContext(), entity.app.getPackname())) {
            // Reached only when PackageHelper finds the app present and not outdated; otherwise
            // nothing opens.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(entity.app.getPackname());
            getContext().startActivity(intent);
        }

        // True is returned whether or not a destination was started, so the key is consumed either
        // way.
        return true;
    }

    public final void requestItemFocus() {
        if (focusedItem != null) {
            focusedItem.requestFocus();
        } else {
            requestFocus();
        }
    }

    /**
     * The second parameter is a RelativeLayout rule verb such as RIGHT_OF, and pos is the anchor
     * id. The view must already hold RelativeLayout.LayoutParams, which it gains from
     * container.addView, so call this only after adding the tile.
     */
    private static void addRuleTo(View view, int layoutType, int pos) {
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(layoutType, pos);
    }

    /**
     * Tags are built in onSuccess as "id-layoutType-index", so field 1 is the layout type:
     * "123-2-5" gives 2. A non-string tag or an unparsable field gives 0.
     */
    private static int parseLayoutType(Object tag) {
        int layoutType = 0;
        try {
            if (tag instanceof String) {
                layoutType = Integer.parseInt(((String) tag).split("-")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutType;
    }

    /**
     * Reads field 2 of the same tag, so "123-2-5" gives 5. A bad tag gives 0, the first item.
     */
    private static int parseItemIndex(Object tag) {
        int index = 0;
        try {
            if (tag instanceof String) {
                index = Integer.parseInt(((String) tag).split("-")[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * 单元点击事件
     */
    @Override
    public final void onClick(View v) {
        try {
            // Click path: it passes true as isMoble, and any failure is printed and swallowed.
            this.openItem(this.parseItemIndex(v.getTag()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks tile 0 as the next to focus and scrolls to the start. If there is no tile 0, for
     * example after an empty load, nothing changes.
     */
    public final void resetToFirstItem() {
        View view = container.findViewById(R.id.video_scrollview_0);
        if (view != null) {
            focusedItem = view;
            scrollTo(0, 0);
        }
    }

    /**
     * 定位翻页校验
     */
    @Override
    protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) {
            return 0;
        }

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;
        int fadingEdge = EDGE_MARGIN;

        // The margin is dropped at the content's left or right end, so the first and last tiles
        // can sit flush with the viewport edge.
        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }

        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        int scrollYDelta = 0;
        // Scroll right when the rect runs past the right limit and starts after the left one.
        // Example with viewport width 1920, scroll 0, margin M and a rect from 1700 to 2100 inside
        // wider content: the limits are M and 1920 - M, so the delta is 180 + M.
        if (rect.right > screenRight && rect.left > screenLeft) {
            if (rect.width() > width) {
                scrollYDelta += rect.left - screenLeft;
            } else {
                scrollYDelta += rect.right - screenRight;
            }
            // Capped so the scroll never goes past the right end of the content.
            scrollYDelta = Math.min(scrollYDelta, getChildAt(0).getRight() - screenRight);
        } else if (rect.left < screenLeft && rect.right < screenRight) {
            if (rect.width() > width) {
                scrollYDelta -= screenRight - rect.right;
            } else {
                scrollYDelta -= screenLeft - rect.left;
            }
            // Capped so the scroll position never goes below zero.
            scrollYDelta = Math.max(scrollYDelta, -getScrollX());
        }
        return scrollYDelta;
    }

    // 读取数据
    public final void loadData(boolean showFullError) {
        // The flag comes back unchanged to onSuccess, which requests focus on the row when it is
        // true.
        dataLoader.loadData(showFullError);
    }

    // 获取数据回调
    @Override
    public final void onSuccess(List<MainVideoEntity> data, boolean showFullError) {
        // A successful load removes any error view and restores the tile padding. focusedItem is
        // cleared because it pointed at the removed error layout.
        if (errorLayout != null) {
            this.setPadding(l.b(91), 0, 0, 0);
            container.removeView(errorLayout);
            errorLayout = null;
            focusedItem = null;
        }
        if (data != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            // Tiles are only appended, and layout treats container.getChildAt(index - 1) as the
            // previous tile. The container must therefore hold no other children when the loop
            // starts.
            items = data;
            for (int index = 0; index < data.size(); index++) {
                MainVideoEntity item = data.get(index);
                // 动态添加一个view
                FrameLayout view = (FrameLayout) inflate(getContext(), R.layout.item_home, null);
                // 创建动态元素的id属性
                view.setId(getResources().getIdentifier("video_scrollview_" + index, "id", getContext().getPackageName()));
                // 获取单元布局类型
                int layoutType = getLayoutType(item);
                // 动态标签id位置与index
                view.setTag(view.getId() + "-" + layoutType + "-" + index);
                // 焦点变化监听
                view.setOnFocusChangeListener(this);
                // 点击事件
                view.setOnClickListener(this);
                // 添加到视图
                container.addView(view);
                int backgroundImage = 0;
                float mInitFactor = 0.0F;
                float mRate = 0.0F;
                int posterWidth = 0;
                int posterHeight = 0;
                int titleLeft = 0;
                int titleBottom = 0;
                int selectionBottom = 0;
                int previousChildId = 0;
                int previousLayoutType = 0;
                int selectionLeft = 0;
                int selectionRight = 0;
                int left = 0;
                int top = 0;

                AutoScrollTextView requestTxt = (AutoScrollTextView) view.getChildAt(1);
                AutoScrollTextView selection = (AutoScrollTextView) view.getChildAt(4);
                selection.setGravity(Gravity.BOTTOM);
                selection.setVisibility(View.INVISIBLE);
                // The first tile has no predecessor, so it gets no placement rule.
                if (index > 0) {
                    previousChildId = container.getChildAt(index - 1).getId();
                    previousLayoutType = getLayoutType(data.get(index - 1));
                }
                // 根据不同的类型进行布局
                switch (getLayoutType(item)) {
                    // Large tile: placed right of the previous tile. -162 / 2 is the integer -81,
                    // used after a large or lower tile; after an upper tile, left stays 0.
                    case 0:
                        selectionRight = 50;
                        selectionLeft = 50;
                        selectionBottom = 59;
                        titleLeft = 67;
                        titleBottom = 74;
                        posterWidth = 378;
                        posterHeight = 700;
                        mInitFactor = 1.247F;
                        mRate = 1.177F;
                        backgroundImage = R.drawable.pic_defalut_big_video;
                        if (index > 0) {
                            addRuleTo(view, RelativeLayout.RIGHT_OF, previousChildId);
                            if (previousLayoutType == 0) {
                                left = -162 / 2;
                            } else if (previousLayoutType == 2) {
                                left = -162 / 2;
                            }
                        }
                        break;
                    // Upper tile: placed right of the previous tile with top 13. Left is -85 after
                    // a large tile and -84 after a lower one, because the double results truncate
                    // toward zero. A first tile uses top 14 instead.
                    case 1:
                        selectionLeft = 50;
                        selectionRight = 50;
                        selectionBottom = 44;
                        titleLeft = 69;
                        titleBottom = 60;
                        posterWidth = 378;
                        posterHeight = 458;
                        mInitFactor = 1.265F;
                        mRate = 1.21F;
                        backgroundImage = R.drawable.pic_defalut_middle;
                        if (index > 0) {
                            addRuleTo(view, RelativeLayout.RIGHT_OF, previousChildId);
                            if (previousLayoutType == 0) {
                                left = (int) (-171.0 / 2.0);
                                top = 13;
                            } else if (previousLayoutType == 2) {
                                top = 13;
                                left = (int) (-168.0 / 2.0);
                            } else if (previousLayoutType == 1) {
                                top = 13;
                            }
                        } else {
                            top = 14;
                        }
                        break;
                    // Lower tile: stacked below its predecessor and left-aligned with it, whatever
                    // that tile's type, with left 4 and top -76.
                    case 2:
                        selectionLeft = 49;
                        selectionRight = 47;
                        selectionBottom = 36;
                        titleLeft = 65;
                        titleBottom = 53;
                        posterWidth = 378;
                        posterHeight = 230;
                        mInitFactor = 1.246F;
                        mRate = 1.352F;
                        backgroundImage = R.drawable.pic_defalut_small;
                        if (index > 0) {
                            addRuleTo(view, RelativeLayout.BELOW, previousChildId);
                            addRuleTo(view, RelativeLayout.ALIGN_LEFT, previousChildId);
                            left = 4;
                            top = -76;
                        }
                        break;
                    default:
                        break;
                }
                // The values passed are the poster size times the type factors, truncated. A large
                // 378 x 700 poster gives 471 x 823, an upper 378 x 458 gives 478 x 554, and a
                // lower 378 x 230 gives 470 x 310.
                l.b(view, (int) (mInitFactor * posterWidth), (int) (mRate * posterHeight), left, top);
                RelativeLayout mPoster = (RelativeLayout) view.getChildAt(0);

                l.a(mPoster, posterWidth, posterHeight);
                // 图片
                ImageView mPic = (ImageView) mPoster.getChildAt(0);
                k.a((View) mPic, backgroundImage);//默认图
                ImageLoader.getInstance();
                k.a(item.pic, mPic, 0);
                ImageView mAvator = (ImageView) mPoster.getChildAt(1);
                l.a(mAvator, -1, 110);
                l.a(selection, -1, 40, selectionLeft, 0, selectionRight, selectionBottom);
                selection.setPadding(20, 0, 0, 0);
                l.a(requestTxt, -2, -2, titleLeft, 0, 0, titleBottom);
                l.a(requestTxt, 32f);
                // 获取标题和描述
                String name = item.getShort_name();
                String nameChineseTxt = item.movie_title;

                // Poster child 1 is hidden only when both the short name and the movie title are
                // empty.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(nameChineseTxt)) {
                    mAvator.setVisibility(View.INVISIBLE);
                } else {
                    mAvator.setVisibility(View.VISIBLE);
                }
                // onFocusChange later checks this label text to decide how high to place the
                // title.
                selection.setText(name);
                requestTxt.setText(nameChineseTxt);
            }
            resetToFirstItem();
        }
        // Also reached when data is null. requestItemFocus then focuses focusedItem, which after a
        // load with tiles is tile 0, or else the row itself when nothing is set.
        if (showFullError) {
            requestItemFocus();
        }
    }

    @Override
    public final void onError(Exception e) {
        // Only one error view is created; further failures while it is shown change nothing.
        if (errorLayout == null) {
            this.setPadding(0, 0, 0, 0);
            errorLayout = new ErrorLayout(this.getContext());
            errorLayout.setErrorListener((ErrorActionListener) this);
            errorLayout.setBackgroundColor(Color.TRANSPARENT);
            errorLayout.setMessageTop(300);
            container.addView(errorLayout);
            l.a(errorLayout, 1920, -1);
            // Pointing focusedItem at the error view makes requestItemFocus and the key handling
            // target it.
            focusedItem = errorLayout;
        }
    }

    // 设置接口
    public final void setListener(VideoRowListener listener) {
        this.listener = listener;
    }

    // 错误页
    @Override
    public final void onRetry() {
        // Reloads with focus requested, so focus returns to the row once the reload succeeds.
        loadData(true);
    }

    /**
     * The error view's directional callbacks match the tile key handling: left sends action 2,
     * right sends action 1, and up moves to defaultFocusView.
     */
    @Override
    public final void onLeft() {
        if (navigator != null) {
            navigator.onAction(2);
        }
    }

    @Override
    public final void onUp() {
        if (defaultFocusView != null) {
            defaultFocusView.requestFocus();
        }
    }

    @Override
    public final void onRight() {
        if (navigator != null) {
            navigator.onAction(1);
        }
    }
}
