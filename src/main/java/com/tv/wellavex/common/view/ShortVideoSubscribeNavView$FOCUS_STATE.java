package com.tv.wellavex.common.view;

/**
 * Which underline ShortVideoSubscribeNavView draws: none, wide or narrow.
 */
public enum ShortVideoSubscribeNavView$FOCUS_STATE {
    NORMAL,
    FOCUS,
    MOVE
}
