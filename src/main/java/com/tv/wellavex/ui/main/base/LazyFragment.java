/*
 * Turns fragment lifecycle calls and the ViewPager visibility hint into first-visible, visible and
 * invisible callbacks for subclasses. onActivityCreated and the first true hint each call onRetry.
 * Only the second of these two calls runs onFirstUserVisible2, in either order. After that, later
 * true hints and resumes while visible report onUserVisible2. Later false hints and pauses while
 * visible report onUserInvisible2.
 */
package com.tv.wellavex.ui.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * 懒加载Fragment
 */

public class LazyFragment extends Fragment {

    private static final String TAG = LazyFragment.class.getSimpleName();

    /**
     * Set by whichever first-visible trigger arrives first, so the other one knows it is the
     * second.
     */
    private boolean activityReady = false;
    /**
     * Starts true so the first onResume, which comes with the initial display, is not reported as
     * a visible event.
     */
    private boolean resumed = true;
    private boolean pendingFirstVisible = true;
    /**
     * The first false hint is only logged and is not reported as an invisibility.
     */
    private boolean pendingFirstInvisible = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        onRetry();
    }

    /**
     * Once activityReady is set, every further call runs onFirstUserVisible2 again.
     */
    private void onRetry() {
        if (activityReady) {
            onFirstUserVisible2();
        } else {
            activityReady = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            resumed = false;
        } else {
            if (getUserVisibleHint())
                onUserVisible2();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page whose hint says visible reports being hidden on pause.
        if (getUserVisibleHint()) {
            onUserInvisible2();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (pendingFirstVisible) {
                pendingFirstVisible = false;
                onRetry();
            } else {
                onUserVisible2();
            }
        } else {
            if (pendingFirstInvisible) {
                pendingFirstInvisible = false;
                Log.i(TAG, getClass().getSimpleName() + " -> onFirstUserInvisible()");
            } else {
                onUserInvisible2();
            }
        }
    }

    /**
     * 第一次用户可见
     */
    public void onFirstUserVisible2() {
        Log.i(TAG, getClass().getSimpleName() + " -> onFirstUserVisible()");
    }

    public String getFragmentTag() {
        return super.getTag();
    }

    /**
     * 不可见
     */
    public void onUserInvisible2() {
        Log.i(TAG, getClass().getSimpleName() + " -> onUserInvisible()");
    }

    /**
     * 可见
     */
    public void onUserVisible2() {
        Log.i(TAG, getClass().getSimpleName() + " -> onUserVisible()");
    }

    public void onLazyInit() {
    }

    /**
     * 切换回调
     */
    public void onVisibilityChanged(boolean visible) {
    }

}
