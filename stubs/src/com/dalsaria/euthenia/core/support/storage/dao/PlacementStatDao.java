package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.support.storage.entity.PlacementStat;

/** Stand-in for the euthenia ad SDK's PlacementStatDao: the stored placement trackers. */
public class PlacementStatDao extends Dao<PlacementStat> {

    public void deleteByPlacementId(Long placementId) {
    }
}
