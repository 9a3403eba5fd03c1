/*
 * Callback through which CinemaItemView reports the cinema that was selected or focused.
 */
package com.tv.wellavex.ui.cinema.view;

import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity;

public interface CinemaItemClickListener {
    void onItemClick(ResultEntity bean);
}
