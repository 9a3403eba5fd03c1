/*
 * Told a time tile's tag index when that tile gains focus.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface ChannelFocusListener
{
    public abstract void onChannelFocused(int index);
}
