/*
 * Click listener that dismisses the shared BootRecommendedService whenever the view it is attached
 * to is clicked.
 */
package com.tv.wellavex.service;

import android.view.View;

final class BootRecommendedButtonClickListener implements View.OnClickListener {
    
    private BootRecommendedService service;
    
    BootRecommendedButtonClickListener(BootRecommendedService service){
        this.service = service;
    }
    
    @Override
    public final void onClick(View v) {
        this.service.dismiss();
    }
}
