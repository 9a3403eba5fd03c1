/*
 * Generic RelativeLayout that holds one bound data item. setData stores a non-null item and then
 * calls the subclass's onDataChanged. A null item is ignored, and the previous item stays in
 * place.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

public abstract class DataLayout<Data> extends RelativeLayout {
    protected Data data;
    /**
     * Only stored by setContentView, for subclasses to read.
     */
    protected View contentView;

    public DataLayout(Context context) {
        super(context);
        new HashMap<>();
    }

    public final void setData(Data data) {
        if (data != null) {
            this.data = data;
            onDataChanged();
        }
    }

    public final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * setData calls this only after storing a non-null value, so implementations called from there
     * can read data.
     */
    public abstract void onDataChanged();
}
