/*
 * Passes a chosen type id from a menu item view to the owning MenuChooseAdapter's listener, and
 * does nothing when none is set.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import com.tv.wellavex.ui.video.classify.dialog.view.OnMenuChosenListener;

/**
 * 菜单选择监听器结构调整
 */
final class MenuChooseForwarder implements OnMenuChosenListener {
    private MenuChooseAdapter adapter;

    MenuChooseForwarder(MenuChooseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMenuChosen(String typeId) {
        if (adapter.listener != null) adapter.listener.onMenuChoose(typeId);
    }
}
