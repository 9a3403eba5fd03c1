/*
 * Receives a time tile's tag index when that tile loses focus.
 */
package com.tv.wellavex.ui.live.subject.channel;

public abstract interface TimeSelectListener
{
    public abstract void onTimeSelected(int index);
}
