/*
 * A focusable two-icon button that toggles whether the string item in data is collected.
 * buildViews creates the icons, and onBind and onChildFocus pick their drawables from collected
 * and focus. onConfirm posts the request, and its CollectCallback flips collected and redraws the
 * icons on success. The back key dismisses the dialog passed to the constructor.
 */
package com.tv.wellavex.ui.main.collect;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.view.baseView.KeyNavigationView;
import com.tv.wellavex.utils.stat.EventTracker;

public final class CollectView extends KeyNavigationView<String> {
    ImageView collectIcon;
    ImageView shoucangIcon;
    /**
     * Package-private so CollectCallback can read it to choose messages and set it after a
     * successful request. setCollected sets the starting state before binding.
     */
    boolean collected = false;
    private Dialog dialog;

    // No source page is kept for this view, so this is always null.
    static String getSourcePage(CollectView view) {
        return null;
    }

    public final void setCollected(boolean collect) {
        this.collected = collect;
    }

    public CollectView(Context context, Dialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final void buildViews() {
        this.shoucangIcon = new ImageView(getContext());
        this.collectIcon = new ImageView(getContext());
        addView(this.collectIcon);
        addView(this.shoucangIcon);
        lockFocus(true);
    }

    @Override
    public final void onBind() {
        // Only the shoucang icon reflects the collected state; the collection icon gets its normal
        // drawable in both cases.
        if (this.collected) {
            k.a((View) this.collectIcon, R.drawable.btn_collection_normal);
            k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_check);
            return;
        }
        k.a((View) this.collectIcon, R.drawable.btn_collection_normal);
        k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_normal);
    }

    @Override
    public final void onChildFocus(View view, boolean hasFocus) {
        // Focus swaps the collection icon to its focus drawable, while the shoucang icon keeps
        // showing collected or not in every branch.
        if (hasFocus) {
            if (this.collected) {
                k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_check);
                k.a((View) this.collectIcon, R.drawable.btn_collection_focus);
                return;
            }
            k.a((View) this.collectIcon, R.drawable.btn_collection_focus);
            k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_normal);
        } else if (this.collected) {
            k.a((View) this.collectIcon, R.drawable.btn_collection_normal);
            k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_check);
        } else {
            k.a((View) this.collectIcon, R.drawable.btn_collection_normal);
            k.a((View) this.shoucangIcon, R.drawable.btn_shoucang_normal);
        }
    }

    @Override
    public final void onConfirm(boolean longClick) {
        if (this.data != null && !TextUtils.isEmpty(this.data)) {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_exit_shoucang");
            // The action sent is the opposite of the current state: "2" while collected, "1"
            // otherwise. The callback reads collected again when the reply arrives.
            ApiRequests.postVideoCollect("vedio_collect", this.data, this.collected ? "2" : "1", new CollectCallback(this));
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
        this.dialog.dismiss();
    }
}
