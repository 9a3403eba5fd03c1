/*
 * Receives a channel tile's tag index after a key release.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface ItemClickListener
{
    public abstract void onItemClick(int index);
}
