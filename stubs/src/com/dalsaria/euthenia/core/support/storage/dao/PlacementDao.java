package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.ad.position.AdPosition;
import com.dalsaria.euthenia.core.support.storage.entity.Placement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the euthenia ad SDK's PlacementDao: the stored placements. */
public class PlacementDao extends Dao<Placement> {

    public List<Placement> queryByPosition(AdPosition position) {
        return new ArrayList<>();
    }

    public void updateAll(List<Placement> placements) {
    }
}
