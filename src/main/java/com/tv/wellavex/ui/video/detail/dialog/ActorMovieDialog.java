/*
 * A full-screen dialog that shows a title and a horizontal list of SearchDataBean entries through
 * an AlbumAdapter, over a background view that a BlurBackgroundTask fills in. The constructor
 * stores the data and the click callback. onCreate binds the views and creates the adapter.
 * setTitleText and refreshData change that content later. startBlurTask needs onCreate to have run
 * first. The static fadeAnimation is shared with BlurBackgroundTask, which creates it when it is
 * missing, and onDetachedFromWindow cancels the task and clears the animation.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.dialog.adapter.AlbumAdapter;
import com.tv.wellavex.ui.video.detail.dialog.view.ItemClickCallback;

import java.util.ArrayList;

public final class ActorMovieDialog extends Dialog {

    private TextView titleView;

    private DalsariaHorizontalRecyclerView recyclerView;

    private View blurView;

    private String title;

    private ArrayList<SearchDataBean> searchData;

    private ItemClickCallback listener;

    private BlurBackgroundTask blurTask;

    /**
     * Shared by every instance and written by BlurBackgroundTask. It is reset to null on detach,
     * so the next background fade builds a fresh animation.
     */
    static Animation fadeAnimation;

    public ActorMovieDialog(Context context, ArrayList<SearchDataBean> bean, ItemClickCallback listener) {
        super(context, R.style.FullDialog);
        // A null list becomes an empty one, so refreshData and the adapter can call clear and size
        // without a null check. A non-null list is kept by reference, so refreshData later clears
        // and refills the caller's own list.
        if (bean == null) {
            searchData = new ArrayList<>();
        } else {
            searchData = bean;
        }
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_actor_movie);
        blurView = findViewById(R.id.dialog_actor_movie_blur);
        recyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.dialog_actor_movie_list);
        titleView = (TextView) findViewById(R.id.dialog_actor_movie_name);
        View linkView = findViewById(R.id.dialog_actor_movie_line);

        // setTitleText may run before onCreate, while titleView is still null; in that case the
        // saved title is applied here.
        if (title != null) {
            titleView.setText(title);
        }

        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        l.b(recyclerView, -1, 522, 69, 0);
        recyclerView.resetKeyInterval(150);

        recyclerView.setPadding(l.b(0), l.c(42), l.b(30), 0);
        l.a(titleView, -2, -2, 90, 0, 20, 0);
        l.a(titleView, 48f);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linkView.getLayoutParams();
        params.bottomMargin = l.c(params.bottomMargin);

        // The adapter gets the same list object that refreshData later changes in place.
        recyclerView.setAdapter(new AlbumAdapter(searchData, listener));

    }

    public final void setTitleText(String text) {
        title = text;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void refreshData(ArrayList<SearchDataBean> data) {
        // Requires onCreate to have run, because recyclerView is assigned there. The list is
        // changed in place rather than replaced, so the adapter built in onCreate still holds the
        // same list reference.
        searchData.clear();
        if (data != null) {
            if (searchData != null) {
                searchData.addAll(data);
            }
            recyclerView.setSelectedPosition(0, 0);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Must run after onCreate, because blurView is only assigned there. A task that was already
     * created is reused on later calls only while it has not been started yet.
     */
    public final void startBlurTask(Activity activity) {
        // AsyncTask.execute throws if the task is running or has finished, so any task that is not
        // PENDING is replaced by a new one before execute is called.
        if (blurTask == null || blurTask.getStatus() != AsyncTask.Status.PENDING) {
            blurTask = new BlurBackgroundTask(activity, blurView);
        }
        blurTask.execute();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel(true) keeps onPostExecute from running after the dialog has left the window, so
        // the task does not touch blurView afterwards.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        fadeAnimation = null;
    }

}
