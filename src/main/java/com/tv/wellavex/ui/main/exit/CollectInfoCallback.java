/*
 * Applies the reply to the collect query that ExitDialog.showMovie sends. A type of "1" marks the
 * item collected, and any other type, null included, marks it not collected. A reply with no item,
 * or a failed request, calls onCollectError, which shows the leave tip. A null reply changes
 * nothing, and every step is skipped when the holder has no dialog.
 */
package com.tv.wellavex.ui.main.exit;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.CollectInfoResponse;

final class CollectInfoCallback extends HttpCallback<CollectInfoResponse>
{
	private ExitDialogHolder holder;

	@Override public final void onSuccess(CollectInfoResponse o)
	{
		CollectInfoResponse data = o;
		if (data != null) {
			CollectInfoEntity item = data.getItems();
			if (item != null) {
				String type = item.getType();
				if (this.holder.dialog != null) {
					boolean collected;
					ExitDialog exitDialog = this.holder.dialog;
					if ("1".equals(type)) {
						collected = true;
					} else {
						collected = false;
					}
					exitDialog.setCollected(collected);
				}
			} else if (this.holder.dialog != null) {
				this.holder.dialog.onCollectError();
			}
		}
	}

	@Override public final void onFailure(Exception e)
	{
		if (this.holder.dialog != null) {
			this.holder.dialog.onCollectError();
		}
	}

	CollectInfoCallback(ExitDialogHolder exitDialogHolder)
	{
		this.holder = exitDialogHolder;
	}

	@Override public final void onResponse(String t)
	{
	}
}
