package com.tv.wellavex.common.view.leanback.googlebase;

/**
 * Item click listener of a grid, set through setChildViewListener.
 */
public interface ChildViewListener extends ItemClickListener {
}
