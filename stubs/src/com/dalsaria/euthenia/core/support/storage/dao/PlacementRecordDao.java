package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.support.storage.entity.PlacementRecord;

/** Stand-in for the euthenia ad SDK's PlacementRecordDao: the display records of placements. */
public class PlacementRecordDao {

    public void markDisplayed(Long placementId) {
    }

    public void deleteByAdId(Long adId) {
    }

    public void save(PlacementRecord record) {
    }
}
