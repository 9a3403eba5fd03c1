package com.dalsaria.hqplayer.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view group whose attach and detach of children, protected in ViewGroup, can be called from
 * outside.
 */
public interface AttachableViewGroup {

    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    void detachViewFromParent(int index);
}
