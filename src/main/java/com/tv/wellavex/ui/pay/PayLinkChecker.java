/*
 * Caller-supplied check on a purchased link. When it returns true, PayLogicActivity closes without
 * starting playback.
 */
package com.tv.wellavex.ui.pay;

import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

public interface PayLinkChecker {
    /**
     * 检查link的可用性
     */
    boolean isUsable(PaymentVideoInfo.LinkBean linkInfo);
}
