/*
 * Told, with no arguments, that a time tile was confirmed.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface ChannelSelectListener
{
    public abstract void onChannelSelected();
}
