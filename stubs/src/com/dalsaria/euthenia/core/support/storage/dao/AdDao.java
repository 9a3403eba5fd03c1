package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.support.storage.entity.Ad;

/** Stand-in for the euthenia ad SDK's AdDao: the stored ads. */
public class AdDao extends Dao<Ad> {

    public void deleteExpired() {
    }
}
