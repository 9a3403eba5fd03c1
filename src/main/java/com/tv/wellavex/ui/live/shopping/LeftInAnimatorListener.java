/*
 * Reacts to the left panel sliding back into view. At the start it undoes any browse: the item the
 * cursor moved to loses its move mark, and newIndex returns to the committed isIndex. The program
 * list is then locked against focus and refilled with the committed item's programs. At the end it
 * schedules message 3, the inactivity check that can slide the panel out again.
 */
package com.tv.wellavex.ui.live.shopping;

import com.tv.wellavex.bean.LiveListProgram;

import java.util.List;

final class LeftInAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private ShoppingActivity activity;

    LeftInAnimatorListener(ShoppingActivity shoppingActivity) {
        activity = shoppingActivity;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // Set at the start as well as at the end, so ENTER does not restart the slide-in while it
        // is still running.
        activity.isListView1 = true;
        //点击返回 判断当前项点中的位置是否等于移动后的位置
        if (activity.newIndex != activity.isIndex
                && activity.itemData != null
                && !activity.itemData.isEmpty()
                && activity.newIndex < activity.itemData.size()) {
            //不等则设置移动成不移动
            activity.itemData.get(activity.newIndex).setMove(false);
            // Setting the adapter again makes every row rebind, so the cleared mark is drawn.
            activity.adapter1.setBuyItems(activity.itemData);
            activity.listView1.setAdapter(activity.adapter1);
        }
        activity.newIndex = activity.isIndex;
        activity.lockListFocus();
        activity.listView1.setSelectedPosition(activity.newIndex);
        if (activity.programs2 != null && activity.newIndex < activity.programs2.size()) {
            List<LiveListProgram> list = activity.programs2.get(activity.newIndex);
            activity.adapter2.setPrograms(list);
            activity.adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.isListView1 = true;
        // PlayHandler polls message 3 until five seconds pass after the last program choice.
        activity.handler.sendEmptyMessageDelayed(3, 5000);
    }
}
