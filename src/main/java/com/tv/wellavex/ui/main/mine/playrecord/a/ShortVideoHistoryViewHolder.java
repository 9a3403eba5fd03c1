/*
 * View holder that only wraps a ShortVideoRecordView; binding goes through itemView.
 */
package com.tv.wellavex.ui.main.mine.playrecord.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ShortVideoHistoryViewHolder extends RecyclerView.ViewHolder{
	ShortVideoHistoryViewHolder(ShortVideoHistoryAdapter adapter, View itemView){
		super(itemView);
	}
}
