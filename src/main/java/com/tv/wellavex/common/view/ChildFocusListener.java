/*
 * Focus-change callback that MarqueeTextView holds; TvGridView sets it on grid item texts.
 */
package com.tv.wellavex.common.view;

public interface ChildFocusListener {
    void onChildFocusChange(boolean hasFocus);
}
