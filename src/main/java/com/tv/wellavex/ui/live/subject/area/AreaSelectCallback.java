/*
 * Receives the non-empty area string picked in the channel area dialog.
 */
package com.tv.wellavex.ui.live.subject.area;

public abstract interface AreaSelectCallback
{
    public abstract void onAreaSelected(String area);
}
