package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.support.storage.entity.AdResource;

/** Stand-in for the euthenia ad SDK's AdResourceDao: the stored ad resources. */
public class AdResourceDao extends Dao<AdResource> {
}
