/*
 * ShortVideoSubscribeItem calls this on confirm, passing its stored position and its check icon.
 */
package com.tv.wellavex.common.view;

import android.widget.ImageView;

public interface ItemCheckListener {
    void onItemChecked(int position, ImageView checkView);
}
