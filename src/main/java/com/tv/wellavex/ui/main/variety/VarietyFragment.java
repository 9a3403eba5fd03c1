/*
 * Variety tab fragment that hosts a VarietyView inside an inflated base layout. initView builds
 * the view and must be called before the first-visible event, because that event dereferences
 * varietyView without a null check. Every visibility change reloads all three sections, and the
 * new visibility is passed as the requestFocus flag.
 */
package com.tv.wellavex.ui.main.variety;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;

public final class VarietyFragment extends LazyFragment {

    private VarietyView varietyView;
    private ViewGroup container;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        return this.container;
    }

    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        // If the view is still attached elsewhere, every child of that old parent is removed, not
        // only varietyView, before it is added to this container.
        ViewGroup parent = (ViewGroup) varietyView.getParent();
        if(parent != null){
            parent.removeAllViews();
        }
        if(container != null){
            container.addView(varietyView);
        }
    }

    public void initView(Context context, View rootView, ActionListener listener) {
        varietyView = new VarietyView(context, listener, rootView);
        varietyView.setTag("variety");
    }

    @Override
    public void onLazyInit() {
        // Focus goes to whatever the view currently marks as its focus target, either the error
        // layout or the list.
        if (this.varietyView != null) {
            this.varietyView.focusList();
        }
    }

    @Override
    public String getFragmentTag() {
        return "variety";
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (varietyView != null) {
            varietyView.loadAll(visible);
        }
    }

}
