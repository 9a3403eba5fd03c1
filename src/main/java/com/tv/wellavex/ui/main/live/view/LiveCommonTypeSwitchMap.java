/*
 * Holds a lookup table that turns each LiveCommonView.CommonType ordinal into a switch case
 * number: CCTV gives 1, PLACE gives 2, and any other constant stays 0.
 */
package com.tv.wellavex.ui.main.live.view;

/**
 * Description:直播公用类型的switch映射表
 */
final class LiveCommonTypeSwitchMap {
    static final int[] $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveCommonView$CommonType = new int[LiveCommonView.CommonType.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves its slot at 0 instead of failing class setup.
        try {
            $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveCommonView$CommonType[LiveCommonView.CommonType.CCTV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tv$wellavex$ui$main$live$view$LiveCommonView$CommonType[LiveCommonView.CommonType.PLACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
