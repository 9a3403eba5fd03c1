/*
 * Receives a channel tile's tag index when that tile is confirmed.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface ItemFocusListener
{
    public abstract void onItemFocusChanged(int index);
}
