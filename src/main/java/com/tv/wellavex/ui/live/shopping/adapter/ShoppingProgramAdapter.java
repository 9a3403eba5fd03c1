/*
 * Shows programs in a RecyclerView and turns a confirm press on a row into a ProgramSelectListener
 * call with that row's position. Each created view gets a ProgramSelectBridge back to this
 * adapter. Binding stores the row's position in the view and then binds its program. On confirm,
 * the view reports the stored position and the bridge passes it on. A null or empty list gives no
 * rows.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.shopping.view.ShoppingProgramItemView;

import java.util.List;

/**
 * 程序适配器
 */

public final class ShoppingProgramAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<LiveListProgram> programs;

    /**
     * Package-private so ProgramSelectBridge can read it on every event; while it is null,
     * confirms are ignored.
     */
    ProgramSelectListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShoppingProgramItemView view = new ShoppingProgramItemView(parent.getContext());
        view.setFocusListener(new ProgramSelectBridge(this));
        return new ProgramViewHolder(this, view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShoppingProgramItemView) holder.itemView).onItemSelected(position);
        ((ShoppingProgramItemView) holder.itemView).bindData(programs.get(position));
    }

    @Override
    public int getItemCount() {
        if (null == programs || programs.isEmpty()) {
            return 0;
        } else {
            return programs.size();
        }
    }

    public void setPrograms(List<LiveListProgram> programs) { this.programs = programs; }

    public void setSelectListener(ProgramSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
