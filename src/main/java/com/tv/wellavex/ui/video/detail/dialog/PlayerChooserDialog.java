/*
 * A full-screen dialog that reuses the actor movie layout to list DetailPlayerPresenter models
 * under a fixed title. The models are shown in a horizontal recycler view through a
 * PlayerListAdapter. startBlurTask runs a DialogBlurTask that fills blurView. The static
 * fadeAnimation is shared with that task, which creates it when absent, and onDetachedFromWindow
 * cancels the task and resets the animation. getRecyclerView gives outside code access to the list
 * once onCreate has run.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;

import java.util.ArrayList;

/**
 * 播放器选择对话框
 */
public final class PlayerChooserDialog extends Dialog {

    private DalsariaHorizontalRecyclerView recyclerView;

    private View blurView;

    private ArrayList<DetailPlayerPresenter> models;

    private DialogBlurTask blurTask;

    /**
     * Shared by all instances. DialogBlurTask creates it on demand, and detach resets it to null.
     */
    static Animation fadeAnimation;

    public PlayerChooserDialog(@NonNull Context context, ArrayList<DetailPlayerPresenter> models) {
        super(context, R.style.FullDialog);

        // models goes to the adapter as it is. A null list shows no rows, because
        // PlayerListAdapter counts it as zero items.
        this.models = models;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_actor_movie);
        blurView = findViewById(R.id.dialog_actor_movie_blur);
        recyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.dialog_actor_movie_list);
        TextView titleView = (TextView) findViewById(R.id.dialog_actor_movie_name);
        View linkView = findViewById(R.id.dialog_actor_movie_line);

        titleView.setText("选择播放器");

        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        l.a(recyclerView, -1, 388, 69, 0, 0, 20);

        recyclerView.resetKeyInterval(150);

        recyclerView.setPadding(l.b(0), l.c(42), l.b(30), 0);
        l.a(titleView, -2, -2, 90, 0, 20, 0);
        l.a(titleView, 48f);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linkView.getLayoutParams();
        params.bottomMargin = l.c(params.bottomMargin);

        PlayerListAdapter adapter = new PlayerListAdapter(models);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null until onCreate has assigned the view.
     */
    public final DalsariaHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * 播放器选择对话框开启背景模糊处理
     *
     * @param activity 截取背景的activity
     */
    public final void startBlurTask(Activity activity) {
        // Must run after onCreate, because blurView is only assigned there. A task that was
        // already created is reused on later calls only while it has not been started yet.
        if (blurTask == null || blurTask.getStatus() != AsyncTask.Status.PENDING) {
            // AsyncTask.execute throws for a task that is running or has finished, which is why
            // only a PENDING task is kept.
            blurTask = new DialogBlurTask(activity, blurView);
        }
        blurTask.execute();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel(true) keeps onPostExecute from running, so a detached dialog's blurView is not
        // touched later.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        fadeAnimation = null;
    }
}
