/*
 * Plays the recommended video the service currently marks as selected, then closes the
 * recommendation. It starts DetailActivity with the video's id, true and "not_vip" from the
 * service's application context.
 */
package com.tv.wellavex.service;

import android.view.View;
import android.widget.AdapterView;

import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.ui.video.detail.DetailActivity;

/**
 * 推荐视频播放点击事件监听
 */
final class BootRecommendedItemClickListener implements AdapterView.OnItemClickListener{
    
    private BootRecommendedService service;
    
    BootRecommendedItemClickListener(BootRecommendedService service){
        this.service = service;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中推荐视频播放
        if(this.service.videoList != null && !this.service.videoList.isEmpty()) {
            // The index comes from service.selectedIndex, not from the clicked position. It must
            // lie within videoList, or get throws. A null entry does nothing and leaves the view
            // open.
            BootRecommendedVideoData video = this.service.videoList.get(this.service.selectedIndex);
            if(video != null) {
                //播放
                DetailActivity.start(this.service.getApplicationContext(), video.getId(), true, "not_vip");
                this.service.dismiss();
            }
        }
    }
}
