/*
 * Shows a TV dialog where the user toggles short-video column subscriptions in a six-column grid.
 * onCreate sizes the window, builds the views, shows the loading view and starts the fetch whose
 * ClassifyLoadCallback fills classifyInfos and the adapter. Grid clicks arrive through
 * onItemSelected and flip is_sub flags in place. Closing, by the back key or by dismissal, runs
 * saveSubscriptions. That method sends the joined ids through CancelSubscribeCallback only when
 * they differ from AppConstants.channelName.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoClassifyAdapter;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoClassifyClickListener;

import java.util.List;

public final class ShortVideoSubscribeDialog extends Dialog implements DialogInterface.OnDismissListener, ShortVideoClassifyClickListener {

    private RelativeLayout noDataRoot;
    private VerticalGridView gridView;
    private TextView titleView;
    private TextView messageView;
    private LoadingView loadingHelper;

    // 无数据提示
    ImageView noDataIcon;

    /**
     * Shared with ClassifyLoadCallback, which pushes the loaded list into it; onItemSelected only
     * mutates that same list and calls notifyDataSetChanged.
     */
    ShortVideoClassifyAdapter adapter;

    // 数据源
    List<ShortVideoClassifyInfo> classifyInfos;

    // 取消订阅后的处理
    ActionListener homeListener;

    /**
     * Comma-joined ids from the last saveSubscriptions run, empty until then;
     * CancelSubscribeCallback copies it into AppConstants.channelName after a successful save.
     */
    String selectedIds = "";

    public ShortVideoSubscribeDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window is anchored at the top-left, so params.x and params.y below act as offsets
        // from that corner; dimAmount 0.5 darkens what lies behind the dialog by half.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setLayout(l.b(1272), l.c(794));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = l.b(324);
        params.y = l.c(143);
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // 消失回调
        setOnDismissListener(this);
        setContentView(R.layout.dialog_short_video_subscribe);
        // 初始化控件
        noDataIcon = (ImageView) findViewById(R.id.dialog_short_video_subscribe_iv_no_data_tip);
        noDataRoot = (RelativeLayout) findViewById(R.id.dialog_short_video_subscribe_rl_no_data_root);
        titleView = (TextView) findViewById(R.id.dialog_short_video_subscribe_tv_title);
        messageView = (TextView) findViewById(R.id.dialog_short_video_subscribe_tv_msg);
        loadingHelper = new LoadingView(getContext());
        gridView = (VerticalGridView) findViewById(R.id.dialog_short_video_subscribe_recycler_view);
        // 各种设置
        titleView.setGravity(Gravity.CENTER);
        messageView.setGravity(Gravity.CENTER);
        titleView.setText("栏目订阅");
        messageView.setText("订阅你喜欢的栏目,精彩短视频看不停!");
        titleView.setTextColor(Color.WHITE);
        messageView.setTextColor(Color.WHITE);
        gridView.initGridLayout(getContext(), 6);
        gridView.setNumColumns(6);
        gridView.setColumnWidth(l.b(220));
        gridView.setHorizontalSpacing(l.b(-28));
        gridView.setVerticalSpacing(l.c(-32));
        gridView.setKeyInterval(150);
        gridView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        l.a(titleView, 36.0f);
        l.a(titleView, -1, -2, 0, 35, 0, 0);
        l.a(messageView, 30.0f);
        l.a(messageView, -1, -2, 0, 96, 0, 0);
        l.b(noDataIcon, 203, 309, 534, 275);
        l.b(noDataRoot, 1272, 664, 0, 140);
        l.a(gridView, 1210, 674, 46, 140, 0, 36);
        adapter = new ShortVideoClassifyAdapter();
        gridView.setAdapter(adapter);
        loadingHelper.setImageBounds(200, 200, 210);
        // The loading view sits inside noDataRoot until ClassifyLoadCallback calls hideLoading, on
        // success and on failure alike.
        loadingHelper.showIn(noDataRoot);
        // Until this request returns, classifyInfos is null, so onItemSelected does nothing and
        // saveSubscriptions takes its error path.
        ApiRequests.getShortVideoSubscribeFetch(new ClassifyLoadCallback(this));
        adapter.setClickListener(this);
    }

    public final void hideLoading() {
        loadingHelper.hideFrom(noDataRoot);
    }

    @Override
    public final void onItemSelected(int position) {
        if (classifyInfos == null || classifyInfos.isEmpty()) {
            return;
        }
        // Position 0 is the "全部" entry: it marks every entry, itself included, as subscribed and
        // never clears them. Any other valid position toggles that one entry between "1" and "0".
        if (position < classifyInfos.size() && position == 0) {
            for (int i = 0; i < classifyInfos.size(); i++) {
                ShortVideoClassifyInfo classifyInfo = classifyInfos.get(i);
                classifyInfo.setIs_sub("1");
                adapter.notifyDataSetChanged();
            }
        } else if (position < classifyInfos.size()) {
            ShortVideoClassifyInfo classifyInfo = classifyInfos.get(position);
            if (classifyInfo == null) {
                return;
            }
            if ("1".equals(classifyInfo.getIs_sub())) {
                classifyInfo.setIs_sub("0");
            } else {
                classifyInfo.setIs_sub("1");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        // Saving on dismissal happens only when k.c() returns true; otherwise the dialog just
        // closes with the selection unsent.
        if (!k.c()) {
            return;
        }
        saveSubscriptions();
    }

    private void saveSubscriptions() {
        // With no loaded list, or when k.b() returns false, nothing is sent: the network message
        // is shown and the dialog closes.
        if (classifyInfos == null || classifyInfos.isEmpty() || !k.b()) {
            k.d("网络异常,请检查您的网络");
            dismiss();
            return;
        }
        boolean isFirst = false;
        StringBuilder ids = new StringBuilder();
        // Builds the same comma-joined form as ClassifyLoadCallback, e.g. entries with ids 4 and
        // 12 flagged "1" give "4,12", so an unchanged selection compares equal to
        // AppConstants.channelName.
        for (ShortVideoClassifyInfo classifyInfo : classifyInfos) {
            if ("1".equals(classifyInfo.getIs_sub())) {
                if (!isFirst) {
                    isFirst = true;
                    ids.append(classifyInfo.getId());
                } else {
                    ids.append(",").append(classifyInfo.getId());
                }
            }
        }
        selectedIds = ids.toString();
        // An unchanged selection closes without a request; a changed one leaves the dialog open
        // until CancelSubscribeCallback dismisses it.
        if (selectedIds.equals(AppConstants.channelName)) {
            dismiss();
            return;
        }
        ApiRequests.subscribeShortVideo(selectedIds, new CancelSubscribeCallback(this));
    }

    /**
     * The listener receives onAction(100) from CancelSubscribeCallback after a successful save.
     */
    public final void setHomeListener(ActionListener listener) {
        homeListener = listener;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed here instead of reaching Dialog's default cancel handling, so the
        // dialog closes only through saveSubscriptions and its callback. Key-up events and all
        // other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShowing()) {
            saveSubscriptions();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
