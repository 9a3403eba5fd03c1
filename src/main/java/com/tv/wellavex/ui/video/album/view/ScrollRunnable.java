/*
 * Applies the posted focus flag as the name view's horizontal scrolling on the UI thread, reaching
 * the view through the owning listener's tile.
 */
package com.tv.wellavex.ui.video.album.view;

final class ScrollRunnable implements Runnable
{
    private FocusScrollListener owner;

    private boolean focused;

    ScrollRunnable(FocusScrollListener owner, boolean focused)
    {
        this.owner = owner;
        this.focused = focused;
    }

    @Override
    public final void run()
    {
        owner.itemView.nameView.setHorizontallyScrolling(focused);
    }
}
