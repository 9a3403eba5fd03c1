/*
 * Deferred launch step that broadcasts the prepared intent for one specific package name and
 * starts it as an activity for all others.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.content.Intent;

import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailData;

final class LaunchRunnable
        implements Runnable {

	private PlayerItemDetailData detail;
	private Context context;
	private Intent intent;

    LaunchRunnable(PlayerItemDetailData detail, Context context,
            Intent intent) {
		this.detail = detail;
		this.context = context;
		this.intent = intent;
	}

    @Override
	public final void run() {
		// detail, its info and the package name must be non-null, because the comparison calls
		// equals on the name.
		if (detail.getInfo().getPackname()
				.equals("com.starcor.mango")) {
			context.sendBroadcast(intent);
		} else {
			context.startActivity(intent);
		}
	}
}
