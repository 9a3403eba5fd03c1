/*
 * Click handler for one ChannelAreaView row; when urlListener is set, it sends the row's URL and
 * then its index to the view's listeners.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.view.View;

final class ChannelClickListener implements View.OnClickListener {
  private int index;
  private ChannelAreaView channelView;

  ChannelClickListener(ChannelAreaView channelView, int i) {
    this.channelView = channelView;
    // The index is fixed at construction and equals the row's position in channels.
    this.index = i;
  }

  @Override public final void onClick(View view) {
    if (this.channelView.urlListener != null) {
      this.channelView.urlListener.onUrlSelected(this.channelView.channels.get(this.index).getUrl());
      this.channelView.indexListener.onIndexSelected(this.index);
    }
  }
}
