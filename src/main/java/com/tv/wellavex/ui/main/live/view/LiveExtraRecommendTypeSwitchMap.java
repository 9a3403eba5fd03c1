/*
 * Maps each LiveExtraDetailView.RecommendType ordinal to a switch case number: HORIZONTAL_COMMON
 * gives 1, VERTICAL_MOVIE_TV gives 2, and every other constant gives 0. The table is filled once,
 * when the class initializes.
 */
package com.tv.wellavex.ui.main.live.view;

/**
 * Description:直播底部推荐Type的switch映射表
 */

final class LiveExtraRecommendTypeSwitchMap {
    static final int[] $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveExtraDetailView$RecommendType = new int[LiveExtraDetailView.RecommendType.values().length];

    static {
        try {
            // A NoSuchFieldError for a constant absent at run time is swallowed, which leaves that
            // slot at 0.
            $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveExtraDetailView$RecommendType[LiveExtraDetailView.RecommendType.HORIZONTAL_COMMON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveExtraDetailView$RecommendType[LiveExtraDetailView.RecommendType.VERTICAL_MOVIE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
