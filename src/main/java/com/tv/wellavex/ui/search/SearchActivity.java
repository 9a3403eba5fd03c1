/*
 * Drives the search screen. A keyword passed to search() switches between the default panel and
 * the result panel, builds the result panel's views once, and schedules a delayed SearchHandler
 * message. SearchHandler reads keyword, categoryIndex and pageNumber from this activity to issue
 * the request, and SearchResultCallback writes subtotals and fills resultAdapter and
 * categoryAdapter. Picking a category row resets to page 1 and queries again. Reaching the last
 * loaded result while fewer rows are loaded than the category's subtotal raises pageNumber and
 * queries again. Key and focus listeners move D-pad focus between the two lists and restyle the
 * focused row.
 */
package com.tv.wellavex.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.www.okhttp.client.HttpManager;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SubtotalBean;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.search.view.KeyboardLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements
        View.OnFocusChangeListener,
        android.view.View.OnKeyListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * List positions above 5 are shifted up by this amount to get the server's video type, so
     * position 6 means type 8. getSubtotalCount, SearchHandler and CategoryAdapter all apply this
     * offset.
     */
    public static final int THE_AMOUNT_OF_CATEGORY_HIDED = 2;
    public static final int INDEX_OF_TEXT_VIEW = 0;
    /**
     * The current search text, which SearchHandler and SearchResultCallback read. An empty value
     * means the default panel is showing.
     */
    String keyword = "";
    private TextView noNetTitle;
    private Button retryButton;
    RelativeLayout noNetLayout;
    ImageView failImage;
    ProgressBar progressBar;
    private RelativeLayout defaultLayout;
    LinearLayout popularLayout;
    KeyboardLayout keyboardLayout;
    /**
     * One-based page of the next request. search() and setCategory reset it to 1, and the two
     * paging paths raise it by one.
     */
    int pageNumber = 1;
    RelativeLayout categoryLayout;
    public ListView categoryList;
    CategoryAdapter categoryAdapter;
    /**
     * The category row most recently highlighted by onItemSelected. onItemSelected, search() and
     * SearchHandler use it to clear that row's highlight when another row takes over.
     */
    int selectedCategory;
    SearchResultAdapter resultAdapter;
    ListView resultList;
    List<SubtotalBean> subtotals;
    /**
     * The category position used for requests and for focus restoring. search() resets it to 0,
     * and setCategory sets it.
     */
    public int categoryIndex;
    /**
     * Set by the back key and cleared whenever D-pad keys or restoreFocus move focus between
     * lists. SearchHandler uses it to send the category list back to row 0.
     */
    boolean keyBackPressed;
    private SearchHandler handler;

    private ViewStub resultStub;
    /**
     * Guards the one-time lookup and setup of the result panel's views in search().
     */
    private boolean viewsReady;
    /**
     * The selected result's index among the on-screen children, stored by onItemSelected so
     * onFocusChange can find that row.
     */
    private int resultFocusPosition;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        handler = new SearchHandler(SearchActivity.this);

        // 调整布局
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard_view);
        l.a(keyboardLayout, 640, -1);

        ImageView searchBg = (ImageView) findViewById(R.id.img_search_bg);
        l.a(searchBg, 1280, -1);

        TextView tvSearchTip1 = (TextView) findViewById(R.id.tv_search_tip1);
        l.b(tvSearchTip1, -2, -2, 64, 40);
        l.a(tvSearchTip1, 38.0F);

        TextView tvSearchTip = (TextView) findViewById(R.id.tv_search_tip);
        l.b(tvSearchTip, -2, -2, 35, 6);
        l.a(tvSearchTip, 32.0F);

        ImageView imgTip = (ImageView) findViewById(R.id.img_tip);
        k.a((View) imgTip, R.drawable.search_tip);
        l.a(imgTip, 617, 130, 0, 0, 0, 270);

        defaultLayout = (RelativeLayout) findViewById(R.id.rl_search_default);
        l.a(defaultLayout, 1280, -1);

        resultStub = (ViewStub) findViewById(R.id.vs_search_result);
        l.a(resultStub, 1280, -1);

        popularLayout = (LinearLayout) findViewById(R.id.ll_popular_button);
        l.b(popularLayout, 1044, 196, 0, 10);
        TextView popularText = (TextView) findViewById(R.id.txt_popular);
        l.a(popularText, 38.0F);
        l.b(popularText, 242, 92, 64, 100);
        View view = findViewById(R.id.line_view);
        l.b(view, 1100, 1, 0, 100);

        // Starts loading the popular words. PopularWordsCallback fills popularLayout when they
        // arrive.
        ApiRequests.getAllSearchData(this, new PopularWordsCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets keyBackPressed and passes the key to keyboardLayout.deleteOrExit(). Every key
        // returns false here without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBackPressed = true;
            keyboardLayout.deleteOrExit();
        }
        return false;
    }


    /**
     * 更新结果
     */
    public final void search(String keyword) {
        if (categoryList != null) {
            categoryList.getChildAt(categoryIndex);
        }

        // Before the state is reset, the row 0 background is reset and the previously selected
        // row's background is cleared. This keeps the old highlight from staying on screen for a
        // new keyword.
        if (categoryAdapter != null && categoryAdapter.getCount() > 0) {
            View childAt = categoryList.getChildAt(0);
            if (childAt != null) {
                k.a(((FrameLayout) childAt).getChildAt(INDEX_OF_TEXT_VIEW), R.drawable.default_search_category);
            }

        }
        if (categoryAdapter != null && categoryAdapter.getCount() > selectedCategory) {
            View childAt = categoryList.getChildAt(selectedCategory);
            if (childAt != null) {
                k.a(((FrameLayout) childAt).getChildAt(INDEX_OF_TEXT_VIEW), 0);
            }
        }
        // A new keyword always starts at page 1 of category 0.
        this.keyword = keyword;
        pageNumber = 1;
        categoryIndex = 0;

        // An empty keyword shows the default panel and hides the results. Any other keyword does
        // the reverse.
        defaultLayout.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        resultStub.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(keyword)) {
            if (resultAdapter != null) {
                resultAdapter.setBeans(new ArrayList<SearchDataBean>());
            }
        } else {
            // The first non-empty keyword finds and sizes every result-panel view and wires its
            // listeners. SearchHandler dereferences progressBar, categoryList, resultList,
            // noNetLayout and failImage, and a message is only sent after this block has run.
            if (!viewsReady) {
                viewsReady = true;

                TextView searchTitle = (TextView) findViewById(R.id.txt_search_title);
                l.a(searchTitle, -2, -2, 57, 90, 0, 45);
                l.a(searchTitle, 36.0F);

                View verticalLine = findViewById(R.id.vertical_line);
                l.a(verticalLine, 1, 997);

                categoryLayout = (RelativeLayout) findViewById(R.id.rl_search_category);
                l.a(categoryLayout, 320, -1);

                categoryList = (ListView) findViewById(R.id.lv_search_category);
                l.b(categoryList, -1, -1, 0, 150);
                categoryAdapter = new CategoryAdapter(SearchActivity.this);
                categoryList.setAdapter(categoryAdapter);
                categoryList.setOnItemSelectedListener(this);
                categoryList.setOnFocusChangeListener(this);
                categoryList.setOnKeyListener(this);

                progressBar = (ProgressBar) findViewById(R.id.progress);
                l.a(progressBar, 100, 100);

                failImage = (ImageView) findViewById(R.id.search_fail);
                l.b(failImage, 483, 370, 238, 240);
                k.a((View) failImage, R.drawable.search_no_data_default);

                RelativeLayout contentListLayout = (RelativeLayout) findViewById(R.id.rl_content_list);
                l.a(contentListLayout, 959, -1);
                resultAdapter = new SearchResultAdapter(SearchActivity.this);
                resultList = (ListView) findViewById(R.id.lv_search_result);
                resultList.setAdapter(resultAdapter);
                resultList.setOnItemSelectedListener(this);
                resultList.setOnItemClickListener(this);
                resultList.setOnKeyListener(this);
                resultList.setOnScrollListener(this);
                resultList.setOnFocusChangeListener(this);
                l.b(resultList, -1, -1, 0, 45);

                noNetTitle = (TextView) findViewById(R.id.search_no_net_retry_title_tv);
                l.a(noNetTitle, 38.0F);
                l.b(noNetTitle, -1, -2, 0, 300);

                retryButton = (Button) findViewById(R.id.search_net_retry_btn);
                retryButton.setOnClickListener(new RetryClickListener(this));
                l.a(retryButton, 38.0F);
                l.b(retryButton, 242, 110, 0, 390);

                noNetLayout = (RelativeLayout) findViewById(R.id.search_layout_no_net);
                l.a(noNetLayout, -1, 920);
            }
            // Removing any pending message before sending a new one with a 200 ms delay means
            // quick successive calls produce one request, 200 ms after the last of them.
            handler.removeMessages(SearchHandler.TYPE_SEARCH_KEY);
            handler.sendEmptyMessageDelayed(SearchHandler.TYPE_SEARCH_KEY, 200);
        }
    }

    /**
     * 得到这个类项下有多少个节目
     */
    private int getSubtotalCount(int category) {
        // Converts a list position to a server type and returns that type's count, or 0 when
        // nothing matches. For example, position 7 looks up type 9. Position 0 finds the type 0
        // entry that SearchResultCallback appends with the overall total.
        if (category > 5) {
            category += THE_AMOUNT_OF_CATEGORY_HIDED;
        }
        if (subtotals != null) {
            for (SubtotalBean subtotal : subtotals) {
                if (subtotal == null) {
                    continue;
                }
                if (category == subtotal.videoType) {
                    return subtotal.videoCount;
                }
            }
        }
        return 0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

        // Moves the highlight from selectedCategory to row i. Row i gets bright text and the focus
        // background only while the list has focus; otherwise it gets the dim text and the default
        // background. setCategory then reloads page 1 of the new category.
        if (parent.getId() == R.id.lv_search_category) {
            ((TextView) ((FrameLayout) parent.getChildAt(selectedCategory)).getChildAt(INDEX_OF_TEXT_VIEW))
                    .setTextColor(Color.parseColor("#77ffffff"));
            ((TextView) ((FrameLayout) parent.getChildAt(i)).getChildAt(INDEX_OF_TEXT_VIEW))
                    .setTextColor(Color.parseColor(parent.hasFocus() ? "#ffffffff" : "#77ffffff"));

            k.a(((FrameLayout) parent.getChildAt(selectedCategory)).getChildAt(INDEX_OF_TEXT_VIEW), 0);

            k.a(((FrameLayout) parent.getChildAt(i)).getChildAt(INDEX_OF_TEXT_VIEW), parent.hasFocus() ? R.drawable.focus_search_category : R.drawable.default_search_category);
            selectedCategory = i;
            categoryLayout.invalidate();
            setCategory(i);

        } else if (parent.getId() == R.id.lv_search_result) {
            // The list index of the selected row among the on-screen children, since getChildAt
            // counts from the first visible row.
            resultFocusPosition = i - parent.getFirstVisiblePosition();
            // Row i gets sel_search_item, except row 0 while the list lacks focus. That case comes
            // from setSelection(0) after page 1 loads, and the row gets sel_search_item_press
            // instead.
            if (i != 0 || parent.hasFocus()) {
                ((ImageView) ((RelativeLayout) ((FrameLayout) parent.getChildAt(i - parent.getFirstVisiblePosition())).getChildAt(INDEX_OF_TEXT_VIEW)).
                        getChildAt(0)).setImageDrawable(k.e(R.drawable.sel_search_item));
            }
            if (i == 0 && !parent.hasFocus()) {
                ((ImageView) ((RelativeLayout) ((FrameLayout) parent.getChildAt(0)).getChildAt(INDEX_OF_TEXT_VIEW)).
                        getChildAt(0)).setImageDrawable(k.e(R.drawable.sel_search_item_press));
            }
            // Selecting the last visible row while fewer rows are loaded than the category's
            // subtotal requests the next page. For example, with 20 of 45 loaded, page 2 is
            // requested. onScrollStateChanged applies the same rule when scrolling stops.
            if (i == resultList.getLastVisiblePosition() && resultList.getCount() < getSubtotalCount(categoryIndex)) {
                pageNumber++;
                handler.removeMessages(SearchHandler.TYPE_SEARCH_KEY);
                handler.sendEmptyMessageDelayed(SearchHandler.TYPE_SEARCH_KEY, 200);
            }
        }
    }

    /**
     * 设置类项
     */
    public final void setCategory(int category) {
        // Resets to page 1 and uses the same 200 ms debounce as search(), so quickly moving
        // through categories sends one request.
        pageNumber = 1;
        categoryIndex = category;
        handler.removeMessages(SearchHandler.TYPE_SEARCH_KEY);
        handler.sendEmptyMessageDelayed(SearchHandler.TYPE_SEARCH_KEY, 200);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * 恢复焦点
     */
    public final void restoreFocus() {
        // Acts only when the result panel is showing with an empty result list, and then moves
        // focus to the category list at categoryIndex. The null checks let it run before search()
        // has built these views.
        if (resultAdapter != null && categoryList != null && resultAdapter.getCount() == 0 && defaultLayout != null && defaultLayout.getVisibility() != View.VISIBLE) {
            keyBackPressed = false;
            categoryList.requestFocus();
            categoryList.setSelection(categoryIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // If getBean returns null for the clicked position, the click does nothing.
        SearchDataBean bean = resultAdapter.getBean(arg2);
        if (bean != null) {
            // Reports the keyword and the item's aid with a POST before opening anything.
            Map<String, String> params = new HashMap<>();
            params.put("soukey", ApiClient.decodeUrl(keyword));
            params.put("aid", ApiClient.decodeUrl(bean.getAid()));
            ApiClient.request("http://search.example/v2/search/searchcount/", RequestMethod.POST, params);
            //获取是否需要VIP
            if (bean.getIs_vip("0").equals("1")) {
                // Branch order matters. A VIP item goes to payment even if it has a play URL, a
                // play URL takes priority over the ismv flag, and DetailActivity takes whatever is
                // left.
                final Anthology.GoodsBean goods = bean.getGoods();
                PayLogicActivity.start(SearchActivity.this, goods, "", bean.getPic(), new VipPayCallback(this));
            } else if (!TextUtils.isEmpty(bean.getPlayUrl())) {
                EventTracker.getInstance().trackEvent("APP_caihong");
                EventTracker.getInstance().trackEvent("APP_waibudiaoyong");
                Anthology anthology = new Anthology();
                anthology.aid = bean.getAid();
                anthology.anthologyName = bean.getTitle();
                anthology.playUrlHd = bean.getPlayUrl();
                VideoActivity.start(SearchActivity.this, anthology);
            } else if ("1".equals(bean.ismv)) {
                IntentLauncher.startAppByPackage(SearchActivity.this, "com.yusi.app.mv4tv", bean.getUuid13(), bean.getAid(), bean.getTitle());
            } else {
                DetailActivity.startWithPayType(SearchActivity.this, bean.getAid(), "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // HttpManager.cancel is given this activity, the same object passed to the ApiRequests
        // calls, and it runs before the base class tears down.
        HttpManager.cancel(this);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Restyles the row at categoryIndex: bright with the focus background when the list gains
        // focus, dim with the default background when it loses focus.
        if (v.getId() == R.id.lv_search_category) {
            categoryLayout.invalidate();
            AdapterView<?> temp = (AdapterView<?>) v;
            View chidView = temp.getChildAt(categoryIndex);
            if (chidView != null) {
                k.a(((FrameLayout) chidView).getChildAt(INDEX_OF_TEXT_VIEW), hasFocus ? R.drawable.focus_search_category : R.drawable.default_search_category);
                ((TextView) ((FrameLayout) chidView).getChildAt(INDEX_OF_TEXT_VIEW)).setTextColor(Color.parseColor(hasFocus ? "#ffffffff" : "#77ffffff"));
            }
        } else if (v.getId() == R.id.lv_search_result) {
            // Uses resultFocusPosition, because the focus event itself carries no position.
            AdapterView<?> temp = (AdapterView<?>) v;
            View chidView = temp.getChildAt(resultFocusPosition);
            if (chidView != null) {
                ((ImageView) ((RelativeLayout) ((FrameLayout) chidView).getChildAt(INDEX_OF_TEXT_VIEW)).
                        getChildAt(0)).setImageDrawable(k.e(hasFocus ? R.drawable.sel_search_item : R.drawable.sel_search_item_press));
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events are handled. Key-up events fall through unconsumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (view.getId() == R.id.lv_search_result) {
            // Right from the results returns focus to the current category row. Clearing
            // keyBackPressed keeps a pending handler message from sending the category list back
            // to row 0.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && categoryIndex != -1) {
                keyBackPressed = false;
                categoryList.requestFocus();
                categoryList.setSelection(categoryIndex);
                return true;
            }
        } else if (view.getId() == R.id.lv_search_category) {
            // Left from the categories enters the results only when there are any, starting at row
            // 0.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && resultAdapter.getCount() > 0) {
                keyBackPressed = false;
                resultList.requestFocus();
                resultList.setSelection(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is AbsListView.SCROLL_STATE_IDLE. For example, with a subtotal of 45 and
        // 20 rows loaded, a last visible position of 19 gives 19 + 1 == 20, so page 2 is
        // requested.
        if (scrollState == 0 && resultList.getLastVisiblePosition() + 1 == resultAdapter.getCount() && resultList.getCount() < getSubtotalCount(categoryIndex)) {
            pageNumber++;
            handler.removeMessages(SearchHandler.TYPE_SEARCH_KEY);
            handler.sendEmptyMessageDelayed(SearchHandler.TYPE_SEARCH_KEY, 200);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
