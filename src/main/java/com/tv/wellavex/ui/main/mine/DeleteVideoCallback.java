/*
 * Lets a caller learn whether the delete dialog ended in confirm or cancel.
 */
package com.tv.wellavex.ui.main.mine;

/**
 * Description:删除视频记录dialog的回调
 */

public interface DeleteVideoCallback {
    void onConfirm();

    void onCancel();
}
