/*
 * Delivers a delayed click for a ChannelItemView, passing the index parsed from its tag.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.text.TextUtils;

final class ItemClickRunnable
implements Runnable
{
    private ChannelItemView view;

    ItemClickRunnable(ChannelItemView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        String str = (String)view.getTag();
        // An empty or missing tag skips the click; a non-numeric one throws.
        if (!TextUtils.isEmpty(str))
        {
            int i = Integer.parseInt(str);
            if (view.itemClickListener != null)
                view.itemClickListener.onItemClick(i);
        }
    }
}
