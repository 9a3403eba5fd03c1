/*
 * Told, with no index, that a channel tile gained focus.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface ItemReadyListener
{
    public abstract void onItemReady();
}
