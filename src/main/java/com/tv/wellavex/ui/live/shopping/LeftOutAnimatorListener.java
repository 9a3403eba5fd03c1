package com.tv.wellavex.ui.live.shopping;

final class LeftOutAnimatorListener implements com.nineoldandroids.a.b_2 {
    private ShoppingActivity activity;

    LeftOutAnimatorListener(ShoppingActivity shoppingActivity) {
        activity = shoppingActivity;
    }

    @Override
    public final void a() {
        // Drops the pending idle check (message 3).
        activity.handler.removeMessages(3);
    }

    @Override
    public final void b() {
        // Marks the panel as away. This also counts as interaction, so the next back press falls
        // through.
        activity.isListView1 = false;
        activity.setUserInteracted();
    }
}
