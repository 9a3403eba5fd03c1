package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.ui.video.detail.DetailActivity;

final class BootRecommendKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    BootRecommendKeyListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Everything else returns false so default handling
        // still applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            BootRecommendedVideoData video;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    service.dismiss();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right keep selectedIndex within 0 .. itemCount - 1 and show only
                    // the matching indicator. At either end the key is consumed without change.
                    if (service.selectedIndex > 0) {
                        service.selectedIndex--;
                        service.hideIndicators();
                        service.indicatorViews.get(service.selectedIndex).setVisibility(View.VISIBLE);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (service.selectedIndex < service.itemCount - 1) {
                        service.selectedIndex++;
                        service.hideIndicators();
                        service.indicatorViews.get(service.selectedIndex).setVisibility(View.VISIBLE);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The close button starts unfocusable, so it is made focusable before taking
                    // focus. Indicators stay hidden while focus is off the grid.
                    service.closeButton.setFocusable(true);
                    service.closeButton.requestFocus();
                    service.hideIndicators();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Opens the detail page for the selected video, then removes the overlay and
                    // stops the service directly.
                    if (service.videoList != null && !service.videoList.isEmpty()) {
                        video = service.videoList.get(service.selectedIndex);
                        if (video != null) {
                            DetailActivity.start(service.getApplicationContext(), video.getId(), true, "not_vip");
                            service.windowManager.removeView(service.rootLayout);
                            service.stopRecommendService();
                        }
                    }
                    return true;

                default:
                    break;
            }
        }
        return false;
    }
}
