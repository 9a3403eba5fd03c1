/*
 * PayLinkChecker that reports every link as unusable; the item view passed to the constructor is
 * neither used nor stored.
 */
package com.tv.wellavex.ui.main.home.view;

import com.tv.wellavex.ui.pay.PayLinkChecker;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

/**
 * 付费链接检查，始终返回false
 */
final class NoPayLinkListener implements PayLinkChecker {

	NoPayLinkListener(HomeItemUnitView itemView) {
	}

	@Override
	public boolean isUsable(PaymentVideoInfo.LinkBean link) {
		return false;
	}
}
