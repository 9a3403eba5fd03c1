package com.dalsaria.euthenia.core.ad.display;

import com.dalsaria.euthenia.core.support.storage.entity.Placement;

/** Stand-in for the euthenia ad SDK's AdPrintable: an ad being shown, its placement and the way it is shown. */
public interface AdPrintable {

    Placement getPlacement();

    Displayer getDisplayer();

    interface Displayer {

        int getDisplayType();
    }
}
