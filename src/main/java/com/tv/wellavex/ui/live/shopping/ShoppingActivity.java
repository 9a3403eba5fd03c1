/*
 * Full-screen shopping channel player with a sliding left panel that holds two lists: buy items in
 * listView1 and the chosen item's programs in listView2. onCreate wires the views, listeners and
 * the two slide animators, then calls loadData. BuyDataCallback delivers the items to
 * onBuyDataLoaded, which picks a start item and program and schedules playback through
 * PlayHandler. onItemSelected commits a program, plays it and lets the panel slide out, while key
 * and click handlers slide it back in. newIndex, isIndex, seletStayPosition, sysTime and
 * isListView1 are package-level state shared with those listener and handler classes.
 */
package com.tv.wellavex.ui.live.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.adapter.BuyItemAdapter;
import com.tv.wellavex.ui.live.shopping.adapter.ProgramSelectListener;
import com.tv.wellavex.ui.live.shopping.adapter.ShoppingProgramAdapter;
import com.tv.wellavex.ui.live.shopping.view.ShoppingVideoView;
import com.tv.wellavex.ui.live.shopping.view.VideoEventListener;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ShoppingActivity extends BaseActivity implements ItemSelectedListener, ProgramSelectListener, VideoEventListener {

    ShoppingProgramAdapter adapter2;
    /**
     * Index of the committed program within the committed item's list; set by locateProgram, at
     * random, or by onItemSelected.
     */
    private int seletStayPosition;
    DalsariaRecyclerView listView1;
    private String url;
    private String categoryId;
    private List<LiveListProgram> programs;
    List<LiveBuyDataItem> itemData;
    private String row = "";
    private String id = "";
    private LoadingView loadingView;
    private ErrorLayout errorView;
    /**
     * Time in milliseconds of the last program choice, compared by PlayHandler message 3.
     */
    long delayTime;
    PlayHandler handler;
    /**
     * Start delay in milliseconds for the next hidePanel slide: 0 hides at once, and
     * onItemSelected sets 5000.
     */
    long sysTime;
    private ImageView iv_show_adr_img;
    private RelativeLayout mainLayout;
    ShoppingVideoView commonPlayer;
    /**
     * Program lists keyed by item index 0..n-1, filled by showBuyItems from each item's
     * getZhibo().
     */
    SparseArray<List<LiveListProgram>> programs2 = new SparseArray<>();
    private RelativeLayout rlleft;
    /**
     * Item index under the menu cursor; while browsing it can differ from isIndex.
     */
    int newIndex = -1;
    /**
     * Position from the intent, or -1 when the extra is absent.
     */
    private int initIndex = -1;

    private ObjectAnimator leftOutTranslateAnimator;
    ObjectAnimator leftInTranslateAnimator;
    private DalsariaRecyclerView listView2;
    private ShoppingPresenter presenter4;
    private View live_buy_line;
    BuyItemAdapter adapter1;

    /**
     * True while the panel is shown or sliding in, false once the slide-out has ended.
     */
    boolean isListView1 = true;
    /**
     * Becomes true on the first user interaction. After that, BACK on a slid-out panel falls
     * through to the default handling.
     */
    private boolean clickListViewD;

    /**
     * Item index whose program was last committed; LeftInAnimatorListener returns newIndex to it.
     */
    int isIndex = -1;

    /**
     * Read by PlayHandler when it handles message 461, and by onResume.
     */
    String startPlayUrl;
    /**
     * Consumed and reset by PlayHandler after the next play when it is positive.
     */
    int seekPosition;

    /**
     * Keeps focus out of the program list and its rows, so the D-pad stays in the menu until
     * DPAD_RIGHT sets FOCUS_AFTER_DESCENDANTS again.
     */
    public final void lockListFocus() {
        listView2.setFocusable(false);
        listView2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        Intent intent = getIntent();
        // Missing extras leave url null, which makes loadData skip the request, and leave
        // initIndex at -1.
        if (intent != null) {
            categoryId = intent.getStringExtra("catid");
            url = intent.getStringExtra("url");
            this.initIndex = intent.getIntExtra("position", -1);
            this.id = intent.getStringExtra("channId");
            row = intent.getStringExtra("row");
        }
        if (this.initIndex >= 0 && !TextUtils.isEmpty(row)) {
            k.a(row, initIndex);
        }
        // The presenter is created before loadData, which passes it to the request callback. The
        // handler is created before that callback can deliver data.
        this.presenter4 = new ShoppingPresenter(this);
        handler = new PlayHandler(this);
        listView1 = (DalsariaRecyclerView) findViewById(R.id.activity_new_videos_recycler_menu_view);
        this.listView2 = (DalsariaRecyclerView) findViewById(R.id.activity_new_videos_recycler_list_view);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_shopping_root_rl);
        live_buy_line = findViewById(R.id.live_buy_line);
        commonPlayer = (ShoppingVideoView) findViewById(R.id.activity_shopping_video_view);
        this.rlleft = (RelativeLayout) findViewById(R.id.rl_left);
        this.iv_show_adr_img = (ImageView) findViewById(R.id.iv_show_adr_img);
        loadingView = new LoadingView(this);
        loadingView.setMessageColor(R.color.white);
        loadingView.setTextSize(30.0f);
        loadingView.setTextTopMargin(10);
        k.a(loadingView, R.color.home_bg);
        errorView = (ErrorLayout) findViewById(R.id.activity_shopping_error_layout);
        errorView.setVisibility(View.GONE);
        l.a(live_buy_line, 2, -1, 282, 0, 0, 0); // 轴线
        l.a(rlleft, 566, -1); // 购物界面总体
        l.b(listView1, 282, -1, 282, 0); // 一级列表
        l.b(listView2, 282, -1, 284, 0); // 二级列表
        listView2.setPadding(l.b(20), 0, 0, 0);
        l.a(iv_show_adr_img, 1920, 255);
        loadData();
        adapter1 = new BuyItemAdapter();
        listView1.setAdapter(adapter1);
        adapter2 = new ShoppingProgramAdapter();
        listView2.setAdapter(adapter2);
        adapter2.setSelectListener(this);

        ((FocusRecyclerView) listView1).setItemSelectedListener((ItemSelectedListener) this);
        commonPlayer.setVideoListener(this);
        if (adapter2 != null) {
            adapter2.setSelectListener(this);
        }
        ((FocusRecyclerView) listView2).setItemSelectedListener(new MenuKeyListener(this));
        errorView.setErrorListener(new ErrorRetryListener(this));
        commonPlayer.setOnClickListener(new PanelClickListener(this));
        // The out slide moves the panel from 0 to -566 on the x axis and the in slide reverses it,
        // each over 800 ms. Their listeners keep isListView1 and the timers in step.
        leftOutTranslateAnimator = ObjectAnimator.ofFloat(rlleft, "translationX", new float[]{0.0f, -566.0f});
        leftOutTranslateAnimator.setDuration(800L);
        leftOutTranslateAnimator.addListener(new LeftOutAnimatorListener(this));
        leftInTranslateAnimator = ObjectAnimator.ofFloat(rlleft, "translationX", new float[]{-566.0f, 0.0f});
        leftInTranslateAnimator.setDuration(800L);
        leftInTranslateAnimator.addListener(new LeftInAnimatorListener(this));
    }


    /**
     * When the k.b() check fails, shows the error view and hides the panel. Otherwise it shows the
     * loading view and, if a url was given, requests the buy data. The result then reaches
     * onBuyDataLoaded or showNetworkError through BuyDataCallback.
     */
    final void loadData() {
        if (!k.b()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocus();
            rlleft.setVisibility(View.GONE);
            k.d("暂无网络，请检查网络连接");
        } else {
            errorView.setVisibility(View.GONE);
            loadingView.showIn(mainLayout);
            loadingView.setImageBounds(200, 200, 440);
            if (!TextUtils.isEmpty(url) && presenter4 != null) {
                ShoppingPresenter presenter = presenter4;
                ApiRequests.getLiveBuy("requestLiveListData", url, categoryId, new BuyDataCallback(presenter));
            }
        }

    }


    /**
     * An empty banner uses INVISIBLE, so the image keeps its space in the layout.
     */
    private void loadBanner(String banner) {
        if (TextUtils.isEmpty(banner)) {
            iv_show_adr_img.setVisibility(View.INVISIBLE);
        } else {
            iv_show_adr_img.setVisibility(View.VISIBLE);
            k.b(banner, iv_show_adr_img, 0);
        }
    }

    /**
     * The URL is stored before the message is posted, and PlayHandler reads it when handling. Two
     * quick calls therefore play only the later URL, because the first message handled removes the
     * second.
     */
    private void schedulePlay(String urls) {
        Message obtain = Message.obtain();
        obtain.what = 461;
        startPlayUrl = urls;
        handler.sendMessage(obtain);
    }

    /**
     * Cancels only the pending immediate hide (message 2) and zeroes sysTime; message 3 is left
     * queued.
     */
    public final void cancelTimers() {
        if (handler != null) {
            handler.removeMessages(2);
            sysTime = 0;
        }
    }

    /**
     * One-way flag: nothing in this class sets it back to false.
     */
    public final void setUserInteracted() {
        if (!clickListViewD) {
            clickListViewD = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.commonPlayer.hasState(0x4000)) {
            this.commonPlayer.resumeUrl(startPlayUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.commonPlayer.hasState(0x3000)) {
            this.commonPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Queued panel messages are removed before the player is released, so the handler does not
        // slide the panel during teardown.
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        cancelTimers();
        if (this.commonPlayer != null) {
            this.commonPlayer.release();
        }
        super.onDestroy();
    }

    // slides the left panel out after a delay of sysTime milliseconds
    public final void hidePanel() {
        // A running slide is cancelled first so it can start again with the new sysTime delay.
        if (this.leftOutTranslateAnimator.isRunning()) {
            this.leftOutTranslateAnimator.cancel();
        }
        this.leftOutTranslateAnimator.setStartDelay(this.sysTime);
        this.leftOutTranslateAnimator.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // Every action other than ACTION_DOWN goes to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            handled = super.dispatchKeyEvent(event);
        } else {
            switch (event.getKeyCode()) {
                // If the k.b() check fails, BACK goes straight to default handling. Otherwise it
                // is swallowed while either slide runs. A shown panel hides at once. A slid-out
                // panel slides out again only before any user interaction; after that, BACK
                // reaches the default handling.
                case KeyEvent.KEYCODE_BACK:
                    if (!k.b()) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (!leftOutTranslateAnimator.isRunning() && !leftInTranslateAnimator.isRunning()) {
                        if (isListView1) {
                            sysTime = 0;
                            cancelTimers();
                            hidePanel();
                            return handled;
                        }
                        if (!clickListViewD) {
                            cancelTimers();
                            sysTime = 0;
                            hidePanel();
                            return handled;
                        }
                        break;
                    }
                    return handled;
                // From the menu, LEFT and RIGHT both mark the item under the cursor as moving and
                // move focus to the program list. Only RIGHT first lets that list's rows take
                // focus again, undoing lockListFocus.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (listView1 != null && listView1.hasFocus()) {
                        markCurrentMoving(true);
                        listView2.requestFocus();
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (listView1 != null && listView1.hasFocus()) {
                        listView2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        markCurrentMoving(true);
                        listView2.requestFocus();
                        return handled;
                    }
                    break;
                // With the panel slid out, CENTER or ENTER slides it back in and is consumed;
                // while the panel is shown they reach the lists as usual.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (!isListView1) {
                        leftInTranslateAnimator.start();
                        return handled;
                    }
                    break;
                default:
                    break;
            }
            // Keys not consumed above get the default dispatch.
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * newIndex is checked against the item list, so -1 before data arrives leaves every item
     * unchanged.
     */
    private void markCurrentMoving(boolean moving) {
        if (itemData != null && !itemData.isEmpty() && newIndex >= 0 && newIndex < itemData.size()) {
            itemData.get(newIndex).setMove(moving);
        }
    }

    @Override
    public void onPlayEvent() {
        loadingView.hideFrom(mainLayout);
    }

    /**
     * BuyDataCallback calls this only with a non-empty list, so the random bound below is never
     * zero. It shows the panel and schedules an immediate hide (message 2) in 5 s. It then picks
     * the start item, lists the items, and marks and schedules the start program. Example: with no
     * channel id and 4 items, newIndex is drawn from 0 to 3, and isIndex copies it.
     */
    public final void onBuyDataLoaded(List<LiveBuyDataItem> itemData) {
        this.itemData = itemData;
        rlleft.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(2, 5000);

        List<LiveBuyDataItem> buyDataItem = this.itemData;

        if (TextUtils.isEmpty(id)) {
            newIndex = new Random().nextInt(buyDataItem.size());
        } else {
            // If no program matches, newIndex stays at -1. programs2.get(-1) then gives null, so
            // nothing is marked or played.
            locateProgram(buyDataItem);
        }

        isIndex = newIndex;
        showBuyItems(this.itemData);

        if (programs2 != null && newIndex < programs2.size()) {
            programs = programs2.get(newIndex);
            if (programs != null && !programs.isEmpty()) {
                if (TextUtils.isEmpty(id)) {
                    // The start program is random only without a channel id; otherwise
                    // seletStayPosition comes from locateProgram.
                    seletStayPosition = new Random().nextInt(programs.size());
                }
                programs.get(seletStayPosition).setSelect(true);
                // Records the committed program index against its item index.
                selectionMap.put(isIndex, seletStayPosition);
                adapter2.setPrograms(programs);
                adapter2.notifyDataSetChanged();
                LiveListProgram program = programs.get(seletStayPosition);
                if (program != null) {
                    loadingView.setMessage(getString(R.string.next_up, program.getName()));
                    loadBanner(program.getBannar());
                    schedulePlay(program.getPlay_url());
                }
            }
        }
    }

    // finds the item and program that hold the program id passed in the intent
    private void locateProgram(List<LiveBuyDataItem> buyDataItem) {
        for (int itemIndex = 0; itemIndex < buyDataItem.size(); itemIndex++) {
            LiveBuyDataItem subjectModuleBean = buyDataItem.get(itemIndex);
            if (subjectModuleBean == null) {
                continue;
            }
            // Items and programs are scanned in order, and the first program whose id equals the
            // intent's channId wins at once; null items are skipped.
            for (int programIndex = 0; programIndex < subjectModuleBean.getZhibo().size(); programIndex++) {
                if (((LiveListProgram) subjectModuleBean.getZhibo().get(programIndex)).getId().equals(id)) {
                    newIndex = itemIndex;
                    seletStayPosition = programIndex;
                    return;
                }
            }
        }
    }

    /**
     * Copies each item's program list into programs2 under its list index, then lays out and fills
     * the menu and moves its selection to newIndex.
     */
    private void showBuyItems(List<LiveBuyDataItem> list) {
        if (list != null && !list.isEmpty() && this.adapter1 != null) {
            for (int index = 0; index < list.size(); index++) {
                programs2.put(index, list.get(index).getZhibo());
            }
            l.a(listView1, 282, -1);
            // centre the menu vertically when its items do not fill the screen
            listView1.setPadding(l.b(20), l.c(list.size() * 144 > 1080 ? 0 : (1080 - list.size() * 144) / 2), 0, 0);
            adapter1.setBuyItems(list);
            adapter1.notifyDataSetChanged();
            listView1.setSelectedPosition(newIndex, 0);
        }
    }

    /**
     * Called when the request fails; like loadData's failed-check branch, but it also removes the
     * loading view.
     */
    public final void showNetworkError() {
        loadingView.hideFrom(mainLayout);
        errorView.setVisibility(View.VISIBLE);
        errorView.requestFocus();
        rlleft.setVisibility(View.GONE);
    }

    /**
     * On a key release in the menu, unless the k.c() check holds, it cancels the pending hide and
     * moves newIndex to the menu selection. It also clears every item's move mark and shows that
     * item's programs without changing what plays. It always returns false, so the list keeps its
     * own key handling.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && !k.c()) {
            cancelTimers();
            setUserInteracted();
            newIndex = listView1.getSelectedPosition();
            programs = programs2.get(newIndex);
            if (itemData != null && !itemData.isEmpty()) {
                Iterator it = itemData.iterator();
                while (it.hasNext()) {
                    ((LiveBuyDataItem) it.next()).setMove(false);
                }
            }
            if (programs == null) {
                return false;
            }
            adapter2.setPrograms(programs);
            adapter2.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * Commits the program at position within the item under the menu cursor. The old program's
     * mark is cleared, isIndex catches up with newIndex, and the new program is marked. A program
     * whose isPlaying is already set is not restarted. Otherwise every program's flag is cleared,
     * this one's is set, the loading view is shown and play is scheduled. Either way the panel
     * slides out after 5 s.
     */
    @Override
    public final void onItemSelected(int position) {
        sysTime = 0;
        // clear the mark of the program chosen before
        if (programs2 != null && programs2.size() > 0 && isIndex < programs2.size()) {
            List<LiveListProgram> previous = programs2.get(isIndex);
            if (previous != null && !previous.isEmpty() && seletStayPosition < previous.size()) {
                LiveListProgram program = previous.get(seletStayPosition);
                if (program != null) {
                    program.setSelect(false);
                }
            }
        }
        if (isIndex != newIndex) {
            isIndex = newIndex;
        }
        seletStayPosition = position;
        // PlayHandler's message 3 measures five seconds from this time.
        delayTime = System.currentTimeMillis();
        // The pending immediate hide is dropped, because the 5 s delayed slide below replaces it.
        handler.removeMessages(2);
        if (programs2 != null && programs2.size() > 0 && newIndex < programs2.size()) {
            programs = programs2.get(newIndex);
            if (programs != null && !programs.isEmpty() && position < programs.size()) {
                LiveListProgram program = programs.get(position);
                programs.get(position).setSelect(true);
                adapter2.notifyDataSetChanged();
                selectionMap.put(newIndex, initIndex);
                if (program != null) {
                    loadBanner(program.getBannar());
                    if (!program.isPlaying) {
                        loadingView.showIn(mainLayout);
                        loadingView.setImageBounds(200, 200, 440);
                        loadingView.setMessage(getString(R.string.next_up, program.getName()));
                        // isPlaying is cleared across every item's list, so exactly one program
                        // counts as playing after this.
                        for (int index = 0; index < programs2.size(); index++) {
                            final List<LiveListProgram> progarmInfos = programs2.get(index);
                            if (progarmInfos != null) {
                                if (!progarmInfos.isEmpty()) {
                                    for (final LiveListProgram pro : progarmInfos) {
                                        pro.isPlaying = false;
                                    }
                                }
                            }
                        }
                        program.isPlaying = true;
                        schedulePlay(program.getPlay_url());
                    }
                    sysTime = 5000;
                    hidePanel();
                }
            }
        }
    }

    /**
     * Item index to program index, written by onBuyDataLoaded and onItemSelected.
     */
    private SparseIntArray selectionMap = new SparseIntArray();

}
